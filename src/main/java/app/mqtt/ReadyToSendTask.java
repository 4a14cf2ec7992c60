/*
 * Publishes one payload to one topic through the broker's current client; MqttBroker.publish
 * queues it to run off the handler thread.
 */
package app.mqtt;

import com.telmeno.helpers.Log;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class ReadyToSendTask implements Runnable
{
    public final String topic;
    public final byte[] payload;
    public final MqttBroker broker;

    public ReadyToSendTask(MqttBroker broker, String topic, byte[] payload)
    {
        this.broker = broker;
        this.topic = topic;
        this.payload = payload;
    }

    public void run() {
        try {
            // The message uses MqttMessage defaults for QoS and retain; a publish failure is only
            // logged.
            this.broker.client.publish(this.topic, new MqttMessage(this.payload));
        } catch (MqttException e) {
            Log.alwaysError("MqttBroker", "MqttReadyToSend >> " + e.getMessage());
            e.printStackTrace();
        }
    }
}
