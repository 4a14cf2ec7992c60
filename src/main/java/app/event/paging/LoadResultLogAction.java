/*
 * Combines several deferred actions in one Function0 class, chosen by the variant number passed
 * with a target object at construction. Variants 0 to 2 cast the target to a paging load result, a
 * String key or a TimeSlotInfo and return a log message containing it. Any other variant casts the
 * target to MainActivity, calls openScreen(null) and returns Unit.
 */
package app.event.paging;


import app.splash.ContentActivity;

import com.jalletia.one.galderix.model.TimeSlotInfo;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadResultLogAction implements Function0<Object> {
    public final int variant;
    public final Object target;

    public LoadResultLogAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        // The target's runtime type must match the variant given to the constructor, or the cast
        // in that branch throws ClassCastException.
        switch (i) {
            case 0:
                androidx.paging.PagingSource.LoadResult<?, ?> result = (androidx.paging.PagingSource.LoadResult<?, ?>) obj;
                return "load: result = " + result;
            case 1:
                String key = (String) obj;
                return "fragmentResultListener: key = " + key;
            case 2:
                TimeSlotInfo startTime = (TimeSlotInfo) obj;
                return "setupGalderixListener: startTime = " + startTime;
            default:
                MainActivity mainActivity = (MainActivity) obj;
                int i2 = ContentActivity.marginPx;
                mainActivity.openScreen(null);
                return Unit.INSTANCE;
        }
    }
}
