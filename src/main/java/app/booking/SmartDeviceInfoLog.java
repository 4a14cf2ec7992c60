/*
 * Builds a message on demand: type 0 appends a SmartDeviceListInfo, and any other type quotes the
 * first capture group of a regex MatchResult between single quotes.
 */
package app.booking;

import com.jalletia.one.facility.model.SmartDeviceListInfo;

import kotlin.jvm.functions.Function0;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;

public final class SmartDeviceInfoLog implements Function0 {
    public final int type;
    public final Object value;

    public SmartDeviceInfoLog(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "subscribeToRtdb: info = " + ((SmartDeviceListInfo) this.value);
            default:
                String str = "removeUnitFromVenue: unitNumberInVenue = '";
                MatchResult matchResult = (MatchResult) this.value;
                // Index 1 is the first capture group; index 0 would be the whole match.
                MatchGroup matchGroupVar = matchResult.getGroups().get(1);
                String str2 = null;
                // A group that took no part in the match is null, and str2 then stays null when
                // passed to the join helper.
                if (matchGroupVar != null) {
                    str2 = matchGroupVar.getValue();
                }
                return androidx.compose.runtime.d_2.a(str, str2, "'");
        }
    }
}
