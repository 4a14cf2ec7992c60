/*
 * Wraps one of four deferred actions, chosen by an integer code, as a no-argument Kotlin function.
 * Code 0 sets a Compose boolean state to true; codes 1, 2 and any other code build a log line from
 * the stored value.
 */
package account.ui;

import androidx.compose.runtime.MutableState;
import androidx.paging.CombinedLoadStates;

import com.jalletia.one.utils.LoginType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugLogAction implements Function0 {
    public final int kind;
    public final Object value;

    public DebugLogAction(Object obj, int type) {
        this.kind = type;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch casts value to the type its code expects, so a mismatched value makes invoke
        // throw ClassCastException; for example kind 1 with the String "abc" returns "checkIn:
        // qrCode = abc".
        switch (this.kind) {
            case 0:
                ((MutableState<Boolean>) this.value).setValue(true);
                return Unit.INSTANCE;
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("checkIn: qrCode = ");
                sb.append((String) this.value);
                return sb.toString();
            case 2:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("handleVerificationSuccess: loginType = ");
                sb2.append((LoginType) this.value);
                return sb2.toString();
            default:
                StringBuilder sb3 = new StringBuilder();
                sb3.append("loadStateFlow: loadState = ");
                sb3.append((CombinedLoadStates) this.value);
                return sb3.toString();
        }
    }
}
