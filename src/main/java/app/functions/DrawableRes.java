/*
 * Keeps drawable IDs for the tutorial sets (tenant, resident, visitor and general), the page
 * indicator circles, and the back, close and error icons. The fields are public and non-final, so
 * reassigning one changes what every later reader gets.
 */
package app.functions;

/**
 * This class contains android drawable resource IDs.
 */
public final class DrawableRes {
    public static int circle_indicator_selected = 2131230967;
    public static int circle_indicator_unselected = 2131230968;
    public static int ic_back = 2131231017;
    public static int ic_error_outline = 2131231037;
    public static int ic_outline_close_24 = 2131231061;
    /**
     * icon_tutorial4 and icon_tutorial_4 differ only by an underscore and hold different IDs, so
     * choosing the wrong name shows a different image with no error.
     */
    public static int icon_tutorial4 = 2131231085;
    public static int icon_tutorial5 = 2131231086;
    public static int icon_tutorial_1 = 2131231087;
    public static int icon_tutorial_2 = 2131231088;
    public static int icon_tutorial_3 = 2131231089;
    public static int icon_tutorial_4 = 2131231090;
    public static int icon_visitor_rsvp = 2131231091;
    public static int icon_visitor_tutorial1 = 2131231092;
    public static int icon_visitor_tutorial2 = 2131231093;
    public static int icon_visitor_tutorial3 = 2131231094;
    public static int icon_visitor_tutorial4 = 2131231095;
    public static int resi_tutorial_1 = 2131231188;
    public static int resi_tutorial_2 = 2131231189;
    public static int resi_tutorial_3 = 2131231190;
    public static int system_remove_22x22_4x = 2131231210;
    public static int tenant_tutorial_01 = 2131231213;
    public static int tenant_tutorial_02 = 2131231214;
    public static int tenant_tutorial_03 = 2131231215;
    public static int tutorial_rounded_button = 2131231224;
}
