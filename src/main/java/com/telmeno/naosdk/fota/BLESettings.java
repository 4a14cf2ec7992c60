package com.telmeno.naosdk.fota;

/**
 * Settings of the BLE connection (times, thresholds...)
 */
public final class BLESettings {
    /**
     * preference token for a time out for the services discoveries
     */
    public static final String SERVICES_TIMEOUT_PREF_KEY = "[beaconconf]services_timeout";
    /**
     * default value for a time out for the services discoveries
     */
    public static final int SERVICES_TIMEOUT_DEFAULT = 8000;
    /**
     * preference token for a time out for the read write
     */
    public static final String READ_WRITE_TIMEOUT_PREF_KEY = "[beaconconf]rw_timeout";
    /**
     * default value for a time out for the read write
     */
    public static final int READ_WRITE_TIMEOUT_DEFAULT = 2000;
    /**
     * preference token for a time out for the connection
     */
    public static final String CONNECTION_PREF_KEY = "[beaconconf]connection_timeout";
    /**
     * default value for a time out for the connection
     */
    public static final int CONNECTION_DEFAULT = 35000;
    /**
     * preference token for auto connection
     */
    public static final String AUTO_CONNECT_PREF_KEY = "[beaconconf]auto_connect";
    /**
     * default value for auto connection
     */
    public static final boolean AUTO_CONNECT_DEFAULT = false;
    /**
     * Preference token for executing process on the mainThread
     */
    public static final String OPS_MAINTHREAD_PREF_KEY = "[beaconconf]ops_mainthread";
    /**
     * Default value for executing process on the mainThread
     */
    public static final boolean OPS_MAINTHREAD_DEFAULT = false;
    /**
     * preference token for the max number of connection process at the same time
     */
    public static final String NB_SIMULTANEOUS_CONNECTIONS_PREF_KEY = "[beaconconf]nb_simultaneous_connections";
    /**
     * default value for the max number of connection process at the same time
     */
    public static final int NB_SIMULTANEOUS_CONNECTIONS_DEFAULT = 4;
    /**
     * preference token to stop the device scan on connection
     */
    public static final String STOP_SCAN_ON_CONNECTION_PREF_KEY = "[beaconconf]stop_scan_on_connection";
    /**
     * default value to stop the device scan on connection
     */
    public static final boolean STOP_SCAN_ON_CONNECTION_DEFAULT = false;
    /**
     * preference token for the time to wait between a connection process
     */
    public static final String TTW_AFTER_CONN_PREF_KEY = "[beaconconf]ttw_after_conn";
    /**
     * default value for the time to wait between a connection process
     */
    public static final int TTW_AFTER_CONN_DEFAULT = 2000;
    /**
     * preference token for the time to wait between a authentification process
     */
    public static final String TTW_AFTER_AUTH_PREF_KEY = "[beaconconf]ttw_after_auth";
    /**
     * default value for the time to wait between a authentification process
     */
    public static final int TTW_AFTER_AUTH_DEFAULT = 500;
    /**
     * preference token for the time to wait between an action
     */
    public static final String TTW_BETWEEN_ACTIONS_PREF_KEY = "[beaconconf]ttw_between_actions";
    /**
     * default value for the time to wait between an action
     */
    public static final int TTW_BETWEEN_ACTIONS_DEFAULT = 50;
    /**
     * preference token for the number of retries for a connection to beacon
     */
    public static final String MAX_CONNECTIONS_TRIES_PREF_KEY = "[beaconconf]max_conn_tries";
    /**
     * default value for the number of retries for a connection to beacon
     */
    public static final int MAX_CONNECTIONS_TRIES_DEFAULT = 10;
    /**
     * preference token for if there is an error on connection the time the SDk should wait before stopping
     */
    public static final String TTW_AFTER_GATT_CONNECTION_ERROR_PREF_KEY = "[beaconconf]ttw_after_gatt_connection_error";
    /**
     * default value for if there is an error on connection the time the SDk should wait before stopping
     */
    public static final int TTW_AFTER_GATT_CONNECTION_ERROR_DEFAULT = 30000;
    /**
     * preference token for threshold to ignore a beacon on connection process
     */
    public static final String CONNECTION_RSSI_THRESHOLD_PREF_KEY = "[beaconconf]connection_rssi_threshold";
    /**
     * default value for threshold to ignore a beacon on connection process
     */
    public static final int CONNECTION_RSSI_THRESHOLD_DEFAULT = -80;
    /**
     * Durations here are in milliseconds, matching the documented defaults such as
     * SERVICES_TIMEOUT_DEFAULT = 8000, which is eight seconds. The object is immutable: every
     * field is final and set once in the constructor, so changing a setting means building a new
     * instance.
     */
    final int readWriteTimeOut;
    final int connectionTimeOut;
    final int servicesDiscoveringTimeOut;
    final int maxConnectionsTries;
    final boolean isAutoConnect;
    final boolean isExecutedOnMainThread;
    /**
     * Upper bound on how many beacon connection processes run at once. The default is 4.
     */
    final int maxSimultaneousConnections;
    final boolean stopScanOnConnection;
    final int timeToWaitAfterConn;
    final int timeToWaitAfterAuth;
    final int timeToWaitBetweenActions;
    final int timeToWaitAfterGattConnectionError;
    /**
     * An RSSI in dBm, so it is negative. Beacons weaker than this value are ignored for
     * connection. With the default of -80, a beacon seen at -85 is skipped and one at -70 is kept.
     */
    final int connectionRssiThreshold;

