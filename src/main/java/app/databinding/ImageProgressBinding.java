/*
 * Holds a ConstraintLayout root with an ImageView, a ProgressBar and a message TextView. Each is
 * set once through the constructor from views the caller has already found, and the fields are
 * final, so a binding always refers to the same views.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageProgressBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView messageText;

    public ImageProgressBinding(
            @NonNull ConstraintLayout view,
            @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView messageText
    ) {
        this.rootView = view;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }
}
