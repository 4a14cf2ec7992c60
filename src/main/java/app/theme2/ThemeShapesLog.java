package app.theme2;

import app.booking.ui.AlertDialogShapes;

import kotlin.jvm.functions.Function0;

/**
 * The type Theme shapes log.
 */
public final class ThemeShapesLog implements Function0 {

    public final int switchCase;
    public final Object shapes;

    /**
     * Instantiates a new Theme shapes log.
     *
     * @param switchCase        the switch case
     * @param shapes        the value to log
     */
    public ThemeShapesLog(Object shapes, int switchCase) {
        // The constructor takes the value first and the case second, the reverse of the field
        // order.
        this.switchCase = switchCase;
        this.shapes = shapes;
    }

    @Override
    public final Object invoke() {
        // Case 0 casts to AlertDialogShapes and every other value to String. A mismatched object
        // throws ClassCastException; null prints "null".
        switch (switchCase) {
            case 0: {
                AlertDialogShapes a = (AlertDialogShapes) shapes;
                return  "SampleAppDefaultTheme: alertDialogShapes = " + a;
            }
            default:  {
                String a = (String) shapes;
                return "verifyTenant: qrCode = " + a;
            }
        }
    }
}
