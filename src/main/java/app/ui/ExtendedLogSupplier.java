/*
 * Maps an id set at construction to one action on a single captured object, which is read and cast
 * only when invoke runs. Most ids format a message from an object of the id's expected type. Id 6
 * navigates a MainActivity back and returns Unit. Any id outside 0 to 6 formats an Editable.
 */
package app.ui;

import android.content.Intent;
import android.text.Editable;

import com.jalletia.common.model.Resource;
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.viewxt.TextInputSelection;

import java.util.ArrayList;

import app.format.LogFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.text.MessageFormatter;

public final class ExtendedLogSupplier implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public ExtendedLogSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                // LogFormatter.format takes the style value first and the prefix second.
                return LogFormatter.format(((TextInputSelection) obj).getDefStyleRes(), "initView: defStyleRes = ");
            case 1:
                return "toLockerRequestFeedbackInfoDbEntity: object = " + (LockerRequestFeedbackInfoDbEntity) obj;
            case 2:
                return "onCreate: offices = " + (ArrayList) obj;
            case 3:
                return "onNewIntent: intent = " + (Intent) obj;
            case 4:
                return "setupCurrentAccountInfo: cachedFullName = " + (String) obj;
            case 5:
                {
                    // A null message passes null as the second argument of
                    // MessageFormatter.concat. Otherwise the message gets a leading newline, so
                    // "Timeout" is passed as "\nTimeout".
                    String message = ((Resource) obj).getMessage();
                    return MessageFormatter.concat("setCurrentAccount: Failed to initialize.",
                            message != null ? "\n".concat(message) : null);
                }
            case 6:
                ((MainActivity) obj).navigateBack(null);
                return Unit.INSTANCE;
            default:
                // A null Editable prints as "null".
                return "isValidPasswordConfirmation: new = " + (Editable) obj;
        }
    }
}
