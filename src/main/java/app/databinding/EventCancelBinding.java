package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/**
 * View binding of layout event_cancellation_fragment (written by hand, as the ViewBinding generator would): cancelling a meeting or some of its instances, with the dates cancelled and the reason.
 */
public final class EventCancelBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonCancel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewEvents;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditReason;
    @NonNull
    public final android.widget.TextView textViewHeader;

    private EventCancelBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.google.android.material.button.MaterialButton buttonCancel,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewEvents,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditReason,
            @NonNull android.widget.TextView textViewHeader) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.recyclerViewEvents = recyclerViewEvents;
        this.textInputEditReason = textInputEditReason;
        this.textViewHeader = textViewHeader;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_cancellation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventCancelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonCancel;
            com.google.android.material.button.MaterialButton buttonCancel = rootView.findViewById(id);
            if (buttonCancel == null) break missingId;
            id = R.id.recyclerViewEvents;
            androidx.recyclerview.widget.RecyclerView recyclerViewEvents = rootView.findViewById(id);
            if (recyclerViewEvents == null) break missingId;
            id = R.id.textInputEditReason;
            com.google.android.material.textfield.TextInputEditText textInputEditReason = rootView.findViewById(id);
            if (textInputEditReason == null) break missingId;
            id = R.id.textViewHeader;
            android.widget.TextView textViewHeader = rootView.findViewById(id);
            if (textViewHeader == null) break missingId;
            return new EventCancelBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonCancel, recyclerViewEvents, textInputEditReason, textViewHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
