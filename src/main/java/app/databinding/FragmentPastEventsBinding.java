package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout past_events_fragment (written by hand, as the ViewBinding generator would): the past meetings list.
 */
public final class FragmentPastEventsBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView textViewNoEvents;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewPlaceholder;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewEvents;

    private FragmentPastEventsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull android.widget.TextView textViewNoEvents,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewPlaceholder,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewEvents) {
        this.rootView = rootView;
        this.textViewNoEvents = textViewNoEvents;
        this.recyclerViewPlaceholder = recyclerViewPlaceholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerViewEvents = recyclerViewEvents;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPastEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPastEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.past_events_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPastEventsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textViewNoEvents;
            android.widget.TextView textViewNoEvents = rootView.findViewById(id);
            if (textViewNoEvents == null) break missingId;
            id = R.id.recyclerViewPlaceholder;
            androidx.recyclerview.widget.RecyclerView recyclerViewPlaceholder = rootView.findViewById(id);
            if (recyclerViewPlaceholder == null) break missingId;
            id = R.id.swipeRefreshLayout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.recyclerViewEvents;
            androidx.recyclerview.widget.RecyclerView recyclerViewEvents = rootView.findViewById(id);
            if (recyclerViewEvents == null) break missingId;
            return new FragmentPastEventsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, textViewNoEvents, recyclerViewPlaceholder, swipeRefreshLayout, recyclerViewEvents);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
