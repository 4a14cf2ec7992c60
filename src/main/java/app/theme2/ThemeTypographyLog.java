package app.theme2;

import app.booking.ui.AlertDialogTypography;

import com.jalletia.one.qr.model.QrCode;

import kotlin.jvm.functions.Function0;

/**
 * The type Theme typography log.
 */
public final class ThemeTypographyLog implements Function0 {

    public final int switchCase;
    public final Object typography;

    /**
     * Instantiates a new Theme typography log.
     *
     * @param switchCase        the switch case
     * @param typography        the value to log
     */
    public ThemeTypographyLog(Object typography, int switchCase) {
        // The constructor takes the value first and the case second, the reverse of the field
        // order.
        this.switchCase = switchCase;
        this.typography = typography;
    }

    @Override
    public final Object invoke() {
        // Case 0 casts to AlertDialogTypography and every other value to QrCode. A mismatched
        // object throws ClassCastException, while null passes the cast and prints "null".
        switch (switchCase) {
            case 0: {
                AlertDialogTypography a = (AlertDialogTypography) typography;
                return "SampleAppDefaultTheme: alertDialogTypography = " + a;
            }
            default:  {
                QrCode a = (QrCode) typography;
                return "updateQrPass: qrCode = " + a;
            }
        }
    }
}
