package app.ui;

import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

/**
 * One wrapper used two ways: as a menu listener target must be an EditText, and as a Task
 * continuation it must be a SuccessContinuation.
 */
public final class TitleMenuListener implements androidx.appcompat.widget.y0_2.b_2, Continuation {
    public final Object target;

    public TitleMenuListener(Object obj) {
        this.target = obj;
    }

    @Override // androidx.appcompat.widget.y0_2.b_2
    public void onMenuItemClick(MenuItem menuItem) {
        // Copies the clicked item's title into the text field.
        CharSequence title = menuItem.getTitle();
        ((EditText) this.target).setText(title);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return CrashlyticsWorker.g((SuccessContinuation) this.target, task);
    }
}
