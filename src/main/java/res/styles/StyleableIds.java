/*
 * Defines the ViewPager2 attribute array with one entry, android orientation; its index field
 * defaults to zero, which matches that entry.
 */
package res.styles;

public final class StyleableIds {

    /**
     * The ViewPager2.
     */
    public static int[] ViewPager2 = { android.R.attr.orientation };

    /**
     * The index ViewPager2_android_orientation.
     */
    public static int ViewPager2_android_orientation;
}
