/*
 * Supplies a log value lazily through invoke, and the result depends only on the stored integer:
 * zero yields Unit.INSTANCE rather than text, while every other value, negatives included, yields
 * the same fetching-initialization-data message.
 */
package holder2;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitializationLog implements Function0 {
    public final int clio4LocationPickerFragment;
    public InitializationLog(int clio4LocationPickerFragment) {
        this.clio4LocationPickerFragment = clio4LocationPickerFragment;
    }
    @Override
    public final Object invoke() {
        int variant = this.clio4LocationPickerFragment;
        if (variant != 0) {
            int state = MainActivity.DEFAULT_STATE;
            return "fetchInitializationData: Fetching initialization data...";
        } else {
            return Unit.INSTANCE;
        }
    }
}
