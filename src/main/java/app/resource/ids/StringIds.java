/*
 * Holds string resource identifiers as public static int fields, each naming one string; all
 * values share the upper half 0x7f13 and rise with field order.
 */
package app.resource.ids;

/**
 * Resource IDs class.
 */
public final class StringIds {
    /**
     * As non-final fields these are read at run time rather than copied into callers as constants,
     * which also means they cannot serve as switch case labels.
     */
    public static int abc_action_bar_home_description=0x7f130000;
    public static int abc_action_bar_up_description=0x7f130001;
    public static int abc_action_menu_overflow_description=0x7f130002;
    public static int abc_action_mode_done=0x7f130003;
    public static int abc_activity_chooser_view_see_all=0x7f130004;
    public static int abc_activitychooserview_choose_application=0x7f130005;
    public static int abc_capital_off=0x7f130006;
    public static int abc_capital_on=0x7f130007;
    public static int abc_menu_alt_shortcut_label=0x7f130008;
    public static int abc_menu_ctrl_shortcut_label=0x7f130009;
    public static int abc_menu_delete_shortcut_label=0x7f13000a;
    public static int abc_menu_enter_shortcut_label=0x7f13000b;
    public static int abc_menu_function_shortcut_label=0x7f13000c;
    public static int abc_menu_meta_shortcut_label=0x7f13000d;
    public static int abc_menu_shift_shortcut_label=0x7f13000e;
    public static int abc_menu_space_shortcut_label=0x7f13000f;
    public static int abc_menu_sym_shortcut_label=0x7f130010;
    public static int abc_prepend_shortcut_label=0x7f130011;
    public static int abc_search_hint=0x7f130012;
    public static int abc_searchview_description_clear=0x7f130013;
    public static int abc_searchview_description_query=0x7f130014;
    public static int abc_searchview_description_search=0x7f130015;
    public static int abc_searchview_description_submit=0x7f130016;
    public static int abc_searchview_description_voice=0x7f130017;
    public static int abc_shareactionprovider_share_with=0x7f130018;
    public static int abc_shareactionprovider_share_with_application=0x7f130019;
    public static int abc_toolbar_collapse_description=0x7f13001a;
    /**
     * The consecutive run stops after 0x7f13001a and values jump here to 0x7f1300fa, so no value
     * should be computed from another's position.
     */
    public static int crop_image_menu_crop=0x7f1300fa;
    /**
     * The five ic_ entries are consecutive, 0x7f1301e7 through 0x7f1301eb.
     */
    public static int ic_flip_24=0x7f1301e7;
    public static int ic_flip_24_horizontally=0x7f1301e8;
    public static int ic_flip_24_vertically=0x7f1301e9;
    public static int ic_rotate_left_24=0x7f1301ea;
    public static int ic_rotate_right_24=0x7f1301eb;
    public static int pick_image_camera=0x7f13035c;
    public static int pick_image_chooser_title=0x7f13035d;
    public static int pick_image_gallery=0x7f13035e;
    public static int search_menu_title=0x7f1303ae;
    public static int status_bar_notification_info_overflow=0x7f130402;
}
