/*
 * Binds a CoordinatorLayout screen with a close button, three choice buttons and a
 * ConstraintLayout Group. bind walks the required ids in a fixed order and stops at the first view
 * it cannot find, throwing with that view's resource name. Otherwise it hands all five views to
 * the private constructor. contentGroup is a second reference to the same Group as
 * groupAdvancedBooking, so changing visibility through either one affects the same views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout galderix_type_selection_fragment: the choice between a quick, a one-time and a recurring hot-desk booking, the group of the advanced (one-time and recurring) choices, and the close button.
 */
public final class CoordinatorGroupBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton buttonClose;
    @NonNull
    public final MaterialButton buttonOneTime;
    @NonNull
    public final MaterialButton buttonQuick;
    @NonNull
    public final MaterialButton buttonRecurring;
    @NonNull
    public final Group groupAdvancedBooking;
    /** The advanced booking group, as {@link #groupAdvancedBooking}. */
    public final Group contentGroup;

    /**
     * Only bind calls this, so every field is non-null once a binding exists.
     */
    private CoordinatorGroupBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonOneTime, @NonNull MaterialButton buttonQuick, @NonNull MaterialButton buttonRecurring, @NonNull Group groupAdvancedBooking) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOneTime = buttonOneTime;
        this.buttonQuick = buttonQuick;
        this.buttonRecurring = buttonRecurring;
        this.groupAdvancedBooking = groupAdvancedBooking;
        this.contentGroup = groupAdvancedBooking;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created without a parent and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the view afterwards keeps root as the layout's own root, which
        // bind needs for its lookups and for the cast below.
        View root = inflater.inflate(R.layout.galderix_type_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorGroupBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. A break leaves it on the missing view, e.g.
        // R.id.buttonQuick when the first two buttons were found but that one was not.
        int id;
        missingId: {
            id = R.id.buttonClose;
            MaterialButton buttonClose = rootView.findViewById(id);
            if (buttonClose == null) break missingId;
            id = R.id.buttonOneTime;
            MaterialButton buttonOneTime = rootView.findViewById(id);
            if (buttonOneTime == null) break missingId;
            id = R.id.buttonQuick;
            MaterialButton buttonQuick = rootView.findViewById(id);
            if (buttonQuick == null) break missingId;
            id = R.id.buttonRecurring;
            MaterialButton buttonRecurring = rootView.findViewById(id);
            if (buttonRecurring == null) break missingId;
            id = R.id.groupAdvancedBooking;
            Group groupAdvancedBooking = rootView.findViewById(id);
            if (groupAdvancedBooking == null) break missingId;
            // The cast fails with ClassCastException unless the layout's root is a
            // CoordinatorLayout.
            return new CoordinatorGroupBinding((CoordinatorLayout) rootView, buttonClose, buttonOneTime, buttonQuick, buttonRecurring, groupAdvancedBooking);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
