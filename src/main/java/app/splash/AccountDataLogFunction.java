/*
 * Supplies a fixed log message through Kotlin's Function0: an integer selector chosen at
 * construction picks the result, and invoke returns it on demand.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountDataLogFunction implements Function0 {
    public final int together;

    public AccountDataLogFunction(int i) {
        this.together = i;
    }

    @Override
    public final Object invoke() {
        // Selector 0 returns the profile-fetch message; any other value returns Unit.INSTANCE
        // rather than a string.
        switch (this.together) {
            case 0:
                int state = MainActivity.DEFAULT_STATE;
                return "initializeAccountData:fetchUserProfile: Fetching user profile info...";
            default:
                return Unit.INSTANCE;
        }
    }
}
