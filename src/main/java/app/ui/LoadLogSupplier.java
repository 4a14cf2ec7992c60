/*
 * Builds a message from a captured object; the id chooses both the text and the expected type. Ids
 * 0 to 4 take a Calendar, List, String, Date and CombinedLoadStates, and any other id takes a
 * Boolean.
 */
package app.ui;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LoadLogSupplier implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public LoadLogSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // This is the only branch that calls a method on the object, so only a null
                // Calendar throws. The other branches print null as "null".
                return "showDateRangePicker: startConstraints = " + ((Calendar) this.f$0).getTime();
            case 1:
                return "load: requests = " + (List) this.f$0;
            case 2:
                return "getLocationCountryIso: countryCodeFromLocale = " + (String) this.f$0;
            case 3:
                return "setupMonthlyRecurringOptions: queryDate = " + (Date) this.f$0;
            case 4:
                return "loadStateFlow: loadState = " + (androidx.paging.CombinedLoadStates) this.f$0;
            default:
                // A Boolean prints as "true" or "false", e.g. "login: signedOut = true".
                return "login: signedOut = " + (Boolean) this.f$0;
        }
    }
}