    /**
     * Constructor
     *
     * @param servicesDiscoveringTimeOut         timout to discover the services of the device
     * @param readWriteTimeOut                   timeout for reads or writes
     * @param connectionTimeOut                  timeout for a connection
     * @param isAutoConnect                      if the gatt driver autoconnects to a device when discovered by the scan
     * @param isExecutedOnMainThread             if the procedures are executed on the main thread
     * @param maxConnectionsTries                max number of retries for connecting to a device
     * @param maxSimulsConnections               max number of threads used for beacon synchronization
     * @param stopScanOnConnection               if the scan is stopped on connections
     * @param timeToWaitAfterConn                time (ms) to wait after a connection
     * @param timeToWaitAfterAuth                time (ms) to wait before writting an operation after an authentition
     * @param timeToWaitBetweenActions           time (ms) to wait before writting an operation after an action
     * @param timeToWaitAfterGattConnectionError if there is a gatt error on connection, the time the sdk should wait (ms) before continuing to try
     * @param connectionRssiThreshold            under this rssi value, the beacons are ignored for connection
     */
    public BLESettings(int readWriteTimeOut, int connectionTimeOut, int servicesDiscoveringTimeOut, int maxConnectionsTries, boolean isAutoConnect, boolean isExecutedOnMainThread, int maxSimulsConnections, boolean stopScanOnConnection, int timeToWaitAfterConn, int timeToWaitAfterAuth, int timeToWaitBetweenActions, int timeToWaitAfterGattConnectionError, int connectionRssiThreshold)
    {
        // The constructor does no validation: zero or negative timeouts and counts are stored as
        // given. The parameter order (read/write, connection, services discovery, ...) differs
        // from the javadoc order, so callers must match the signature, not the docs.
        this.readWriteTimeOut = readWriteTimeOut;
        this.connectionTimeOut = connectionTimeOut;
        this.servicesDiscoveringTimeOut = servicesDiscoveringTimeOut;
        this.maxConnectionsTries = maxConnectionsTries;
        this.isAutoConnect = isAutoConnect;
        this.isExecutedOnMainThread = isExecutedOnMainThread;
        // The parameter is named maxSimulsConnections but is stored in maxSimultaneousConnections.
        this.maxSimultaneousConnections = maxSimulsConnections;
        this.stopScanOnConnection = stopScanOnConnection;
        this.timeToWaitAfterConn = timeToWaitAfterConn;
        this.timeToWaitAfterAuth = timeToWaitAfterAuth;
        this.timeToWaitBetweenActions = timeToWaitBetweenActions;
        this.timeToWaitAfterGattConnectionError = timeToWaitAfterGattConnectionError;
        this.connectionRssiThreshold = connectionRssiThreshold;
    }

    /**
     * under this rssi value, the beacons are ignored for connection
     *
     * @return rssi threshold
     */
    public int getConnectionRssiThreshold() {
        // Compare against this with "under threshold means ignored". Because RSSI is negative, a
        // lower number is a weaker signal.
        return connectionRssiThreshold;
    }

