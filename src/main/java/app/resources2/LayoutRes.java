/*
 * Holds a single layout resource id in a mutable static field.
 */
package app.resources2;

public final class LayoutRes {
    public static int jalletia_alert_dialog2 = 2131558512;
}
