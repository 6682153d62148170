// Stand-in for the maker's MQTT wrapper com.qiyou.mqtt.mqttv5 (not served by any registry): one MQTT v5
// client, handing on to Paho's MqttAsyncClient (org.eclipse.paho.mqttv5.client 1.2.5):
//   connect(serverUri)            connect (a previous connection of this object is closed first)
//   subscribe(topics, listener)   subscribe at QoS 1; messages of these topics go to listener, or
//                                 to the client's receive listener when it is null
//   unSubscribe(topics)
//   publishMsg(topic, qos, retained, text, listener)
//   disconnect() / destory()      disconnect and close, after a connect under way ends; a later
//                                 connect does nothing (destory also drops the listeners)
// Results go to the IMqttStatusListener given at construction; a connect's connectSuccess comes
// after its connectComplete.
package com.qiyou.mqtt.mqttv5;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttActionListener;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.MqttToken;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MqttV5 {

    private static final long DISCONNECT_TIMEOUT_MS = 5000L;

    private final MqttConfig config;
    private volatile IMqttStatusListener statusListener;
    private volatile IReceiveActionListener receiveListener;
    private final Map<String, IReceiveActionListener> topicListeners = new ConcurrentHashMap<>();
    private MqttAsyncClient client;
    private IMqttToken connectToken;
    private volatile IMqttToken connectedToken;
    private boolean destroyed;
    private final Object publishLock = new Object();

    public MqttV5(MqttConfig config, IMqttStatusListener statusListener, IReceiveActionListener receiveListener) {
        this.config = config == null ? new MqttConfig() : config;
        this.statusListener = statusListener;
        this.receiveListener = receiveListener;
    }

    public synchronized void connect(String serverUri) {
        closeClient();
        if (destroyed) {
            return;
        }
        try {
            if (MqttConfig.mqttClientId == null || MqttConfig.mqttClientId.isEmpty()) {
                MqttConfig.mqttClientId = "android-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            }
            client = new MqttAsyncClient(serverUri, MqttConfig.mqttClientId, new MemoryPersistence());
            client.setCallback(new Callback());
            MqttConnectionOptions options = new MqttConnectionOptions();
            options.setCleanStart(config.cleanStart);
            options.setAutomaticReconnect(config.automaticReconnect);
            options.setKeepAliveInterval(config.keepAliveInterval);
            options.setConnectionTimeout(config.connectionTimeout);
            if (config.userName != null) {
                options.setUserName(config.userName);
            }
            if (config.password != null) {
                options.setPassword(config.password.getBytes(StandardCharsets.UTF_8));
            }
            connectToken = client.connect(options, null, new MqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // told after connectComplete, which Paho calls next on this thread: the app marks
                    // the link up there, and what it sends on connectSuccess needs that mark
                    connectedToken = asyncActionToken;
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    IMqttStatusListener l = statusListener;
                    if (l != null) {
                        l.connectFail(asyncActionToken, nonNull(exception, "connect failed"));
                    }
                }
            });
        } catch (MqttException | RuntimeException e) {
            IMqttStatusListener l = statusListener;
            if (l != null) {
                l.connectFail(new MqttToken(), e);
            }
        }
    }

    public void subscribe(List<String> topics, IReceiveActionListener listener) {
        MqttAsyncClient c = currentClient();
        if (c == null || topics == null || topics.isEmpty()) {
            return;
        }
        String[] filters = topics.toArray(new String[0]);
        int[] qos = new int[filters.length];
        for (int i = 0; i < filters.length; i++) {
            qos[i] = 1;
            if (listener != null) {
                topicListeners.put(filters[i], listener);
            }
        }
        try {
            c.subscribe(filters, qos, null, new MqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    IMqttStatusListener l = statusListener;
                    if (l != null) {
                        l.subscribeSuccess(asyncActionToken);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    IMqttStatusListener l = statusListener;
                    if (l != null) {
                        l.subscribeFail(asyncActionToken, nonNull(exception, "subscribe failed"));
                    }
                }
            });
        } catch (MqttException | RuntimeException e) {
            IMqttStatusListener l = statusListener;
            if (l != null) {
                l.subscribeFail(new MqttToken(), e);
            }
        }
    }

    public void unSubscribe(List<String> topics) {
        MqttAsyncClient c = currentClient();
        if (c == null || topics == null || topics.isEmpty()) {
            return;
        }
        String[] filters = topics.toArray(new String[0]);
        for (String filter : filters) {
            topicListeners.remove(filter);
        }
        try {
            c.unsubscribe(filters, null, new MqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    IMqttStatusListener l = statusListener;
                    if (l != null) {
                        l.unSubscribeSuccess(asyncActionToken);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    IMqttStatusListener l = statusListener;
                    if (l != null) {
                        l.unSubscribeFail(asyncActionToken, exception);
                    }
                }
            }, new MqttProperties());
        } catch (MqttException | RuntimeException e) {
            IMqttStatusListener l = statusListener;
            if (l != null) {
                l.unSubscribeFail(new MqttToken(), e);
            }
        }
    }

    public void publishMsg(String topic, int qos, boolean retained, String data, final IPublishActionListener listener) {
        MqttAsyncClient c = currentClient();
        if (c == null || !c.isConnected()) {
            if (listener != null) {
                listener.onConnectionLost();
            }
            return;
        }
        byte[] payload = data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
        // one publish at a time: Paho gives a topic its alias as it queues the message, and two
        // queued at once could reach the broker alias-only first (a protocol error that drops the link)
        synchronized (publishLock) {
            try {
                c.publish(topic, payload, qos, retained, null, new MqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if (listener != null) {
                            listener.onSuccess(asyncActionToken);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (listener != null) {
                            listener.onFailure(asyncActionToken, exception);
                        }
                    }
                });
            } catch (MqttException | RuntimeException e) {
                if (listener != null) {
                    listener.onFailure(new MqttToken(), e);
                }
            }
        }
    }

    /**
     * Disconnects (waiting up to 5 s) and closes the client for good; call it off the main thread.
     * A connect that comes after (started on another thread before) does nothing: under the one
     * client id it would drop the newer connection.
     */
    public synchronized void disconnect() {
        destroyed = true;
        closeClient();
    }

    /** As disconnect(), and no listener is called any more; a later connect does nothing. */
    public synchronized void destory() {
        destroyed = true;
        statusListener = null;
        receiveListener = null;
        topicListeners.clear();
        closeClient();
    }

    private synchronized MqttAsyncClient currentClient() {
        return client;
    }

    private void closeClient() {
        MqttAsyncClient c = client;
        IMqttToken connecting = connectToken;
        client = null;
        connectToken = null;
        if (c == null) {
            return;
        }
        try {
            // a connect still under way is let end first: closed while connecting, the client would
            // go on to connect, and under the one client id it would drop the newer connection
            if (connecting != null && !connecting.isComplete()) {
                connecting.waitForCompletion(DISCONNECT_TIMEOUT_MS);
            }
        } catch (MqttException | RuntimeException ignored) {
            // the connect failed: nothing to disconnect
        }
        try {
            if (c.isConnected()) {
                c.disconnect(DISCONNECT_TIMEOUT_MS).waitForCompletion(DISCONNECT_TIMEOUT_MS);
            }
        } catch (MqttException | RuntimeException ignored) {
            // closing anyway
        }
        try {
            c.close();
        } catch (MqttException | RuntimeException ignored) {
            // already closed
        }
    }

    private static Throwable nonNull(Throwable t, String message) {
        return t != null ? t : new IllegalStateException(message);
    }

    /** True when an MQTT topic filter (with + and # wildcards) matches a topic. */
    private static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length) {
                return false;
            }
            if (!f[i].equals("+") && !f[i].equals(t[i])) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private final class Callback implements MqttCallback {

        @Override
        public void disconnected(MqttDisconnectResponse disconnectResponse) {
            IMqttStatusListener l = statusListener;
            if (l != null) {
                Throwable cause = disconnectResponse == null ? null : disconnectResponse.getException();
                l.connectLost(nonNull(cause, "connection lost"));
            }
        }

        @Override
        public void mqttErrorOccurred(MqttException exception) {
            // reported through the action listeners and disconnected()
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            String text = new String(message.getPayload(), StandardCharsets.UTF_8);
            IReceiveActionListener target = null;
            for (Map.Entry<String, IReceiveActionListener> entry : topicListeners.entrySet()) {
                if (matches(entry.getKey(), topic)) {
                    target = entry.getValue();
                    break;
                }
            }
            if (target == null) {
                target = receiveListener;
            }
            if (target != null) {
                target.messageArrived(topic, text);
            }
        }

        @Override
        public void deliveryComplete(IMqttToken token) {
            // publish results go to the IPublishActionListener of each publishMsg
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            IMqttStatusListener l = statusListener;
            IMqttToken token = connectedToken;
            connectedToken = null;
            if (l != null) {
                l.connectComplete(reconnect, serverURI);
                if (token != null) {
                    l.connectSuccess(token);
                }
            }
        }

        @Override
        public void authPacketArrived(int reasonCode, MqttProperties properties) {
            // no enhanced authentication
        }
    }
}
