/*
 * Wraps a NestedScrollView root and one action MaterialButton, both set once through the
 * constructor from views the caller has already found.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

public final class ScrollActionBinding {
    @NonNull
    public final NestedScrollView rootView;

    public final MaterialButton actionButton;

    public ScrollActionBinding(
            @NonNull NestedScrollView view,
            @NonNull MaterialButton actionButton,
            @NonNull CardView card
    ) {
        this.rootView = view;
        this.actionButton = actionButton;
    }
}
