package com.telmeno.naosdk.api;

/** MQTT connection the engine publishes its data through. */
public abstract class IMqttBroker {
    public abstract void connect(String url, String user, String password);

    public abstract void disconnect(String id);

    public abstract boolean send(String id, String topic, byte[] data);

    public abstract boolean isConnected(String id);

    public abstract void setCallback(IMqttCallback callback);

    public abstract void subsrcibe(String id, String topic);
}
