package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/**
 * View binding of layout upcoming_events_fragment (written by hand, as the ViewBinding generator would): the upcoming meetings list with its new-meeting button.
 * UpcomingEventsFragment looks the views up itself and builds the binding through the constructor; textViewFree
 * is only checked for presence.
 */
public final class UpcomingEventsBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.Button buttonNewMeeting;
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowFree;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewEvents;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout recyclerViewPlaceholder;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    public UpcomingEventsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull android.widget.Button buttonNewMeeting,
            @NonNull androidx.constraintlayout.helper.widget.Flow flowFree,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewEvents,
            @NonNull com.facebook.shimmer.ShimmerFrameLayout recyclerViewPlaceholder,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.buttonNewMeeting = buttonNewMeeting;
        this.flowFree = flowFree;
        this.recyclerViewEvents = recyclerViewEvents;
        this.recyclerViewPlaceholder = recyclerViewPlaceholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpcomingEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpcomingEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.upcoming_events_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpcomingEventsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textViewFree;
            android.widget.TextView textViewFree = rootView.findViewById(id);
            if (textViewFree == null) break missingId;
            id = R.id.buttonNewMeeting;
            android.widget.Button buttonNewMeeting = rootView.findViewById(id);
            if (buttonNewMeeting == null) break missingId;
            id = R.id.recyclerViewPlaceholder;
            com.facebook.shimmer.ShimmerFrameLayout recyclerViewPlaceholder = rootView.findViewById(id);
            if (recyclerViewPlaceholder == null) break missingId;
            id = R.id.swipeRefreshLayout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.recyclerViewEvents;
            androidx.recyclerview.widget.RecyclerView recyclerViewEvents = rootView.findViewById(id);
            if (recyclerViewEvents == null) break missingId;
            id = R.id.flowFree;
            androidx.constraintlayout.helper.widget.Flow flowFree = rootView.findViewById(id);
            if (flowFree == null) break missingId;
            return new UpcomingEventsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonNewMeeting, flowFree, recyclerViewEvents, recyclerViewPlaceholder, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
