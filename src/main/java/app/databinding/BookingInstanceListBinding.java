package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.R;

/** View binding of booking_instance_list_page_fragment.xml: the views its screen looks up. */
public final class BookingInstanceListBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView recyclerViewBookings;
    @NonNull
    public final RecyclerView recyclerViewPlaceholder;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView textViewNoBookings;
    @NonNull
    public final android.widget.TextView textViewError;

    private BookingInstanceListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerViewBookings, @NonNull RecyclerView recyclerViewPlaceholder, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull android.widget.TextView textViewNoBookings, @NonNull android.widget.TextView textViewError) {
        this.rootView = rootView;
        this.recyclerViewBookings = recyclerViewBookings;
        this.recyclerViewPlaceholder = recyclerViewPlaceholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewNoBookings = textViewNoBookings;
        this.textViewError = textViewError;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingInstanceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingInstanceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.booking_instance_list_page_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingInstanceListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerViewBookings;
            RecyclerView recyclerViewBookings = rootView.findViewById(id);
            if (recyclerViewBookings == null) break missingId;
            id = R.id.recyclerViewPlaceholder;
            RecyclerView recyclerViewPlaceholder = rootView.findViewById(id);
            if (recyclerViewPlaceholder == null) break missingId;
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.textViewNoBookings;
            android.widget.TextView textViewNoBookings = rootView.findViewById(id);
            if (textViewNoBookings == null) break missingId;
            id = R.id.errorTextView;
            android.widget.TextView textViewError = rootView.findViewById(id);
            if (textViewError == null) break missingId;
            return new BookingInstanceListBinding(rootView, recyclerViewBookings, recyclerViewPlaceholder, swipeRefreshLayout, textViewNoBookings, textViewError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
