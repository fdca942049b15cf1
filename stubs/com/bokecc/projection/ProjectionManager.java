/*
 * Stand-in for the CC projection SDK's ProjectionManager (com.bokecc.projection), not served by Maven Central. The
 * real one searches the network for media renderers (UPnP); there is no such network here, so the
 * search asks the local stand-in of the CC service ("cc/projection/renderers") which renderers are
 * on, and reports the ones that came or went to the registry's listeners. It keeps the renderer
 * chosen for ProjectionPlayControl and, once the AV transport is registered, broadcasts the
 * renderer's play state as the SDK's "com.bokecc.vod.action.*" intents.
 */
package com.bokecc.projection;

import android.content.Context;
import android.content.Intent;

import com.bokecc.sdk.mobile.util.CCServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProjectionManager {
    private static final ProjectionManager INSTANCE = new ProjectionManager();

    private final Registry registry = new Registry();
    private final Map<String, ProjectionDevice> devices = new LinkedHashMap<>();
    private ProjectionUpnpService upnpService;
    private ProjectionDeviceManager deviceManager;
    private ProjectionDevice selectedDevice;
    private Context avTransportContext;

    /** The listeners of the device search. */
    public static final class Registry {
        private final List<ProjectionBrowseRegistryListener> listeners = new ArrayList<>();

        public synchronized void addListener(ProjectionBrowseRegistryListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public synchronized void removeListener(ProjectionBrowseRegistryListener listener) {
            listeners.remove(listener);
        }

        synchronized List<ProjectionBrowseRegistryListener> listeners() {
            return new ArrayList<>(listeners);
        }
    }

    public static ProjectionManager getInstance() {
        return INSTANCE;
    }

    public void setUpnpService(ProjectionUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public void setDeviceManager(ProjectionDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public Registry getRegistry() {
        return registry;
    }

    /** Looks for renderers in the background; what came or went reaches the registry's listeners. */
    public void searchDevices() {
        if (upnpService == null) {
            return;
        }
        new Thread(() -> {
            Map<String, ProjectionDevice> found = new LinkedHashMap<>();
            try {
                JSONArray list = CCServer.getJson("cc/projection/renderers", Collections.emptyMap()).optJSONArray("renderers");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject r = list.getJSONObject(i);
                    found.put(r.getString("udn"), new ProjectionDevice(r.getString("udn"), r.getString("name")));
                }
            } catch (Exception e) {
                // Nothing answered: no renderer is on the network.
            }
            List<ProjectionDevice> added = new ArrayList<>();
            List<ProjectionDevice> removed = new ArrayList<>();
            synchronized (devices) {
                for (Map.Entry<String, ProjectionDevice> e : found.entrySet()) {
                    if (!devices.containsKey(e.getKey())) {
                        added.add(e.getValue());
                    }
                }
                for (Map.Entry<String, ProjectionDevice> e : devices.entrySet()) {
                    if (!found.containsKey(e.getKey())) {
                        removed.add(e.getValue());
                    }
                }
                devices.clear();
                devices.putAll(found);
            }
            for (ProjectionBrowseRegistryListener listener : registry.listeners()) {
                for (ProjectionDevice device : added) {
                    listener.deviceAdded(device);
                }
                for (ProjectionDevice device : removed) {
                    listener.deviceRemoved(device);
                }
            }
        }, "cc-projection-search").start();
    }

    /** The renderers found so far. */
    public Collection<ProjectionDevice> getDmrDevices() {
        synchronized (devices) {
            return new ArrayList<>(devices.values());
        }
    }

    public void setSelectedDevice(ProjectionDevice device) {
        this.selectedDevice = device;
    }

    ProjectionDevice getSelectedDevice() {
        return selectedDevice;
    }

    /** From now on the chosen renderer's play state is broadcast to the app. */
    public void registerAVTransport(Context context) {
        this.avTransportContext = context.getApplicationContext();
    }

    /** The renderer's volume events; the app reads none. */
    public void registerRenderingControl(Context context) {
    }

    /** Broadcasts a renderer state ("playing", "paused_playback", "stopped", "transitioning"). */
    void onTransportState(String state) {
        Context context = avTransportContext;
        if (context != null) {
            context.sendBroadcast(new Intent("com.bokecc.vod.action." + state));
        }
    }
}
