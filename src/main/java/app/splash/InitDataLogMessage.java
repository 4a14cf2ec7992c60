/*
 * Builds a debug line from one value whose type depends on kind: an InitializationResponse, a
 * Firebase DataSnapshot or a security type. ResourceStatusHandler uses kind 0 after a load
 * succeeds.
 */
package app.splash;

import com.google.firebase.database.DataSnapshot;
import com.jalletia.one.config.model.InitializationResponse;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.utils.SecurityGuardManager;

import kotlin.jvm.functions.Function0;

public final class InitDataLogMessage implements Function0 {
    public final int kind;
    public final Object value;

    public InitDataLogMessage(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = MainActivity.DEFAULT_STATE;
                return "fetchInitializationData: initializationData = " + ((InitializationResponse) this.value);
            case 1:
                DataSnapshot dataSnapshot = (DataSnapshot) this.value;
                // Key and value are read from the snapshot when invoke runs. For example, key
                // floor with value 3 gives getLiftInfoFlow: onDataChange: floor = 3.
                return "getLiftInfoFlow: onDataChange: " + dataSnapshot.getKey() + " = " + dataSnapshot.getValue();
            default:
                return "handleLoginSuccess: type = " + ((SecurityGuardManager.SecurityType) this.value);
        }
    }
}
