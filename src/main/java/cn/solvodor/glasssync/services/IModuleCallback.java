package cn.solvodor.glasssync.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback a module registers with ISyncService.registModule. Stub.asInterface turns the
 * binder read from a parcel back into the callback: the local object itself within the same
 * process, a proxy holding the remote binder otherwise, null for a null binder.
 */
public interface IModuleCallback extends IInterface {

    abstract class Stub extends Binder implements IModuleCallback {
        private static final String DESCRIPTOR = "cn.solvodor.glasssync.services.IModuleCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IModuleCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IModuleCallback) {
                return (IModuleCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IModuleCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
