/*
 * One public static int per dimension name, covering spacing sizes, the meeting room size and
 * qr_size. The fields are not final.
 */
package app.di3;

public final class DimensionResources {
    public static int meetingroom_height = 2131165778;
    public static int meetingroom_width = 2131165779;
    public static int qr_size = 2131166006;
    public static int spacing_16dp = 2131166007;
    public static int spacing_24dp = 2131166008;
    public static int spacing_4dp = 2131166009;
}
