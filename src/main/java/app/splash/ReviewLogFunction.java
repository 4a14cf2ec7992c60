/*
 * Builds a log line from a stored object chosen by an integer selector: 0 prints a Resource's data
 * as the fetched user profile, any other value prints a Date for the review request.
 */
package app.splash;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class ReviewLogFunction implements Function0 {
    public final int value;
    /**
     * Must be a Resource for selector 0 and a Date otherwise; concatenation turns a null getData()
     * result into "null".
     */
    public final Object together;

    public ReviewLogFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.together;
        switch (this.value) {
            case 0:
                int state = MainActivity.DEFAULT_STATE;
                return "initializeAccountData:fetchUserProfile: userProfile = " + ((Resource) obj).getData();
            default:
                return "requestInAppReview: today = " + (Date) obj;
        }
    }
}
