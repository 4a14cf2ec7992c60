package app.ui;

import app.splash.ContentActivity;

import com.jalletia.one.view.activity.MainActivity;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 logs a Date; any other kind casts to MainActivity and goes back (openScreen(null)).
 */
public final class ActivityCloseAction implements Function0 {
    public final Object t;
    public final int kind;
    public ActivityCloseAction(final Object p, final int k) {
        kind = k;
        this.t = p;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            /* adjustInitialTime: nextTime = */
            case 0: return "adjustInitialTime: nextTime = " + (Date) t;
            // The margin read is unused; opening the screen is the only effect of this case.
            default: final MainActivity activity = (MainActivity) t; final int val = ContentActivity.marginPx;
                activity.openScreen(null);
                return Unit.INSTANCE;
        }
    }
}
