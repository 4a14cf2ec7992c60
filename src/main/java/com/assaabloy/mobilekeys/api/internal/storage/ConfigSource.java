package com.assaabloy.mobilekeys.api.internal.storage;

import com.assaabloy.lorvotor.api.Region;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's stored configuration and the facts of this device it reports: {@link EncryptedPrefsStore} keeps the
 * values, the named readers below (what the endpoint reports to the provisioning server) read them through it.
 */
public interface ConfigSource {

    /** Milliseconds since the store was opened. */
    long getElapsedTime();

    /** Runs the root check in the background; the callback hears when it is done. */
    void start(StorageCallback callback);

    boolean isBleSupported();

    /** Whether the device has the system feature of the Open Mobile API. */
    boolean hasSystemFeature();

    String getAppVersion();

    String getSimOperator();

    String getModel();

    long getStoredLong();

    boolean isNfcEnabled();

    void runRootCheck();

    String getConstantValue();

    boolean isHceEnabled();

    boolean isRooted();

    /** The installation id, created by {@link #createUuid()}; {@link #removeValue()} forgets it. */
    String getStoredValue();

    String createUuid();

    void removeValue();

    Region getRegion();

    void setRegion(Region region);

    /** The access token the endpoint was set up with ({@link #setToken}); null before setup. */
    String getStoredKey();

    void setToken(String token);

    /** The checksum of the last configuration sent to the server ({@link #setString}; null removes it). */
    String getStoredString();

    void setString(String value);

    boolean getStoredBoolean();

    String getName();

    void setName(String name);

    String getPrefsName();

    /** A plain (unencrypted) value: {@link #setPlainValue} stores it. */
    String getToken();

    void setPlainValue(String value);

    /** A time stamp stored under the given name. */
    void setLong(String key, long value);

    long getLong2(String key);

    String getManufacturer();

    /** The OS version as reported: the OS name and the release. */
    String getSecret();

    /** Forgets what the endpoint stored: token, configuration checksum, installation id and name. */
    default void removeAll() {
        setToken(null);
        setString(null);
        removeValue();
        setName(null);
    }

    /** The stored values as they are now, for error reports. */
    default Map<String, String> snapshot() {
        Map<String, String> values = new LinkedHashMap<>();
        Region region = getRegion();
        values.put("region", region != null ? region.name() : null);
        values.put("installationId", getStoredValue());
        values.put("configurationChecksum", getStoredString());
        values.put("tokenStored", Boolean.toString(getStoredKey() != null));
        values.put("rooted", Boolean.toString(isRooted()));
        return values;
    }

    /* What the endpoint reports of this device and app to the provisioning server. */

    default String osVersion() {
        return getSecret();
    }

    default String pushProvider() {
        return getConstantValue();
    }

    default boolean bleCapable() {
        return isBleSupported();
    }

    default boolean hceCapable() {
        return isHceEnabled();
    }

    /** Whether the device offers the Open Mobile API (a SIM or embedded secure element), as the server expects it. */
    default String openMobileApi() {
        return Boolean.toString(hasSystemFeature());
    }

    default String deviceManufacturer() {
        return getManufacturer();
    }

    default String deviceModel() {
        return getModel();
    }

    default String simOperator() {
        return getSimOperator();
    }

    default boolean rootDetected() {
        return isRooted();
    }

    default String mobileSdkVersion() {
        return getAppVersion();
    }

    /** The access token the endpoint was set up with; null before setup. */
    default String accessToken() {
        return getStoredKey();
    }
}
