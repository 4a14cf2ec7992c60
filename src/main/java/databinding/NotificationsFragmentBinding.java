package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout notifications_fragment (written by hand, as the ViewBinding generator would): the notification inbox (list, placeholder list, pull-to-refresh).
 */
public final class NotificationsFragmentBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewEvents;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewPlaceholder;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private NotificationsFragmentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewEvents,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewPlaceholder,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerViewEvents = recyclerViewEvents;
        this.recyclerViewPlaceholder = recyclerViewPlaceholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.notifications_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerViewEvents;
            androidx.recyclerview.widget.RecyclerView recyclerViewEvents = rootView.findViewById(id);
            if (recyclerViewEvents == null) break missingId;
            id = R.id.recyclerViewPlaceholder;
            androidx.recyclerview.widget.RecyclerView recyclerViewPlaceholder = rootView.findViewById(id);
            if (recyclerViewPlaceholder == null) break missingId;
            id = R.id.swipeRefreshLayout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break missingId;
            return new NotificationsFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, recyclerViewEvents, recyclerViewPlaceholder, swipeRefreshLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
