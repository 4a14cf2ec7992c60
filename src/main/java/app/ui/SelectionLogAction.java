/*
 * Reports the captured boolean as true or false after a label chosen by kind. Kind 0 uses the
 * location-services label, and any other kind uses the selection-range label.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class SelectionLogAction implements Function0 {
    public final boolean b;

    public final int kind;
    public SelectionLogAction(final boolean c,final int k) {
    	kind = k;
        b = c;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            /* isLocationServicesAvailable> */
            case 0: return "isLocationServicesAvailable> ".concat(String.valueOf(b));
            /* onSelectionRangeChanged: allSelected = */
            default: return "onSelectionRangeChanged: allSelected = ".concat(String.valueOf(b));
        }
    }
}
