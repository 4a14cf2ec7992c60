/*
 * Binds a CoordinatorLayout screen that holds a close button and two choice buttons. inflate
 * creates the view tree and passes it to bind, which looks up each required button by id. bind
 * either returns a binding or throws, naming the first button it could not find. The one-time and
 * recurring buttons can also be reached through the Button-typed primaryButton and secondaryButton
 * fields, which point at the same objects.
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
 * View binding of layout event_type_selection_fragment: the choice between a one-time and a recurring event, and the close button.
 */
public final class CoordinatorButtonPairBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton buttonClose;
    @NonNull
    public final MaterialButton buttonOneTime;
    @NonNull
    public final MaterialButton buttonRecurring;
    /** The one-time event button, as {@link #buttonOneTime}. */
    public final Button primaryButton;
    /** The recurring event button, as {@link #buttonRecurring}. */
    public final Button secondaryButton;

    /**
     * Private, so every instance comes from bind after all three buttons were found.
     */
    private CoordinatorButtonPairBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonOneTime, @NonNull MaterialButton buttonRecurring) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOneTime = buttonOneTime;
        this.buttonRecurring = buttonRecurring;
        this.primaryButton = buttonOneTime;
        this.secondaryButton = buttonRecurring;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is passed as false and the view is added by hand below, so the returned
        // root is the inflated layout itself rather than the parent.
        View root = inflater.inflate(R.layout.event_type_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorButtonPairBinding bind(@NonNull View rootView) {
        // id always holds the id last looked up, so after a break it names the missing view. For
        // example, when buttonOneTime is absent, id is R.id.buttonOneTime.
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
            // This cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
            return new CoordinatorButtonPairBinding((CoordinatorLayout) rootView, buttonClose, buttonOneTime, buttonRecurring);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
