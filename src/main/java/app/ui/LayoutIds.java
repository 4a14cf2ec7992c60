/*
 * Holds named integer layout ids in public static fields that are not final, so every use reads
 * the current value. After the first field, the values rise by one in listed order.
 */
package app.ui;

public final class LayoutIds {
    public static int activity_barcode_scanner = 0x7f0d001f;
    public static int bl_time_picker = 0x7f0d0026;
    public static int blviewxt_text_input_display = 0x7f0d0027;
    public static int blviewxt_text_input_dropdown = 0x7f0d0028;
    public static int blviewxt_text_input_field = 0x7f0d0029;
    public static int blviewxt_text_input_selection = 0x7f0d002a;
    public static int blviewxt_time_picker = 0x7f0d002b;
}
