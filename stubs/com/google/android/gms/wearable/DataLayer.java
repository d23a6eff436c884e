// Stand-in for the Wearable network: one in-memory data layer per JVM. A device is an application
// context; each device is one Node. Messages and data changes reach the other devices' listeners
// and live WearableListenerServices on the main looper.
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class DataLayer {
    private static final Map<Context, Device> devices = new LinkedHashMap<Context, Device>();
    private static final Map<String, DataItem> dataItems = new LinkedHashMap<String, DataItem>();
    private static int nextNodeId = 1;

    static final class Device {
        final Node node;
        final List<GoogleApiClient> clients = new ArrayList<GoogleApiClient>();
        final List<MessageApi.MessageListener> messageListeners = new ArrayList<MessageApi.MessageListener>();
        final List<DataApi.DataListener> dataListeners = new ArrayList<DataApi.DataListener>();
        final List<NodeApi.NodeListener> nodeListeners = new ArrayList<NodeApi.NodeListener>();
        final List<WearableListenerService> services = new ArrayList<WearableListenerService>();

        Device(Context context) {
            String id = "node" + nextNodeId++;
            node = new Node(id, context.getPackageName() + " " + id);
        }

        boolean isConnected() {
            for (GoogleApiClient client : clients) {
                if (client.isConnected()) {
                    return true;
                }
            }
            return false;
        }
    }

    private DataLayer() {
    }

    static synchronized Device device(Context context) {
        Device device = devices.get(context);
        if (device == null) {
            device = new Device(context);
            devices.put(context, device);
        }
        return device;
    }

    public static synchronized void connected(GoogleApiClient client) {
        Device device = device(client.getDevice());
        boolean wasConnected = device.isConnected();
        if (!device.clients.contains(client)) {
            device.clients.add(client);
        }
        // Peers hear of a device when its first client connects; Play services reports nodes by
        // the device link, not by app clients.
        if (!wasConnected) {
            tellPeers(device, true);
        }
    }

    public static synchronized void disconnected(GoogleApiClient client) {
        Device device = device(client.getDevice());
        device.clients.remove(client);
        if (!device.isConnected()) {
            tellPeers(device, false);
        }
    }

    private static void tellPeers(Device changed, final boolean connected) {
        final Node node = changed.node;
        for (Device device : devices.values()) {
            if (device != changed) {
                for (final NodeApi.NodeListener listener : new ArrayList<NodeApi.NodeListener>(device.nodeListeners)) {
                    onMainLooper(new Runnable() {
                        @Override
                        public void run() {
                            if (connected) {
                                listener.onPeerConnected(node);
                            } else {
                                listener.onPeerDisconnected(node);
                            }
                        }
                    });
                }
            }
        }
    }

    static synchronized List<Node> connectedPeers(Context context) {
        Device self = device(context);
        List<Node> nodes = new ArrayList<Node>();
        for (Device device : devices.values()) {
            if (device != self && device.isConnected()) {
                nodes.add(device.node);
            }
        }
        return nodes;
    }

    static synchronized boolean sendMessage(Context from, String nodeId, String path, byte[] data) {
        Device target = null;
        for (Device device : devices.values()) {
            if (device.node.getId().equals(nodeId) && device.isConnected()) {
                target = device;
            }
        }
        if (target == null) {
            return false;
        }
        final MessageEvent event = new MessageEvent(device(from).node.getId(), path, data);
        for (final MessageApi.MessageListener listener : new ArrayList<MessageApi.MessageListener>(target.messageListeners)) {
            onMainLooper(new Runnable() {
                @Override
                public void run() {
                    listener.onMessageReceived(event);
                }
            });
        }
        for (final WearableListenerService service : new ArrayList<WearableListenerService>(target.services)) {
            onMainLooper(new Runnable() {
                @Override
                public void run() {
                    service.onMessageReceived(event);
                }
            });
        }
        return true;
    }

    static synchronized DataItem putDataItem(Context from, PutDataRequest request) {
        Device source = device(from);
        final DataItem item = new DataItem(source.node.getId(), request.getPath(), request.getDataMap());
        // Keyed by path alone, so another node's put at that path replaces it; Play services keys
        // items by their wear URI, which holds the source node.
        dataItems.put(request.getPath(), item);
        // Each put is sent even if unchanged and never back to the sender; Play services skips
        // unchanged items and notifies both nodes.
        for (Device device : devices.values()) {
            if (device == source) {
                continue;
            }
            for (final DataApi.DataListener listener : new ArrayList<DataApi.DataListener>(device.dataListeners)) {
                onMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataChanged(new DataEventBuffer(new DataEvent(DataEvent.TYPE_CHANGED, item)));
                    }
                });
            }
            for (final WearableListenerService service : new ArrayList<WearableListenerService>(device.services)) {
                onMainLooper(new Runnable() {
                    @Override
                    public void run() {
                        service.onDataChanged(new DataEventBuffer(new DataEvent(DataEvent.TYPE_CHANGED, item)));
                    }
                });
            }
        }
        return item;
    }

    static synchronized List<DataItem> dataItems() {
        return new ArrayList<DataItem>(dataItems.values());
    }

    /**
     * Adds a listener to, or removes it from, one of the lists of the client's device.
     */
    static synchronized <T> PendingResult<Status> listen(GoogleApiClient client, Function<Device, List<T>> listeners,
                                                         T listener, boolean add) {
        List<T> list = listeners.apply(device(client.getDevice()));
        if (add) {
            list.add(listener);
        } else {
            list.remove(listener);
        }
        return new PendingResult<Status>(Status.SUCCESS);
    }

    static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
