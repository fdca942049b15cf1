/*
 * Defines the cross-process contract for a sync service and both ends of its Binder link. The
 * abstract methods at the bottom are the operations. Stub is the service-side Binder: onTransact
 * unpacks each incoming call and invokes those methods on the subclass. Proxy is the client side:
 * it writes the interface token and the arguments into a Parcel, sends them with a transaction
 * code, then reads an exception header and the result from the reply. Both ends must write and
 * read the same fields in the same order for each code, because a Parcel is read strictly in
 * sequence.
 */
package cn.solvodor.glasssync.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.ParcelUuid;
import android.os.RemoteException;

/**
 * The set of calls a client may make on the sync service; asInterface returns a direct Stub or a
 * Proxy, and callers use either through this type.
 */
public interface ISyncService extends IInterface {
    /**
     * Base class the service extends to implement the methods; an instance is itself the IBinder
     * handed to clients.
     */
    public static abstract class Stub extends Binder implements ISyncService {
        /**
         * Identifies this interface across processes: each Proxy call writes this text as its
         * token, onTransact checks it with enforceInterface, and INTERFACE_TRANSACTION returns it.
         */
        private static final String DESCRIPTOR = "cn.solvodor.glasssync.services.ISyncService";

        /**
         * The Proxy passes these codes and onTransact switches on them. Both ends of a binder
         * must keep the values below, or a call is dispatched to the wrong method.
         */
        static final int TRANSACTION_createChannel = 10;

        static final int TRANSACTION_destroyChannel = 11;

        /**
         * The eleven codes cover 1 through 11 with no gaps or repeats; declaration order does not
         * matter, since the switch in onTransact matches on value alone.
         */
        static final int TRANSACTION_getLockedAddress = 2;

        static final int TRANSACTION_getWaitingListSize = 9;

        static final int TRANSACTION_isConnected = 1;

        static final int TRANSACTION_registModule = 3;

        static final int TRANSACTION_send = 4;

        static final int TRANSACTION_sendCMD = 5;

        static final int TRANSACTION_sendFile = 7;

        static final int TRANSACTION_sendFileByPath = 8;

        static final int TRANSACTION_sendOnChannel = 6;

        private static class Proxy implements ISyncService {
            /**
             * Binder of the remote Stub; asBinder returns it so the proxy can be passed on across
             * Binder unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void createChannel(String module, ParcelUuid uuid)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token has to come first: onTransact calls enforceInterface before it
                    // reads any argument, and it rejects a call whose token is a different
                    // interface name.
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");
                    data.writeString(module);
                    // Optional objects are written as an int flag, 1 followed by the object's
                    // fields, or a bare 0 for null; the Stub reads the flag first and calls
                    // ParcelUuid.CREATOR only when the flag is nonzero.
                    if (uuid != null) {
                        data.writeInt(1);
                        uuid.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags of 0 make the call synchronous, so this blocks until the Stub has
                    // filled the reply.
                    this.mRemote.transact(TRANSACTION_createChannel, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply; it must come before
                    // any result is read, because the Stub writes its no-exception header ahead of
                    // the result.
                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same wire layout as createChannel (module, then flagged uuid); only the transaction
             * code differs, so the code alone decides which method the Stub calls.
             */
            public void destroyChannel(String module, ParcelUuid uuid)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");
                    data.writeString(module);
                    if (uuid != null) {
                        data.writeInt(1);
                        uuid.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_destroyChannel, data, reply, 0);
                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "cn.solvodor.glasssync.services.ISyncService";
            }

