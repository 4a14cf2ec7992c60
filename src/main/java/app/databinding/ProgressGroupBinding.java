/*
 * Holds a content Group, two progress bars, a CoordinatorLayout and a message TextView for a
 * ConstraintLayout screen. All are set once from views the caller has already found.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ProgressGroupBinding {
    public final Group contentGroup;
    public final ProgressBar progressBar;
    public final ProgressBar secondaryProgressBar;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView messageText;

    /**
     * Arguments are stored by position, and progressBar and secondaryProgressBar share a type, so
     * swapping them compiles but exchanges the two fields.
     */
    public ProgressGroupBinding(
            @NonNull ConstraintLayout view,
            @NonNull Group contentGroup,
            @NonNull ProgressBar progressBar,
            @NonNull ProgressBar secondaryProgressBar,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull TextView messageText
    ) {
        this.contentGroup = contentGroup;
        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.messageText = messageText;
    }
}
