package app.resource.ids;

/**
 * Resource IDs class.
 */
public final class MenuIds {
    /**
     * Menu type 0x0f. Entry 0x0001 is the second menu index, because indexes start at zero.
     */
    public static int crop_image_menu=0x7f0f0001;
}
