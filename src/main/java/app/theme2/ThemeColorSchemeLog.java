package app.theme2;

import app.booking.ui.AlertDialogColorScheme;

import com.jalletia.one.config.model.InitializationResponse;

import kotlin.jvm.functions.Function0;

/**
 * The type Theme color scheme log.
 */
public final class ThemeColorSchemeLog implements Function0 {

    public final int switchCase;
    public final Object colorSchemeFor;

    /**
     * Instantiates a new Theme color scheme log.
     *
     * @param switchCase        the switch case
     * @param colorSchemeFor        the value to log
     */
    public ThemeColorSchemeLog(Object colorSchemeFor, int switchCase) {
        // The constructor takes the value first and the case second, the reverse of the field
        // order.
        this.switchCase = switchCase;
        this.colorSchemeFor = colorSchemeFor;
    }

    @Override
    public final Object invoke() {
        // Case 0 casts to AlertDialogColorScheme and every other value to InitializationResponse.
        // A mismatched object throws ClassCastException, while null passes the cast and prints
        // "null".
        switch (switchCase) {
            case 0: {
                AlertDialogColorScheme a = (AlertDialogColorScheme) colorSchemeFor;
                return "SampleAppDefaultTheme: alertDialogColorScheme = " + a;
            }
            default:  {
                InitializationResponse a = (InitializationResponse) colorSchemeFor;
                return "initialize: cached = " + a;
            }
        }
    }
}
