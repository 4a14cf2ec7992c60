package app.di3;

/**
 * One public static int per drawable name, looked up by field name. The fields are not final, so
 * readers see the current value at use time. Related variants sit side by side: ic_ icons,
 * ic_topbar_system_ icons, divider shapes and switch states.
 */
public final class DrawableResources {
    public static int app_launcher_foreground = 2131230938;
    public static int bordered_background = 2131230954;
    public static int building = 2131230963;
    public static int check_mark = 2131230964;
    public static int check_mark_small = 2131230965;
    public static int checkbox_checked = 2131230966;
    public static int company_logo_full_120 = 2131230988;
    public static int custom_selectable_item_background = 2131230990;
    public static int digit_bg_boxed = 2131230996;
    public static int free_schedule = 2131231003;
    /**
     * Full-width and margin dividers each have a twin entry with a _drawable suffix.
     */
    public static int full_width_divider = 2131231004;
    public static int full_width_divider_drawable = 2131231005;
    public static int h1_account_badge_background = 2131231008;
    public static int h1_selectable_item_primary = 2131231009;
    public static int h1_snackbar_error_background = 2131231010;
    public static int h1_snackbar_main_background = 2131231011;
    public static int galderix = 2131231012;
    public static int ic_calendar = 2131231022;
    public static int ic_camera = 2131231029;
    public static int ic_chevron_right = 2131231030;
    public static int ic_default_photo = 2131231033;
    public static int ic_discount = 2131231034;
    public static int ic_drop_down_arrow = 2131231035;
    public static int ic_dummy_qr_code = 2131231036;
    public static int ic_fingerprint = 2131231038;
    public static int ic_gallery = 2131231040;
    public static int ic_golden_jalletia = 2131231041;
    public static int ic_jalletia_logo_white = 2131231042;
    public static int ic_info = 2131231043;
    public static int ic_launcher_foreground = 2131231045;
    public static int ic_lock_open = 2131231046;
    public static int ic_menu_bookings = 2131231050;
    public static int ic_menu_events = 2131231051;
    public static int ic_menu_id_card = 2131231052;
    public static int ic_menu_support_jalletia = 2131231053;
    public static int ic_notification_bell = 2131231058;
    public static int ic_notification_icon = 2131231059;
    public static int ic_refresh = 2131231064;
    public static int ic_refresh_animator = 2131231065;
    public static int ic_seos = 2131231069;
    public static int ic_sign_out = 2131231070;
    public static int ic_system_close = 2131231072;
    public static int ic_system_close_2 = 2131231073;
    public static int ic_system_edit = 2131231074;
    public static int ic_system_edit_small = 2131231075;
    public static int ic_system_remove = 2131231076;
    public static int ic_system_settings = 2131231077;
    public static int ic_topbar_system_add = 2131231078;
    public static int ic_topbar_system_chevron_left = 2131231079;
    public static int ic_topbar_system_delete = 2131231080;
    public static int ic_topbar_system_qr_code = 2131231081;
    public static int ic_topbar_system_setting = 2131231082;
    public static int ic_topbar_system_share = 2131231083;
    public static int ic_upload = 2131231084;
    public static int image_placeholder_small = 2131231096;
    /**
     * The light bulb comes in plain, bright and dim forms.
     */
    public static int light_bulb = 2131231098;
    public static int light_bulb_bright = 2131231099;
    public static int light_bulb_dim = 2131231100;
    public static int margin_divider = 2131231112;
    public static int margin_divider_drawable = 2131231113;
    public static int meetingroom = 2131231124;
    public static int microsoft_logo = 2131231125;
    public static int no_bookings = 2131231164;
    public static int no_connection_illustration = 2131231165;
    public static int notification_category_background = 2131231173;
    public static int notification_dot = 2131231174;
    public static int notification_foreground = 2131231175;
    public static int plus_circle = 2131231185;
    public static int profile_22 = 2131231187;
    public static int rounded_corners_10dp = 2131231191;
    public static int rounded_dialog = 2131231192;
    public static int rounded_dialog2 = 2131231193;
    public static int rounded_dialog_white = 2131231194;
    public static int screen_placeholder = 2131231195;
    public static int share_24 = 2131231196;
    public static int smart_control_switch = 2131231199;
    public static int smart_control_switch_big = 2131231200;
    public static int snackbar_background = 2131231201;
    public static int switch_background = 2131231202;
    /**
     * Switch states cover on and off, each also in a big form and a big disabled form, plus one
     * plain disabled entry.
     */
    public static int switch_state_disabled = 2131231203;
    public static int switch_state_off = 2131231204;
    public static int switch_state_off_big = 2131231205;
    public static int switch_state_off_big_disabled = 2131231206;
    public static int switch_state_on = 2131231207;
    public static int switch_state_on_big = 2131231208;
    public static int switch_state_on_big_disabled = 2131231209;
    /**
     * tag_background also names a field in ColorResources with a different value, so the class
     * prefix decides which one a caller gets.
     */
    public static int tag_background = 2131231211;
    public static int tenant_briefcase = 2131231212;
    public static int timeslot_item_background = 2131231217;
    public static int toggle_switch = 2131231218;
    public static int transparent_divider = 2131231223;
}
