/*
 * Wraps a NestedScrollView root and a MaterialButton exposed as actionButton, both set once
 * through the constructor.
 */
package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

public final class ScrollSingleButtonBinding {
    @NonNull
    public final NestedScrollView rootView;

    public final MaterialButton actionButton;

    public ScrollSingleButtonBinding(
            @NonNull NestedScrollView view,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull MaterialButton buttonOne,
            @NonNull TextView descriptionText
    ) {
        this.rootView = view;
        // actionButton is the MaterialButton argument buttonOne, not either of the Button-typed
        // arguments.
        this.actionButton = buttonOne;
    }
}
