/*
 * Holds two view resource ids as mutable static int fields.
 */
package app.resources2;

public final class IdRes {
    public static int composeJalletiaAlertDialog2 = 2131362024;
    public static int fragmentContent = 2131362151;
}
