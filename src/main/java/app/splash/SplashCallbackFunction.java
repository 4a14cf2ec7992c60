/*
 * One-argument callback whose stored object and integer selector decide the action: 0 makes the
 * SplashActivity check the session, any other value sends the received string to a
 * LoginChoicesFragment's event channel.
 */
package app.splash;

import app.login2.LoginChoicesFragment;
import app.ui.StartPickerLogSupplier;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplashCallbackFunction implements Function1 {
    public final int value;
    public final Object together;

    public SplashCallbackFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        Object obj = this.together;
        // The cast runs before the switch, so a non-String argument throws even under selector 0,
        // which ignores it.
        String text = (String) arg;
        switch (this.value) {
            case 0:
                int code = SplashActivity.DEFAULT_CODE;
                ((SplashActivity) obj).checkSession();
                return Unit.INSTANCE;
            default:
                ((LoginChoicesFragment) obj).getEvents().debug(new StartPickerLogSupplier(text, 3));
                return Unit.INSTANCE;
        }
    }
}
