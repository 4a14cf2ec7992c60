package app.databinding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

/**
 * anchorButton is dropped. firstButton and secondButton are the Buttons passed after it.
 */
public final class CoordinatorTwoButtonBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    public final Button firstButton;
    public final Button secondButton;

    /**
     * The MaterialButton comes first but is not stored.
     */
    public CoordinatorTwoButtonBinding(
            @NonNull CoordinatorLayout view,
            @NonNull MaterialButton anchorButton,
            @NonNull Button firstButton,
            @NonNull Button secondButton
    ) {
        this.rootView = view;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
