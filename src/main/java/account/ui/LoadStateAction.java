/*
 * Holds one of two deferred actions picked by an integer code: code 0 sets a Compose boolean state
 * to true, and any other code builds a log line from a Resource's status.
 */
package account.ui;

import androidx.compose.runtime.MutableState;

import com.jalletia.common.model.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadStateAction implements Function0 {
    public final int kind;
    public final Object value;

    public LoadStateAction(Object obj, int type) {
        this.kind = type;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // value is cast per branch, so it must be a MutableState for code 0 and a Resource for
        // every other code.
        switch (this.kind) {
            case 0:
                ((MutableState<Boolean>) this.value).setValue(true);
                return Unit.INSTANCE;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("fetchInitializationData: status = ");
                sb.append(((Resource) this.value).getStatus());
                return sb.toString();
        }
    }
}
