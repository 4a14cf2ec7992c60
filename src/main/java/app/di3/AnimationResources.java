/*
 * One public static int per animation name. The fields are not final, so readers see whatever
 * value is current at use time.
 */
package app.di3;

public final class AnimationResources {
    public static int enter_from_left = 2130771996;
    public static int enter_from_right = 2130771997;
    public static int exit_to_left = 2130771998;
    public static int exit_to_right = 2130771999;
    public static int layout_up_to_down = 2130772001;
    public static int up_to_down = 2130772019;
}
