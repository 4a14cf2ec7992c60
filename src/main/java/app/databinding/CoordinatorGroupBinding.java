package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

/**
 * All four buttons are dropped. Only the root and the content group stay reachable.
 */
public final class CoordinatorGroupBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    public final Group contentGroup;

    /**
     * The button arguments are never read.
     */
    public CoordinatorGroupBinding(
            @NonNull CoordinatorLayout view,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton mediumButton,
            @NonNull MaterialButton larButton,
            @NonNull MaterialButton smallButton,
            @NonNull Group contentGroup
    ) {
        this.rootView = view;
        this.contentGroup = contentGroup;
    }
}
