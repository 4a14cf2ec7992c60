/*
 * Binds a CoordinatorLayout screen with a close button and two choice buttons. inflate builds the
 * layout and hands its root to bind. bind finds each button by id in turn and throws with the
 * resource name of the first one that is absent. firstButton and secondButton are Button-typed
 * references to the same objects as buttonOneTime and buttonRecurring.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout booking_type_selection_fragment: the choice between a one-time and a recurring booking, and the close button.
 */
public final class CoordinatorTwoButtonBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton buttonClose;
    @NonNull
    public final MaterialButton buttonOneTime;
    @NonNull
    public final MaterialButton buttonRecurring;
    /** The one-time booking button, as {@link #buttonOneTime}. */
    public final Button firstButton;
    /** The recurring booking button, as {@link #buttonRecurring}. */
    public final Button secondButton;

    /**
     * Private: bind is the only way in, and it calls this only after all three buttons were found.
     */
    private CoordinatorTwoButtonBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonOneTime, @NonNull MaterialButton buttonRecurring) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOneTime = buttonOneTime;
        this.buttonRecurring = buttonRecurring;
        this.firstButton = buttonOneTime;
        this.secondButton = buttonRecurring;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is false here so that inflate returns the layout root, not parent. The
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.booking_type_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorTwoButtonBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first, so the message after the block names the exact
        // missing view, such as R.id.buttonRecurring when only that one is absent.
        int id;
        missingId: {
            id = R.id.buttonClose;
            MaterialButton buttonClose = rootView.findViewById(id);
            if (buttonClose == null) break missingId;
            id = R.id.buttonOneTime;
            MaterialButton buttonOneTime = rootView.findViewById(id);
            if (buttonOneTime == null) break missingId;
            id = R.id.buttonRecurring;
            MaterialButton buttonRecurring = rootView.findViewById(id);
            if (buttonRecurring == null) break missingId;
            // Throws ClassCastException here if the layout's root is not a CoordinatorLayout.
            return new CoordinatorTwoButtonBinding((CoordinatorLayout) rootView, buttonClose, buttonOneTime, buttonRecurring);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
