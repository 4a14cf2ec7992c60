/*
 * Holds string IDs for the mobile-access screens: activation progress and results, reader,
 * Bluetooth, NFC and location errors, permission and settings prompts, and the tutorial texts.
 * Code here resolves them through getString on MobileAccessActivationFragment. The fields are
 * public and non-final, so reassigning one changes the text that every later lookup resolves.
 */
package app.functions;

/**
 * This class contains string resource IDs.
 */
public final class StringRes {
    public static int activated = 2131951656;
    public static int activating_card = 2131951657;
    public static int activation_seos_id_mismatch = 2131951658;
    /**
     * ActivationStatusObserver shows this as the success message when activationType is 2.
     */
    public static int activation_success = 2131951659;
    /**
     * This is a separate ID from activation_success; ActivationStatusObserver shows only
     * activation_success.
     */
    public static int activation_success_ble_only = 2131951660;
    public static int alert_title_mobile_access = 2131951666;
    public static int app_name = 2131951674;
    public static int bluetooth_permission_denied = 2131951695;
    public static int close = 2131951832;
    public static int connection_time_out = 2131951857;
    public static int device_registered = 2131951882;
    public static int dialog_permission_title = 2131951910;
    public static int double_activation_error = 2131951922;
    public static int enable_twist_and_go = 2131951933;
    /**
     * ActivationStatusObserver shows this once activationAttempts has reached 3, right after the
     * shared session's endpoint is cleared.
     */
    public static int error_acknowledge_to_backend = 2131951948;
    public static int error_ble_communication_failed = 2131951960;
    public static int error_ble_or_location_turned_off = 2131951961;
    public static int error_ble_or_nfc_turned_off = 2131951962;
    public static int error_ble_turned_off = 2131951963;
    public static int error_key_not_found = 2131951986;
    public static int error_nfc_turned_off = 2131951992;
    public static int error_opening_type_not_supported = 2131951998;
    public static int error_reader_anti_passback = 2131952001;
    public static int error_reader_busy = 2131952002;
    public static int error_reader_failure = 2131952003;
    public static int error_reader_motion_not_supported = 2131952004;
    public static int error_reader_not_in_range = 2131952005;
    public static int error_reader_tap_not_supported = 2131952006;
    public static int error_time_out = 2131952009;
    public static int got_it = 2131952062;
    public static int how_to_use_title = 2131952096;
    public static int location_permission_denied = 2131952153;
    public static int location_required = 2131952154;
    public static int location_settings = 2131952155;
    public static int mobile_access = 2131952274;
    public static int mobile_access_activation = 2131952275;
    public static int mobile_access_activation_code_invalid = 2131952276;
    public static int mobile_access_ble_not_supported = 2131952278;
    public static int mobile_access_card_transmitted = 2131952279;
    public static int mobile_access_instr_card_activated = 2131952282;
    public static int mobile_access_instr_delete_not_app = 2131952283;
    public static int mobile_access_nfc_not_supported = 2131952284;
    /**
     * The resident and tenant tutorial texts come in sets of three, while the general and visitor
     * sets have four; the general set also has a separate rsvp entry.
     */
    public static int mobile_access_resi_tutorial_1 = 2131952285;
    public static int mobile_access_resi_tutorial_2 = 2131952286;
    public static int mobile_access_resi_tutorial_3 = 2131952287;
    public static int mobile_access_tenant_tutorial_01 = 2131952288;
    public static int mobile_access_tenant_tutorial_02 = 2131952289;
    public static int mobile_access_tenant_tutorial_03 = 2131952290;
    public static int mobile_access_tutorial_1 = 2131952291;
    public static int mobile_access_tutorial_2 = 2131952292;
    public static int mobile_access_tutorial_3 = 2131952293;
    public static int mobile_access_tutorial_4 = 2131952294;
    public static int mobile_access_tutorial_rsvp = 2131952295;
    /**
     * Shown after registerEndpointCallback, both in ActivationStatusObserver's activationType 0
     * branch and in EndpointReadyRunnable.
     */
    public static int mobile_access_visitor_endpoint_ready = 2131952296;
    /**
     * SetupErrorMessage case 0 resolves this ID and appends the resulting text to its log line.
     */
    public static int mobile_endpoint_not_setup = 2131952297;
    public static int mobile_rejected = 2131952301;
    public static int need_help = 2131952381;
    public static int nfc_required = 2131952387;
    public static int nfc_settings = 2131952388;
    public static int no_mobile_id_issued = 2131952400;
    public static int not_activated = 2131952409;
    public static int ok = 2131952430;
    public static int permission_location = 2131952473;
    public static int permission_near_by_device = 2131952474;
    public static int photo_guideline = 2131952475;
    public static int please_hold = 2131952479;
    public static int registering_device = 2131952528;
    public static int settings = 2131952590;
    public static int unsupported_device = 2131952707;
    public static int visitor_mobile_access_tutorial_1 = 2131952749;
    public static int visitor_mobile_access_tutorial_2 = 2131952750;
    public static int visitor_mobile_access_tutorial_3 = 2131952751;
    public static int visitor_mobile_access_tutorial_4 = 2131952752;
    public static int waiting_for_mobile_key = 2131952754;
}
