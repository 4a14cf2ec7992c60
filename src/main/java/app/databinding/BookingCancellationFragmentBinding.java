package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of booking_cancellation_fragment.xml: the views its screen looks up. */
public final class BookingCancellationFragmentBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final RecyclerView recyclerViewBookings;

    @NonNull
    public final TextInputEditText textInputEditReason;

    @NonNull
    public final TextView textViewHeader;

    private BookingCancellationFragmentBinding(@NonNull View rootView, @NonNull MaterialButton buttonCancel, @NonNull RecyclerView recyclerViewBookings, @NonNull TextInputEditText textInputEditReason, @NonNull TextView textViewHeader) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.recyclerViewBookings = recyclerViewBookings;
        this.textInputEditReason = textInputEditReason;
        this.textViewHeader = textViewHeader;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingCancellationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingCancellationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.booking_cancellation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingCancellationFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonCancel;
            MaterialButton buttonCancel = rootView.findViewById(id);
            if (buttonCancel == null) break missingId;
            id = R.id.recyclerViewBookings;
            RecyclerView recyclerViewBookings = rootView.findViewById(id);
            if (recyclerViewBookings == null) break missingId;
            id = R.id.textInputEditReason;
            TextInputEditText textInputEditReason = rootView.findViewById(id);
            if (textInputEditReason == null) break missingId;
            id = R.id.textViewHeader;
            TextView textViewHeader = rootView.findViewById(id);
            if (textViewHeader == null) break missingId;
            return new BookingCancellationFragmentBinding(rootView, buttonCancel, recyclerViewBookings, textInputEditReason, textViewHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
