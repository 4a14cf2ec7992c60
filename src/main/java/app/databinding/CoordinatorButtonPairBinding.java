package app.databinding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The MaterialButton argument is dropped. primaryButton holds the separate Button passed as
 * primary.
 */
public final class CoordinatorButtonPairBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    public final Button primaryButton;
    public final Button secondaryButton;

    public CoordinatorButtonPairBinding(
            @NonNull CoordinatorLayout view,
            @NonNull MaterialButton primaryButton,
            @NonNull Button primary,
            @NonNull Button secondary

    ) {
        this.rootView = view;
        // Assigns from primary, not from the MaterialButton parameter that has the same name as
        // this field.
        this.primaryButton = primary;
        this.secondaryButton = secondary;
    }
}
