/*
 * Holds integer identifiers in public static fields, one per name; nothing in this class reads
 * them.
 */
package app.lorvotor;

/**
 * The fields are not final, so they are not compile-time constants: they cannot be used as switch
 * case labels, and any code may reassign them.
 */
public final class LayoutResources {
    /**
     * Values rise strictly down the list but with gaps, such as from 2131558427 to 2131558434, so
     * a field cannot be found by adding one to its neighbour.
     */
    public static int abc_action_bar_title_item = 2131558400;
    public static int abc_action_bar_up_container = 2131558401;
    public static int abc_action_menu_item_layout = 2131558402;
    public static int abc_action_menu_layout = 2131558403;
    public static int abc_action_mode_bar = 2131558404;
    public static int abc_action_mode_close_item_material = 2131558405;
    public static int abc_activity_chooser_view = 2131558406;
    public static int abc_activity_chooser_view_list_item = 2131558407;
    public static int abc_alert_dialog_button_bar_material = 2131558408;
    public static int abc_alert_dialog_material = 2131558409;
    public static int abc_alert_dialog_title_material = 2131558410;
    public static int abc_cascading_menu_item_layout = 2131558411;
    public static int abc_dialog_title_material = 2131558412;
    public static int abc_expanded_menu_layout = 2131558413;
    public static int abc_list_menu_item_checkbox = 2131558414;
    public static int abc_list_menu_item_icon = 2131558415;
    public static int abc_list_menu_item_layout = 2131558416;
    public static int abc_list_menu_item_radio = 2131558417;
    public static int abc_popup_menu_header_item_layout = 2131558418;
    public static int abc_popup_menu_item_layout = 2131558419;
    public static int abc_screen_content_include = 2131558420;
    public static int abc_screen_simple = 2131558421;
    public static int abc_screen_simple_overlay_action_mode = 2131558422;
    public static int abc_screen_toolbar = 2131558423;
    public static int abc_search_dropdown_item_icons_2line = 2131558424;
    public static int abc_search_view = 2131558425;
    public static int abc_select_dialog_material = 2131558426;
    public static int abc_tooltip = 2131558427;
    public static int activity_wallet_interaction = 2131558434;
    public static int add_to_google_wallet_button = 2131558435;
    public static int add_to_googlewallet_badge = 2131558436;
    public static int browser_actions_context_menu_page = 2131558460;
    public static int browser_actions_context_menu_row = 2131558461;
    public static int custom_dialog = 2131558469;
    public static int expand_button = 2131558498;
    public static int image_frame = 2131558523;
    public static int ime_base_split_test_activity = 2131558524;
    public static int ime_secondary_split_test_activity = 2131558525;
    public static int notification_action = 2131558586;
    public static int notification_action_tombstone = 2131558587;
    public static int notification_media_action = 2131558591;
    public static int notification_media_cancel_action = 2131558592;
    public static int notification_template_big_media = 2131558593;
    public static int notification_template_big_media_custom = 2131558594;
    public static int notification_template_big_media_narrow = 2131558595;
    public static int notification_template_big_media_narrow_custom = 2131558596;
    public static int notification_template_custom_big = 2131558597;
    public static int notification_template_icon_group = 2131558598;
    public static int notification_template_lines_media = 2131558599;
    public static int notification_template_media = 2131558600;
    public static int notification_template_media_custom = 2131558601;
    public static int notification_template_part_chronometer = 2131558602;
    public static int notification_template_part_time = 2131558603;
    public static int preference = 2131558611;
    public static int preference_category = 2131558612;
    public static int preference_category_material = 2131558613;
    public static int preference_dialog_edittext = 2131558614;
    public static int preference_dropdown = 2131558615;
    public static int preference_dropdown_material = 2131558616;
    public static int preference_information = 2131558617;
    public static int preference_information_material = 2131558618;
    public static int preference_list_fragment = 2131558619;
    public static int preference_material = 2131558620;
    public static int preference_recyclerview = 2131558621;
    public static int preference_widget_checkbox = 2131558622;
    public static int preference_widget_seekbar = 2131558623;
    public static int preference_widget_seekbar_material = 2131558624;
    public static int preference_widget_switch = 2131558625;
    public static int preference_widget_switch_compat = 2131558626;
    public static int select_dialog_item_material = 2131558635;
    public static int select_dialog_multichoice_material = 2131558636;
    public static int select_dialog_singlechoice_material = 2131558637;
    public static int support_simple_spinner_dropdown_item = 2131558646;
    public static int tokenization_fragment = 2131558650;
    public static int view_in_google_wallet_button = 2131558662;
    public static int view_in_googlewallet_badge = 2131558663;
}
