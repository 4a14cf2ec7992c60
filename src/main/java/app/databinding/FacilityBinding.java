package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Views of the booking_list_page_fragment layout that its screen binds. */
public final class FacilityBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewFree;
    @NonNull
    public final Button buttonCreate;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerViewBookings;
    @NonNull
    public final ShimmerFrameLayout recyclerViewPlaceholder;

    private FacilityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewFree, @NonNull Button buttonCreate, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerViewBookings, @NonNull ShimmerFrameLayout recyclerViewPlaceholder) {
        this.rootView = rootView;
        this.textViewFree = textViewFree;
        this.buttonCreate = buttonCreate;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerViewBookings = recyclerViewBookings;
        this.recyclerViewPlaceholder = recyclerViewPlaceholder;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FacilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.booking_list_page_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static FacilityBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.textViewFree, ViewIds.buttonCreate, ViewIds.swipeRefreshLayout, ViewIds.recyclerViewBookings, ViewIds.recyclerViewPlaceholder};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new FacilityBinding((ConstraintLayout) root, (TextView) views[0], (Button) views[1], (SwipeRefreshLayout) views[2], (RecyclerView) views[3], (ShimmerFrameLayout) views[4]);
    }
}
