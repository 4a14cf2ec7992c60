/*
 * Exposes string resource ids from the generated R.string class as public static int fields,
 * grouped by use: cloud update results, service sync status, a preference file key, notification
 * channel texts and sensor names. Each field holds an id, not the text, so callers still resolve
 * it through a Context's resources. The fields are not final and so are not compile-time
 * constants; callers read their current values at run time instead of having them copied in when
 * compiled.
 */
package app.resources;

/**
 * This class is a container for all known id-to-resource-name mappings.
 */
public final class ResourceIds {

    /**
     * Success and failure of each cloud update, pdb and maps, have separate strings.
     */
    public static int nao_cloud_pdb_update_success = R.string.nao_cloud_pdb_update_success;

    public static int nao_cloud_pdb_update_failed = R.string.nao_cloud_pdb_update_failed;

    public static int nao_cloud_maps_update_success = R.string.nao_cloud_maps_update_success;

    public static int nao_cloud_maps_update_failed = R.string.nao_cloud_maps_update_failed;

    /**
     * Service sync status strings: device offline, login, pdb generation, upload and pdb update in
     * progress, and an upload error.
     */
    public static int  nao_service_sync_device_not_online = R.string.nao_service_sync_device_not_online;

    public static int  nao_service_sync_login_on_progress = R.string.nao_service_sync_login_on_progress;

    public static int  nao_service_sync_generate_pdb_on_progress = R.string.nao_service_sync_generate_pdb_on_progress;

    public static int  nao_service_sync_upload_on_progress = R.string.nao_service_sync_upload_on_progress;

    public static int  nao_service_sync_upload_error = R.string.nao_service_sync_upload_error;

    public static int  nao_service_sync_update_pdb_on_progress = R.string.nao_service_sync_update_pdb_on_progress;

    public static int preference_file_key = R.string.preference_file_key;

    /** PST main service notification channels */
    public static int pst_notification_channel_name = R.string.pst_notification_channel_name;
    public static int pst_notification_channel_description = R.string.pst_notification_channel_description;
    public static int pst_notification_channel_id = R.string.pst_notification_channel_id;
    public static int pst_notification_name = R.string.pst_notification_name;

    /** PST sensor names */
    public static int sensor_mems = R.string.sensor_mems;
    public static int sensor_mems_compass = R.string.sensor_mems_compass;
    public static int sensor_mems_gyroscope = R.string.sensor_mems_gyroscope;
    public static int sensor_os_location = R.string.sensor_os_location;
    public static int sensor_ble = R.string.sensor_ble;
    public static int sensor_wifi = R.string.sensor_wifi;
    public static int sensor_wifi_cell_id = R.string.sensor_wifi_cell_id;
}
