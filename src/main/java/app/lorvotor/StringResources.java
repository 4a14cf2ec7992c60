/*
 * Holds integer identifiers in public static fields, one per name; nothing in this class reads
 * them.
 */
package app.lorvotor;

/**
 * The fields are not final, so they are not compile-time constants, cannot be switch case labels,
 * and can be reassigned by any code.
 */
public final class StringResources {
    /**
     * Values ascend down the list in consecutive runs separated by gaps, for example 2131951642
     * followed by 2131951663.
     */
    public static int abc_action_bar_home_description = 2131951616;
    public static int abc_action_bar_up_description = 2131951617;
    public static int abc_action_menu_overflow_description = 2131951618;
    public static int abc_action_mode_done = 2131951619;
    public static int abc_activity_chooser_view_see_all = 2131951620;
    public static int abc_activitychooserview_choose_application = 2131951621;
    public static int abc_capital_off = 2131951622;
    public static int abc_capital_on = 2131951623;
    public static int abc_menu_alt_shortcut_label = 2131951624;
    public static int abc_menu_ctrl_shortcut_label = 2131951625;
    public static int abc_menu_delete_shortcut_label = 2131951626;
    public static int abc_menu_enter_shortcut_label = 2131951627;
    public static int abc_menu_function_shortcut_label = 2131951628;
    public static int abc_menu_meta_shortcut_label = 2131951629;
    public static int abc_menu_shift_shortcut_label = 2131951630;
    public static int abc_menu_space_shortcut_label = 2131951631;
    public static int abc_menu_sym_shortcut_label = 2131951632;
    public static int abc_prepend_shortcut_label = 2131951633;
    public static int abc_search_hint = 2131951634;
    public static int abc_searchview_description_clear = 2131951635;
    public static int abc_searchview_description_query = 2131951636;
    public static int abc_searchview_description_search = 2131951637;
    public static int abc_searchview_description_submit = 2131951638;
    public static int abc_searchview_description_voice = 2131951639;
    public static int abc_shareactionprovider_share_with = 2131951640;
    public static int abc_shareactionprovider_share_with_application = 2131951641;
    public static int abc_toolbar_collapse_description = 2131951642;
    public static int add_to_googlewallet_button_content_description = 2131951663;
    public static int call_notification_answer_action = 2131951779;
    public static int call_notification_answer_video_action = 2131951780;
    public static int call_notification_decline_action = 2131951781;
    public static int call_notification_hang_up_action = 2131951782;
    public static int call_notification_incoming_text = 2131951783;
    public static int call_notification_ongoing_text = 2131951784;
    public static int call_notification_screening_text = 2131951785;
    public static int common_google_play_services_enable_button = 2131951837;
    public static int common_google_play_services_enable_text = 2131951838;
    public static int common_google_play_services_enable_title = 2131951839;
    public static int common_google_play_services_install_button = 2131951840;
    public static int common_google_play_services_install_text = 2131951841;
    public static int common_google_play_services_install_title = 2131951842;
    public static int common_google_play_services_notification_channel_name = 2131951843;
    public static int common_google_play_services_notification_ticker = 2131951844;
    public static int common_google_play_services_unknown_issue = 2131951845;
    public static int common_google_play_services_unsupported_text = 2131951846;
    public static int common_google_play_services_update_button = 2131951847;
    public static int common_google_play_services_update_text = 2131951848;
    public static int common_google_play_services_update_title = 2131951849;
    public static int common_google_play_services_updating_text = 2131951850;
    public static int common_google_play_services_wear_update_text = 2131951851;
    public static int common_open_on_phone = 2131951852;
    public static int common_signin_button_text = 2131951853;
    public static int common_signin_button_text_long = 2131951854;
    public static int copy = 2131951861;
    public static int copy_toast_msg = 2131951862;
    public static int expand_button_title = 2131952021;
    public static int fallback_menu_item_copy_link = 2131952031;
    public static int fallback_menu_item_open_in_browser = 2131952032;
    public static int fallback_menu_item_share_link = 2131952033;
    public static int googlewallet_button_content_description = 2131952061;
    public static int nao_cloud_maps_update_failed = 2131952370;
    public static int nao_cloud_maps_update_success = 2131952371;
    public static int nao_cloud_pdb_update_failed = 2131952372;
    public static int nao_cloud_pdb_update_success = 2131952373;
    public static int nao_service_sync_device_not_online = 2131952374;
    public static int nao_service_sync_generate_pdb_on_progress = 2131952375;
    public static int nao_service_sync_login_on_progress = 2131952376;
    public static int nao_service_sync_update_pdb_on_progress = 2131952377;
    public static int nao_service_sync_upload_error = 2131952378;
    public static int nao_service_sync_upload_on_progress = 2131952379;
    public static int networkreaderscheme = 2131952383;
    public static int not_set = 2131952413;
    public static int overlay_content_description = 2131952442;
    public static int preference_copied = 2131952498;
    public static int preference_file_key = 2131952499;
    public static int pst_notification_channel_description = 2131952502;
    public static int pst_notification_channel_id = 2131952503;
    public static int pst_notification_channel_name = 2131952504;
    public static int pst_notification_name = 2131952505;
    public static int search_menu_title = 2131952558;
    public static int sensor_ble = 2131952580;
    public static int sensor_mems = 2131952581;
    public static int sensor_mems_compass = 2131952582;
    public static int sensor_mems_gyroscope = 2131952583;
    public static int sensor_os_location = 2131952584;
    public static int sensor_wifi = 2131952585;
    public static int sensor_wifi_cell_id = 2131952586;
    public static int seos_hce_aid_description = 2131952587;
    public static int seos_hce_description = 2131952588;
    public static int status_bar_notification_info_overflow = 2131952642;
    public static int summary_collapsed_preference_list = 2131952646;
    public static int text_content_description = 2131952659;
    public static int tp_loading_spinner_content_desc = 2131952685;
    public static int v7_preference_off = 2131952730;
    public static int v7_preference_on = 2131952731;
    /**
     * This name also appears in LayoutResources with a different value, so references must be
     * qualified by the class.
     */
    public static int view_in_googlewallet_badge = 2131952740;
    public static int view_in_googlewallet_button = 2131952741;
}
