package app.splash;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * With 0 the object must be a ContentActivity and its runtime class's simple name is logged;
 * otherwise it must be a Throwable.
 */
public final class BackPressLogFunction implements Function0 {
    public final int value;
    public final Object together;

    public BackPressLogFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.together;
        switch (this.value) {
            case 0:
                int margin = ContentActivity.marginPx;
                return Reflection.getOrCreateKotlinClass(((ContentActivity) obj).getClass()).getSimpleName()
                        + ".handleOnBackPressed";
            default:
                return "processEndPointCatchingExceptions: IOException.  cause = " + ((Throwable) obj);
        }
    }
}
