package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/**
 * View binding of layout galderix_list_page_fragment (written by hand, as the ViewBinding generator would): one status page (upcoming or past) of the hot-desk bookings, with the create button of its empty state. GalderixBookingListFragment looks the views up itself and builds it through the constructor.
 */
public final class FragmentBookingListBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.Button buttonCreate;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewBookings;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout recyclerViewPlaceholder;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView textViewFree;

    public FragmentBookingListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull android.widget.Button buttonCreate,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewBookings,
            @NonNull com.facebook.shimmer.ShimmerFrameLayout recyclerViewPlaceholder,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
            @NonNull android.widget.TextView textViewFree) {
        this.rootView = rootView;
        this.buttonCreate = buttonCreate;
        this.recyclerViewBookings = recyclerViewBookings;
        this.recyclerViewPlaceholder = recyclerViewPlaceholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewFree = textViewFree;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.galderix_list_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookingListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonCreate;
            android.widget.Button buttonCreate = rootView.findViewById(id);
            if (buttonCreate == null) break missingId;
            id = R.id.recyclerViewBookings;
            androidx.recyclerview.widget.RecyclerView recyclerViewBookings = rootView.findViewById(id);
            if (recyclerViewBookings == null) break missingId;
            id = R.id.recyclerViewPlaceholder;
            com.facebook.shimmer.ShimmerFrameLayout recyclerViewPlaceholder = rootView.findViewById(id);
            if (recyclerViewPlaceholder == null) break missingId;
            id = R.id.swipeRefreshLayout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.textViewFree;
            android.widget.TextView textViewFree = rootView.findViewById(id);
            if (textViewFree == null) break missingId;
            return new FragmentBookingListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonCreate, recyclerViewBookings, recyclerViewPlaceholder, swipeRefreshLayout, textViewFree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
