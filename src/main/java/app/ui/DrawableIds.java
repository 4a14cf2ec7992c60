/*
 * Holds named integer drawable ids in public static fields that are not final. Each use reads the
 * current field value, and any reassignment is seen by all readers.
 */
package app.ui;

public final class DrawableIds {
    /**
     * From blviewxt_circle to blviewxt_rounded_corners_white, the values rise by one in listed
     * order.
     */
    public static int blviewxt_circle = 0x7f0800dd;
    public static int blviewxt_circle_padded = 0x7f0800de;
    public static int blviewxt_clock_hand = 0x7f0800df;
    public static int blviewxt_drop_down_arrow = 0x7f0800e0;
    public static int blviewxt_lightbulb = 0x7f0800e1;
    public static int blviewxt_pin_pad = 0x7f0800e2;
    public static int blviewxt_qr_viewfinder = 0x7f0800e3;
    public static int blviewxt_rounded_corners = 0x7f0800e4;
    public static int blviewxt_rounded_corners_am = 0x7f0800e5;
    public static int blviewxt_rounded_corners_border = 0x7f0800e6;
    public static int blviewxt_rounded_corners_border_thick = 0x7f0800e7;
    public static int blviewxt_rounded_corners_pm = 0x7f0800e8;
    public static int blviewxt_rounded_corners_white = 0x7f0800e9;
    /**
     * The ic_blviewxt values form a second consecutive run, well above the first group. No id in
     * one group can be reached from the other by a fixed offset.
     */
    public static int ic_blviewxt_clock = 0x7f08012a;
    public static int ic_blviewxt_flashlight = 0x7f08012b;
    public static int ic_blviewxt_keyboard = 0x7f08012c;
    public static int ic_blviewxt_system_close = 0x7f08012d;
}
