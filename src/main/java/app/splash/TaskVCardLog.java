/*
 * Produces a log line about either a Google Play services Task's completion or a vCard's telephone
 * numbers, chosen by kind.
 */
package app.splash;

import com.google.android.gms.tasks.Task;
import com.jalletia.one.view.activity.SplashActivity;

import cache.SrgbColorspace;

import ezvcard.VCard;

import kotlin.jvm.functions.Function0;

public final class TaskVCardLog implements Function0 {
    public final int kind;
    public final Object value;

    public TaskVCardLog(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = SplashActivity.SPLASH_STATE;
                // Completion is checked when invoke runs, so the line shows the task's state at
                // that moment, for example startUpdate: task.isComplete = false.
                return ("" + "startUpdate: task.isComplete = " + ((Task) this.value).isComplete());
            default:
                VCard vCard = (VCard) this.value;
                return SrgbColorspace.appendList("buildVCardData: telephoneNumbers = ", vCard.getTelephoneNumbers());
        }
    }
}
