/*
 * Serves two roles on one captured target: as a popup menu listener it copies the clicked item's
 * title into an EditText, and as a Task continuation it chains a successful result into a
 * SuccessContinuation. The interface in use decides which type the target must have.
 */
package app.ui;

import androidx.appcompat.widget.PopupMenu;

import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TitleMenuListener implements PopupMenu.OnMenuItemClickListener, Continuation {
    public final Object target;

    public TitleMenuListener(Object obj) {
        this.target = obj;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning true marks the click as handled; a target that is not an EditText throws
        // ClassCastException.
        CharSequence title = menuItem.getTitle();
        ((EditText) this.target).setText(title);
        return true;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        // A successful task continues with the success continuation; a failed one passes its
        // exception on, and a cancelled one stays cancelled.
        if (task.isSuccessful()) {
            return ((SuccessContinuation) this.target).then(task.getResult());
        }
        Exception exception = task.getException();
        return exception != null ? Tasks.forException(exception) : Tasks.forCanceled();
    }
}
