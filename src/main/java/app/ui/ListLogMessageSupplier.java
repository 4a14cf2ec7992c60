/*
 * Function0 that, for four kinds, casts the captured value and builds a log message from it,
 * querying some objects at invoke time.
 */
package app.ui;

import app.text.MessageFormatter;
import com.google.android.gms.tasks.Task;
import com.jalletia.one.view.activity.SplashActivity;

import app.login2.LoginFragment;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListLogMessageSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public ListLogMessageSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                File file = (File) this.value;
                // exists() checks the file system on each invoke, so the message reports the
                // file's state when logged, not when captured.
                return ("createIntent:     exists = " + file.exists());
            case 1:
                int i = SplashActivity.UPDATE_REQUEST_CODE;
                Task task = (Task) this.value;
                // isComplete is read when invoked, so the same supplier can report false earlier
                // and true later.
                return ("checkPendingUpdate: task.isComplete = " + task.isComplete());
            case 2:
                List list = (List) this.value;
                return "load: dataList = " + list;
            default:
                LoginFragment loginFragment = (LoginFragment) this.value;
                return MessageFormatter.format("onCreate: registrationToken = ", loginFragment.getDeviceId());
        }
    }
}
