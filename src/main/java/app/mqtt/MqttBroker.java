/*
 * Wraps a Paho MqttAsyncClient so that connect, send, disconnect and reconnect requests become
 * messages on one static CollectorHandler and are carried out one at a time on that handler's
 * thread. The handler finds its broker through a weak reference and calls the synchronized methods
 * connectInternal, publish, closeConnection and reconnect, while the blocking Paho calls are
 * pushed onto AsyncTask executors. Client events come back through ConnectionListener, which
 * reposts connection changes to the handler and reports arriving messages and deliveries straight
 * to the IMqttCallback. Gaps between deliveries are gathered in deliveryTimes and logged in
 * batches.
 */
package app.mqtt;

import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.IMqttBroker;
import com.telmeno.naosdk.api.IMqttCallback;

import app.net2.SocketConfigFactory;
import app.encoding.MqttEncodeSettings;
import app.reader.MqttDataReader;
import app.trace.MqttTraceCollector;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class MqttBroker extends IMqttBroker
{

    /**
     * Being static and holding only a weak reference, the handler does not keep a broker alive;
     * messages handled after the broker is collected are dropped.
     */
    public static final class CollectorHandler extends Handler
    {
        /**
         * Must be set before any message is handled, because it is dereferenced outside the try
         * block below.
         */
        public WeakReference weakReference; 

        @Override 
        public void handleMessage(Message msg) {
            MqttBroker broker = (MqttBroker) weakReference.get();
            if (msg != null) {
                if (broker == null)
                    return;

                // Any exception from a case, including a missing callback, is logged here so it
                // does not escape to the handler's looper.
                try {
                    String clientstatus = "null";
                    if (broker.client != null)
                        clientstatus = broker.client.toString();

                    Bundle data = msg.getData();
                    switch (msg.what) {
                        case (MSG_READY_TO_SEND): 
                            Log.restricted(TAG, "MqttBrokerCollectorHandler: MSG_READY_TO_SEND (" + clientstatus + ")");
                            // Topic and payload come from the bundle built by send.
                            broker.publish(msg.getData().getString(TOPIC), msg.getData().getByteArray(MSG));
                            break;
                        case (MSG_CONNECT):
                            Log.restricted(TAG, "MqttBrokerCollectorHandler: MSG_CONNECT - client: (" + clientstatus + ")");
                            broker.connectInternal(data.getString("URL"), data.getString("USER"), data.getString("PWD"));
                            break;
                        case (MSG_DISCONNECT):
                            Log.restricted(TAG, "MqttBrokerCollectorHandler: MSG_DISCONNECT (" + clientstatus + ")");
                            broker.closeConnection();
                            break;
                        case (MSG_CONNECTION_LOST):
                            broker.logDeliveryStats("MqttBrokerCollectorHandler: MSG_CONNECTION_LOST (" + clientstatus + ")");
                            // Locking the broker keeps the callback from running while one of its
                            // synchronized methods is in progress.
                            synchronized (broker)
                            {
                                broker.callback.onConnectionChanged("connectionLost");
                            }
                            break;
                        case (MSG_CONNECTION_COMPLETE):
                            // Holds "connect " or "reconnect " followed by the server URI, as set
                            // by ConnectionListener.connectComplete; used only for logging.
                            String cb = data.getString("CALLBACK");
                            Log.logDebugLine(broker.context, "MqttBrokerMqttBrokerCollectorHandler: MSG_CONNECTION_COMPLETE - connectComplete (" + clientstatus + ") / (" + cb + ")");
                            synchronized (broker)
                            {
                                if (broker.client != null)
                                    broker.client.isConnected();

                                broker.callback.onConnectionChanged("connectionComplete");
                            }
                            break;
                        case (MSG_RECONNECT):
                            Log.restricted(TAG, "MqttBrokerCollectorHandler: MSG_RECONNECT - client: (" + clientstatus + ")");
                            // Nothing happens here until connectInternal has created a client.
                            broker.reconnect();
                            break;
                        default:
                            Log.alwaysError(TAG, "MqttBrokerCollectorHandler: Unexpected message! (" + clientstatus + ")");
                            break;
                    }
                } catch (Exception e) {
                    Log.alwaysError(TAG, "MqttBrokerCollectorHandler: error: " + e.getMessage());
                }
            }
        }
    }


    private class ConnectionListener implements MqttCallbackExtended
    {
        @Override
        public void connectComplete(boolean reconnect, String serverURI)
        {
            // Paho reports this on its own thread; the event is reposted so the callback runs on
            // the handler thread, in order with queued requests.
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = MSG_CONNECTION_COMPLETE;
                Bundle bundle = new Bundle();
                bundle.putString("CALLBACK", (reconnect ? "reconnect " : "connect ") + serverURI);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void connectionLost(Throwable cause)
        {
            connectionLost();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message)
        {
            // The payload is decoded with the platform default charset and passed to the callback
            // directly, not through the handler.
            callback.onMessageArrived(new String(message.getPayload()));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token)
        {
            deliveryComplete();
        }

        /**
         * Also called by the connect failure listener in connectInternal, so a failed attempt
         * reaches the callback as a lost connection.
         */
        public void connectionLost()
        {
            try {
                if (handler != null)
                {
                    Message msg = new Message();
                    msg.what = MSG_CONNECTION_LOST;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                Log.alwaysError(TAG, "MQttConnect >> connectionLost: " + e.getMessage());
                e.printStackTrace();
            }
        }

        public void deliveryComplete()
        {
            // Unlike connection changes, this callback runs directly on the calling Paho thread.
            callback.onConnectionChanged("deliveryComplete");
            Log.restricted(TAG, "deliveryComplete");

            long currentTime = System.currentTimeMillis();
            // The first delivery after start or closeConnection only sets the reference time; each
            // later one records the gap in ms, e.g. deliveries at 1000 and 4000 store 3000.
            if (lastDeliveryTime == 0)
                lastDeliveryTime = currentTime;
            else
                deliveryTimes.add((int) (currentTime - lastDeliveryTime));

            // A gap over two minutes (120000 ms) flushes the stats; otherwise the list is flushed
            // once it holds more than maxDeliveries, i.e. at 61 entries. Either way
            // logDeliveryStats empties the list.
            if ((lastDeliveryTime != 0) && (currentTime > lastDeliveryTime + 2 * 60 * 1000))
                logDeliveryStats("No Mqtt delivery completed since " + (currentTime - lastDeliveryTime) + "ms");
            else if (deliveryTimes.size() > maxDeliveries)
                logDeliveryStats("More than " + maxDeliveries + " Mqtt delivery completed");

            lastDeliveryTime = currentTime;
        }
    }

    private static final String TAG = "MqttBroker";
    private static final String TOPIC = "TOPIC";
    private static final String MSG = "MSG";


    /**
     * Values of msg.what that the handler dispatches on; any other value is logged as unexpected.
     */
    final static private int MSG_READY_TO_SEND = 1;
    final static private int MSG_CONNECT = 2;
    final static private int MSG_DISCONNECT = 3;
    final static private int MSG_CONNECTION_COMPLETE = 4;
    final static private int MSG_CONNECTION_LOST = 5;
    final static private int MSG_RECONNECT = 6;


    public IMqttCallback callback;
    public MqttAsyncClient client = null;
    public ContextWrapper context;


    /**
     * Shared by every instance; while it is null, connect and disconnect do nothing and send
     * queues nothing.
     */
    public static CollectorHandler handler;



    /**
     * Zero means no delivery has been timed since start or since the last closeConnection.
     */
    public long lastDeliveryTime = 0;
    public final int maxDeliveries = 60;
    public final ArrayList deliveryTimes = new ArrayList();
    public final ConnectionListener listener = new ConnectionListener();

    /**
     * Builds a line such as "... with (3 meas) >> [3000,2500,4100,]" from the recorded gaps, logs
     * it after the caller's text, then clears the list so the next batch starts empty.
     */
    public void logDeliveryStats(String str)
    {
        String timeStr = "";
        if (deliveryTimes.size() > 0)
        {
            timeStr = " >> [";
            Iterator iter = deliveryTimes.iterator();
            while (iter.hasNext())
            {
                timeStr = timeStr + iter.next() + ",";
            }
            timeStr = timeStr + "]";
        }

        Log.logDebugLine(context, TAG + str + " [MQTT][STATUS] with (" + deliveryTimes.size() + " meas)" + timeStr);
        deliveryTimes.clear();
    }

    /**
     * Shuts down and closes a client that is being replaced, off the calling thread.
     */
    private static void releaseClient(final MqttAsyncClient old)
    {
        // Close is attempted even if the forced disconnect throws, and each failure is only
        // logged.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable()
        {
            public void run() {
                try {
                    old.disconnectForcibly();
                } catch (Exception e) {
                    Log.restricted(TAG, "release client >> " + e.getMessage());
                }
                try {
                    old.close();
                } catch (Exception e) {
                    Log.alwaysError(TAG, "release client >> " + e.getMessage());
                }
            }
        });
    }

    public int connectAttempts = 0;

    public synchronized void connectInternal(final String url, final String user, final String pwd)
    {
        // Returns early for a null or empty URL or when the current client is already connected,
        // so repeated connect requests are harmless.
        if (url == null || url.isEmpty() || isConnected(""))
        {
            Log.logDebugLine(this.context, TAG + " connect request >> client connected: " + isConnected("") + ", for url: " + url);
            return;
        }

        try
        {
            Log.restricted(TAG, "connect >> " + url + " - " + user + "/****");

            // Each attempt gets a fresh random client id and in-memory persistence; any previous
            // client is shut down in the background before being replaced.
            String clientId = UUID.randomUUID().toString();
            if (this.client != null)
                releaseClient(this.client);
            this.client = new MqttAsyncClient(url, clientId, new MemoryPersistence());
            // route client events to the listener
            this.client.setCallback(this.listener);
            // connectAttempts is post-incremented, so the first attempt logs 0.
            Log.logDebugLine(this.context, TAG + "connect request attempt " + (connectAttempts++) + " >> with id: " + clientId);

            // The connect call runs off the handler thread; its outcome arrives later through the
            // action listener below and through ConnectionListener.connectComplete.
            AsyncTask.execute(new Runnable()
            {
                public void run() {
                    try {
                        IMqttActionListener cb = new IMqttActionListener()
                        {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken)
                            {
                                Log.restricted(TAG, "connect >> IMqttActionListener: onSuccess");
                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception)
                            {
                                Log.alwaysError(TAG, "connect >> IMqttActionListener: onFailure");
                                // A failed attempt is reported as MSG_CONNECTION_LOST, so the
                                // callback sees "connectionLost".
                                listener.connectionLost();
                            }
                        };
                        client.connect(SocketConfigFactory.createConfig(url, user, pwd), cb);
                    } catch (MqttException e) {
                        Log.alwaysError(TAG, e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Log.alwaysError(TAG, "MQttConnect >> " + e.getMessage());
            e.printStackTrace();
        }
    }

    public synchronized void publish(String topic, byte[] bytes)
    {
        try
        {
            // Messages are dropped silently while the client is not connected.
            if (!isConnected(""))
            {
                return;
            }
        
            // The payload is decoded only to log a readable form of it; a decoding IOException
            // skips the send as well.
            MqttEncodeSettings encodeSettings = new MqttEncodeSettings();
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

            MqttDataReader reader = new MqttDataReader(encodeSettings, bais);

            MqttTraceCollector collector = new MqttTraceCollector();
            reader.read(collector);

            Log.restricted(TAG, "send to topic : " + topic + " >> " + collector.result.toString());

            // ReadyToSendTask reads broker.client when it runs, not when it is queued.
            if (this.client != null)
                AsyncTask.execute(new ReadyToSendTask(this, topic, bytes));
        } catch (IOException e) {
            e.printStackTrace();
            Log.logDebugLine(this.context, TAG + " MqttReadyToSend >> " + "exc: " + e.getMessage());
        }
    }

    public synchronized void closeConnection()
    {
        try
        {
            // Passing null removes every pending message, so queued sends and connects do not run
            // after this disconnect.
            if (handler != null)
                handler.removeCallbacksAndMessages(null);

            logDeliveryStats("disconnect called");

            deliveryTimes.clear();

            if (this.client != null)
            {
                AsyncTask.execute(new Runnable()
                {
                    public void run() {
                        try {
                            client.disconnect();
                        } catch (MqttException e) {
                            Log.alwaysError(TAG, "MqttDisconnect >> " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Resetting makes the next delivery start a fresh series of intervals.
            lastDeliveryTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void reconnect()
    {
        try
        {
            Log.logDebugLine(this.context, TAG + "reconnect request >> at: " + System.currentTimeMillis());

            // Exceptions from the reconnect request are only logged; nothing happens before a
            // client exists.
            if (this.client != null)
                this.client.reconnect();
        } catch (Exception e) {
            Log.alwaysError(TAG, "MqttReconnect >> " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void connect(String url, String user, String pwd)
    {
        Log.restricted(TAG, "connect >> handler nonNull: " + (handler != null) + ", hasConnect: " + (handler != null && handler.hasMessages(MSG_CONNECT)) + ", for url: " + url);
        // A connect already waiting in the queue makes this call a no-op; URL, user and password
        // travel in the message bundle.
        if ((handler != null) && !handler.hasMessages(MSG_CONNECT))
        {
            Message msg = new Message();
            msg.what = MSG_CONNECT;

            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            bundle.putString("USER", user);
            bundle.putString("PWD", pwd);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    public void disconnect(String id)
    {
        Log.alwaysWarn(TAG, "disconnect");
        if (handler != null)
        {
            // Pending connects and sends are dropped before the disconnect is queued, and at most
            // one disconnect is kept waiting.
            handler.removeMessages(MSG_CONNECT);
            handler.removeMessages(MSG_READY_TO_SEND);
            if (!handler.hasMessages(MSG_DISCONNECT))
                handler.sendEmptyMessage(MSG_DISCONNECT);
        }
    }

    public boolean send(String id, String topic, byte[] data)
    {
        // Sends are not queued while a disconnect is pending; false is returned whether or not the
        // message was queued.
        if ((handler != null) && !handler.hasMessages(MSG_DISCONNECT))
        {
            Message msg = new Message();
            msg.what = MSG_READY_TO_SEND;

            Bundle bundle = new Bundle();
            bundle.putString(TOPIC, topic);
            bundle.putByteArray(MSG, data);
            msg.setData(bundle);

            handler.sendMessage(msg);
        }
        return false;
    }

    public boolean isConnected(String id)
    {
        // Reports false before the first client is created; the id argument is not used.
        return (this.client != null) && this.client.isConnected();
    }

    public void setCallback(IMqttCallback cb)
    {
        // Must be set before client events or handler messages arrive, since the callback is used
        // without a null check.
        callback = cb;
    }

    public void subsrcibe(String id, final String topic)
    {
        try
        {
            Log.logDebugLine(this.context, TAG + " subsrcibe >> " + topic);
            if (this.client != null)
            {
                AsyncTask.execute(new Runnable()
                {
                    public void run() {
                        try {
                            // Subscribes with QoS 1 on a background thread; errors are only
                            // logged.
                            client.subscribe(topic, 1);
                        } catch (MqttException e) {
                            Log.alwaysError(TAG, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unsubsrcibe(String id, final String topic)
    {
        try
        {
            Log.logDebugLine(this.context, TAG + " unsubsrcibe >> " + topic);
            if (this.client != null)
            {
                AsyncTask.execute(new Runnable()
                {
                    public void run() {
                        try {
                            // Runs on a background thread like subscribe; errors are only logged.
                            client.unsubscribe(topic);
                        } catch (MqttException e) {
                            Log.alwaysError(TAG, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
