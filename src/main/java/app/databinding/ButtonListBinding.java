/*
 * Holds three views of one screen, an action MaterialButton, a ConstraintLayout and a
 * RecyclerView, as public final fields that the constructor sets once.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ButtonListBinding {
    public final MaterialButton actionButton;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    /**
     * Nothing is looked up here, so callers must find each view before they build the binding.
     */
    public ButtonListBinding(
            @NonNull CoordinatorLayout view,
            @NonNull MaterialButton actionButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView
    ) {
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }
}
