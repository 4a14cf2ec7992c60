/*
 * Formats the extras Bundle captured at construction into a handleIntent log line.
 */
package app.splash;

import android.os.Bundle;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class IntentExtrasLogSupplier implements Function0 {
    public final Bundle extras;

    public IntentExtrasLogSupplier(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final Object invoke() {
        int tag = SplashActivity.DEFAULT_STATE;
        StringBuilder sb = new StringBuilder();
        sb.append("handleIntent: extras = ");
        // The Bundle's toString runs only at invoke time, so any change made to it after
        // construction appears in the message.
        sb.append(this.extras);
        return sb.toString();
    }
}
