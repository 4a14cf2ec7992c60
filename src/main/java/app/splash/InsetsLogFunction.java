/*
 * Runs one of three branches on a stored object, picked by an integer selector: two build log
 * strings, the third calls navigateToMain on a LoginFragment and returns Unit.
 */
package app.splash;

import app.functions.MobileAccessConfiguration;
import app.login2.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InsetsLogFunction implements Function0 {
    public final int value;
    /**
     * Must be a ContentActivity for 0, a MobileAccessConfiguration for 1, and a LoginFragment for
     * any other selector.
     */
    public final Object together;

    public InsetsLogFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return "onApplyWindowInsets: hasNavigationBar = " + ((ContentActivity) this.together).getPendingFlag();
            case 1:
                return "provideMobileAccessConfiguration: appId = " + ((MobileAccessConfiguration) this.together).getAppId();
            default:
                ((LoginFragment) this.together).navigateToMain();
                return Unit.INSTANCE;
        }
    }
}