    /**
     * connection timeout
     *
     * @return time (ms)
     */
    public int getConnectionTimeOut() {
        return this.connectionTimeOut;
    }

    /**
     * if the gatt driver autoconnects to a device when discovered by the scan
     *
     * @return true if on, otherwise false
     */
    public boolean getIsAutoConnect() {
        return this.isAutoConnect;
    }

    /**
     * are all the procedures executed on the main thread ?
     *
     * @return true if they are, otherwise false
     */
    public boolean getIsExecutedOnMainThread() {
        return this.isExecutedOnMainThread;
    }

    /**
     * maximum number of retries for connection before giving up
     *
     * @return number
     */
    public int getMaxConnectionsTries() {
        return this.maxConnectionsTries;
    }

    /**
     * maximum number of beacons connections at a same time
     *
     * @return number
     */
    public int getMaxSimultaneousConnections() {
        return this.maxSimultaneousConnections;
    }

    /**
     * write/read timeout
     *
     * @return time (ms)
     */
    public int getReadWriteTimeOut() {
        return this.readWriteTimeOut;
    }

    /**
     * discovery servieces timeout
     *
     * @return time (ms)
     */
    public int getServicesDiscoveringTimeOut() {
        return this.servicesDiscoveringTimeOut;
    }

    /**
     * stop scanning on connection ?
     *
     * @return stop scanning if true, otherwise false
     */
    public boolean getStopScanOnConnection() {
        return this.stopScanOnConnection;
    }

    /**
     * time the sdk should wait before sending a command just after an authentication
     *
     * @return time (ms)
     */
    public int getTimeToWaitAfterAuth() {
        return this.timeToWaitAfterAuth;
    }

    /**
     * time the sdk should wait for starting after a connection
     *
     * @return time (ms)
     */
    public int getTimeToWaitAfterConn() {
        return this.timeToWaitAfterConn;
    }

    /**
     * if there is a gatt error on connection, the time the sdk should wait before continuing to try
     *
     * @return time to wait (ms)
     */
    public int getTimeToWaitAfterGattConnectionError() {
        return this.timeToWaitAfterGattConnectionError;
    }

    /**
     * time the sdk should wait before sending a command
     *
     * @return time (ms)
     */
    public int getTimeToWaitBetweenActions() {
        return this.timeToWaitBetweenActions;
    }


    /**
     * Lists every field in declaration order, so a new field must be appended here by hand to
     * appear in logs.
     */
    @Override
    public String toString() {
        // Fields are joined with "," and no spaces, giving for example
        // BLESettings{readWriteTimeOut=2000,connectionTimeOut=35000,...}.
        StringBuilder     sb =  new StringBuilder();
        sb.append("BLESettings");
        sb.append("{");
        sb.append("readWriteTimeOut=").append(readWriteTimeOut);
        sb.append(",");

        sb.append("connectionTimeOut=").append(connectionTimeOut);
        sb.append(",");

        sb.append("servicesDiscoveringTimeOut=").append(servicesDiscoveringTimeOut);
        sb.append(",");

        sb.append("maxConnectionsTries=").append(maxConnectionsTries);
        sb.append(",");

        sb.append("isAutoConnect=").append(isAutoConnect);
        sb.append(",");

        sb.append("isExecutedOnMainThread=").append(isExecutedOnMainThread);
        sb.append(",");

        sb.append("maxSimultaneousConnections=").append(maxSimultaneousConnections);
        sb.append(",");

        sb.append("stopScanOnConnection=").append(stopScanOnConnection);
        sb.append(",");

        sb.append("timeToWaitAfterConn=").append(timeToWaitAfterConn);
        sb.append(",");

        sb.append("timeToWaitAfterAuth=").append(timeToWaitAfterAuth);
        sb.append(",");

        sb.append("timeToWaitBetweenActions=").append(timeToWaitBetweenActions);
        sb.append(",");

        sb.append("timeToWaitAfterGattConnectionError=").append(timeToWaitAfterGattConnectionError);
        sb.append(",");

        sb.append("connectionRssiThreshold=").append(connectionRssiThreshold);
        sb.append("}");

        return sb.toString();
    }
}
