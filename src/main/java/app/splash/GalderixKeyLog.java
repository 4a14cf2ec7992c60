/*
 * Holds a string key and a kind set at construction, and builds a fresh log line each time invoke
 * runs. A null key prints as null.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Same key, two message formats: kind 0 for goBack, others for the galderix listener.
 */
public final class GalderixKeyLog implements Function0 {
    public final int kind;
    public final String key;

    public GalderixKeyLog(String str, int i) {
        this.kind = i;
        this.key = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = this.key;
                int state = MainActivity.DEFAULT_STATE;
                // With key "home", kind 0 gives goBack: name = home and kind 1 gives
                // setupGalderixListener: key = home.
                return "goBack: name = " + str;
            default:
                return "setupGalderixListener: key = " + this.key;
        }
    }
}