            /**
             * The reply holds the exception header followed by one string and no other data.
             */
            public String getLockedAddress() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");
                    this.mRemote.transact(TRANSACTION_getLockedAddress, data, reply, 0);
                    reply.readException();
                    String address = reply.readString();
                    return address;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * listType is sent as is; what each value selects is decided by the service
             * implementation.
             */
            public int getWaitingListSize(int listType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");
                    data.writeInt(listType);
                    this.mRemote.transact(TRANSACTION_getWaitingListSize, data, reply, 0);
                    reply.readException();
                    int size = reply.readInt();
                    return size;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public boolean isConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");
                    this.mRemote.transact(TRANSACTION_isConnected, data, reply, 0);
                    reply.readException();
                    // The Stub encodes a boolean as 1 or 0; any nonzero value is read as true,
                    // e.g. 1 gives true and 0 gives false.
                    int status = reply.readInt();
                    boolean result = false;
                    if (status != 0) result = true;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean registModule(String module,
                    IModuleCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");
                    data.writeString(module);
                    // The callback goes across as a binder, not as parcelled data, so the service
                    // gets a live reference it can call back into this process with; a null
                    // callback writes a null binder.
                    IBinder callbackBinder;
                    if (callback != null) {
                        callbackBinder = callback.asBinder();
                    } else {
                        callbackBinder = null;
                    }
                    data.writeStrongBinder(callbackBinder);
                    this.mRemote.transact(TRANSACTION_registModule, data, reply, 0);
                    reply.readException();
                    int status = reply.readInt();
                    boolean result = false;
                    if (status != 0) result = true;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * result starts true and is cleared only when the service replies 0, which gives the
             * same nonzero-means-true reading as isConnected.
             */
            public boolean send(String module, SyncData syncData) throws RemoteException {
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");
                    data.writeString(module);
                    if (syncData != null) {
                        data.writeInt(1);
                        // SyncData writes its own fields here; the Stub rebuilds it with
                        // SyncData.CREATOR, so those two must agree on layout.
                        syncData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_send, data, reply, 0);
                    reply.readException();

                    int status = reply.readInt();
                    if (status == 0) result = false;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same wire layout as send (module, then flagged SyncData); only the transaction code
             * tells the Stub to call sendCMD instead.
             */
            public boolean sendCMD(String module, SyncData syncData)
                    throws RemoteException {
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");
                    data.writeString(module);
                    if (syncData != null) {
                        data.writeInt(1);
                        syncData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_sendCMD, data, reply, 0);
                    reply.readException();

                    int status = reply.readInt();
                    if (status == 0) result = false;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Writes module, the flagged descriptor, name, then length, the exact order the
             * sendFile case in onTransact reads them.
             */
            public boolean sendFile(String module, ParcelFileDescriptor descriptor,
                    String name, int length) throws RemoteException {
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");

                    data.writeString(module);
                    if (descriptor != null) {
                        data.writeInt(1);
                        // With flags 0 writeToParcel does not close the descriptor, so it stays
                        // open in this process after the call and the caller keeps ownership of
                        // it.
                        descriptor.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(name);
                    data.writeInt(length);

                    this.mRemote.transact(TRANSACTION_sendFile, data, reply, 0);

                    reply.readException();

                    int status = reply.readInt();
                    if (status == 0) result = false;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Same layout as sendFile with path appended last; the Stub reads path only after
             * length, so moving it would shift every later read.
             */
            public boolean sendFileByPath(String module,
                    ParcelFileDescriptor descriptor, String name,
                    int length, String path) throws RemoteException {
                boolean result = true;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");

                    data.writeString(module);
                    if (descriptor != null) {
                        data.writeInt(1);
                        descriptor.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(name);
                    data.writeInt(length);
                    data.writeString(path);

                    this.mRemote.transact(TRANSACTION_sendFileByPath, data, reply, 0);
                    reply.readException();

                    int status = reply.readInt();
                    if (status == 0) result = false;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Carries two independent optional objects, each with its own flag, SyncData first and
             * then uuid; either may be null on its own.
             */
            public void sendOnChannel(String module, 
                    SyncData syncData, ParcelUuid uuid)
                    throws RemoteException {
                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.solvodor.glasssync.services.ISyncService");

                    data.writeString(module);
                    if (syncData != null) {
                        data.writeInt(1);
                        syncData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (uuid != null) {
                        data.writeInt(1);
                        uuid.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Though the method returns nothing, the call still waits for the reply and
                    // reads its exception header, so failures in the service reach the caller.
                    this.mRemote.transact(TRANSACTION_sendOnChannel, data, reply, 0);
                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }

        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface in
         * the same process returns it and asInterface can skip the Proxy.
         */
        public Stub() {
            attachInterface(this, "cn.solvodor.glasssync.services.ISyncService");
        }

        /**
         * Turns a binder from a service connection into an ISyncService. A null binder gives null;
         * a binder from this process yields the Stub itself, whose methods then run directly with
         * no parcelling; any other binder is wrapped in a new Proxy.
         */
        public static ISyncService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface localInterface = binder
                    .queryLocalInterface("cn.solvodor.glasssync.services.ISyncService");
            if ((localInterface != null) && ((localInterface instanceof ISyncService)))
                return (ISyncService) localInterface;
            return new Proxy(binder);
        }

        /**
         * A Stub is its own binder, so handing out asBinder() hands out this object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Receives calls that arrive through Binder, reads arguments in the order the Proxy wrote
         * them, calls the matching method, then writes a no-exception header followed by any
         * result. Returns true for every code in this interface; unknown codes are passed to
         * Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            default:
                return super.onTransact(code, data, reply, flags);
            // Answers a query for the interface name; this case checks no token and reads no
            // arguments.
            case INTERFACE_TRANSACTION:
                reply.writeString("cn.solvodor.glasssync.services.ISyncService");
                return true;

            case TRANSACTION_isConnected:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");
                boolean connected = isConnected();
                // The no-exception header has to precede the result, because the Proxy's
                // readException consumes it before it reads the value.
                reply.writeNoException();
                // Booleans go back as 1 or 0, which the Proxy turns back into true or false.
                int connectedValue = 0;
                if (connected)
                    connectedValue = 1;
                reply.writeInt(connectedValue);
                return true;

            case TRANSACTION_getLockedAddress:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");
                String lockedAddress = getLockedAddress();
                reply.writeNoException();
                reply.writeString(lockedAddress);
                return true;

            case TRANSACTION_registModule:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");
                String registerModule = data.readString();
                // Rebuilds a callable IModuleCallback from the binder the Proxy wrote with
                // writeStrongBinder.
                IModuleCallback callback = IModuleCallback.Stub.asInterface(data.readStrongBinder());
                boolean registered = registModule(registerModule, callback);
                reply.writeNoException();
                int registeredValue = 0;
                if (registered)
                    registeredValue = 1;
                reply.writeInt(registeredValue);
                return true;

            case TRANSACTION_send:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");
                String sendModule = data.readString();
                SyncData sendData;
                // Reads the null flag the Proxy wrote; only a nonzero flag means SyncData fields
                // follow, so skipping this read would misalign every later field.
                if (data.readInt() != 0) {
                    sendData = SyncData.CREATOR.createFromParcel(data);
                } else {
                    sendData = null;
                }
                boolean sent = send(sendModule, sendData);
                reply.writeNoException();
                int sentValue = 0;
                if (sent)
                    sentValue = 1;
                reply.writeInt(sentValue);
                return true;

            case TRANSACTION_sendCMD:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");
                String cmdModule = data.readString();
                SyncData cmdData;
                // Same decoding as the send case; the two differ only in which implementation
                // method receives the data.
                if (data.readInt() != 0) {
                    cmdData = SyncData.CREATOR.createFromParcel(data);
                } else {
                    cmdData = null;
                }

                boolean cmdSent = sendCMD(cmdModule, cmdData);
                reply.writeNoException();
                int cmdSentValue = 0;
                if (cmdSent)
                    cmdSentValue = 1;
                reply.writeInt(cmdSentValue);
                return true;

            case TRANSACTION_sendOnChannel:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");

                String channelModule = data.readString();

                SyncData channelData;
                if (data.readInt() != 0) {
                    channelData = SyncData.CREATOR.createFromParcel(data);
                } else {
                    channelData = null;
                }
                ParcelUuid channelUuid;
                // The uuid flag is read only after the SyncData fields, matching the order the
                // Proxy writes them.
                if (data.readInt() != 0) {
                    channelUuid = ParcelUuid.CREATOR.createFromParcel(data);
                } else {
                    channelUuid = null;
                }

                // The reply holds only the no-exception header, matching a Proxy that reads no
                // result for this code.
                sendOnChannel(channelModule, channelData, channelUuid);
                reply.writeNoException();
                return true;

            case TRANSACTION_sendFile:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");

                String fileModule = data.readString();

                ParcelFileDescriptor fileDescriptor;
                if (data.readInt() != 0) {
                    // Rebuilds the file descriptor from the parcel; Binder hands the receiving
                    // process its own copy of the descriptor.
                    fileDescriptor = ParcelFileDescriptor.CREATOR
                            .createFromParcel(data);
                } else {
                    fileDescriptor = null;
                }
                String fileName = data.readString();
                // Length is read after the name string, the order the Proxy's sendFile writes
                // them.
                int fileLength = data.readInt();

                boolean fileSent = sendFile(fileModule, fileDescriptor, fileName, fileLength);
                reply.writeNoException();
                int fileSentValue = 0;
                if (fileSent)
                    fileSentValue = 1;
                reply.writeInt(fileSentValue);
                return true;

            case TRANSACTION_sendFileByPath:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");

                String pathModule = data.readString();

                ParcelFileDescriptor pathDescriptor;
                if (data.readInt() != 0) {
                    pathDescriptor = ParcelFileDescriptor.CREATOR
                            .createFromParcel(data);
                } else {
                    pathDescriptor = null;
                }
                String pathFileName = data.readString();
                int pathLength = data.readInt();
                // path is the final field, read after length, matching sendFileByPath in the
                // Proxy.
                String path = data.readString();

                boolean pathSent = sendFileByPath(pathModule, pathDescriptor,
                        pathFileName, pathLength, path);
                reply.writeNoException();
                int pathSentValue = 0;
                if (pathSent)
                    pathSentValue = 1;
                reply.writeInt(pathSentValue);
                return true;

            case TRANSACTION_getWaitingListSize:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");

                // The single int the Proxy wrote, passed unchanged to the implementation.
                int listType = data.readInt();

                int waitingListSize = getWaitingListSize(listType);
                reply.writeNoException();
                // The size goes back as a plain int after the exception header.
                reply.writeInt(waitingListSize);
                return true;

            case TRANSACTION_createChannel:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");

                String createModule = data.readString();

                ParcelUuid createUuid;
                // uuid may be null; the implementation receives null whenever the flag is 0.
                if (data.readInt() != 0) {
                    createUuid = ParcelUuid.CREATOR.createFromParcel(data);
                } else {
                    createUuid = null;
                }
                // Nothing follows the exception header, because createChannel returns void.
                createChannel(createModule, createUuid);
                reply.writeNoException();

                return true;

            case TRANSACTION_destroyChannel:
                data.enforceInterface("cn.solvodor.glasssync.services.ISyncService");

                String destroyModule = data.readString();

                ParcelUuid destroyUuid;
                // Decoded like createChannel; the code alone decides that destroyChannel is
                // called.
                if (data.readInt() != 0) {
                    destroyUuid = ParcelUuid.CREATOR.createFromParcel(data);
                } else {
                    destroyUuid = null;
                }
                destroyChannel(destroyModule, destroyUuid);
                reply.writeNoException();
                return true;
            }
        }

    }

    /**
     * Implemented by a Stub subclass in the service; a local caller reaches it directly, a remote
     * one through the createChannel case of onTransact.
     */
    public abstract void createChannel(String module, ParcelUuid uuid)
            throws RemoteException;

    public abstract void destroyChannel(String module, ParcelUuid uuid)
            throws RemoteException;

    /**
     * Whatever this returns is sent back with writeString, so null is allowed and reaches the
     * remote caller as null.
     */
    public abstract String getLockedAddress() throws RemoteException;

    public abstract int getWaitingListSize(int listType) throws RemoteException;

    public abstract boolean isConnected() throws RemoteException;

    /**
     * The boolean result crosses the process boundary as 1 or 0 and is turned back into a boolean
     * by the Proxy.
     */
    public abstract boolean registModule(String module,
            IModuleCallback callback) throws RemoteException;

    public abstract boolean send(String module, SyncData syncData)
            throws RemoteException;

    public abstract boolean sendCMD(String module, SyncData syncData)
            throws RemoteException;

    /**
     * The descriptor may be null; both ends mark that case with a 0 flag instead of descriptor
     * data.
     */
    public abstract boolean sendFile(String module,
            ParcelFileDescriptor descriptor, String name,
            int length) throws RemoteException;

    public abstract boolean sendFileByPath(String module,
            ParcelFileDescriptor descriptor, String name,
            int length, String path) throws RemoteException;

    /**
     * Returns nothing, yet remote callers still block until it finishes, because the Proxy makes a
     * synchronous transact.
     */
    public abstract void sendOnChannel(String module, SyncData syncData,
            ParcelUuid uuid) throws RemoteException;
}
