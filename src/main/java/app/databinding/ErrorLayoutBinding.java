package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/**
 * View binding of layout galderix_booking_instance_list_page_fragment (written by hand, as the ViewBinding generator would): a recurring desk booking's instances, upcoming or past.
 */
public final class ErrorLayoutBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewPlaceholder;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewBookings;
    @NonNull
    public final android.widget.TextView textViewNoBookings;

    private ErrorLayoutBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewPlaceholder,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewBookings,
            @NonNull android.widget.TextView textViewNoBookings) {
        this.rootView = rootView;
        this.recyclerViewPlaceholder = recyclerViewPlaceholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerViewBookings = recyclerViewBookings;
        this.textViewNoBookings = textViewNoBookings;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.galderix_booking_instance_list_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerViewPlaceholder;
            androidx.recyclerview.widget.RecyclerView recyclerViewPlaceholder = rootView.findViewById(id);
            if (recyclerViewPlaceholder == null) break missingId;
            id = R.id.swipeRefreshLayout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.recyclerViewBookings;
            androidx.recyclerview.widget.RecyclerView recyclerViewBookings = rootView.findViewById(id);
            if (recyclerViewBookings == null) break missingId;
            id = R.id.textViewNoBookings;
            android.widget.TextView textViewNoBookings = rootView.findViewById(id);
            if (textViewNoBookings == null) break missingId;
            return new ErrorLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, recyclerViewPlaceholder, swipeRefreshLayout, recyclerViewBookings, textViewNoBookings);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
