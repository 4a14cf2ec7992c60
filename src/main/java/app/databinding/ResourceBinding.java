package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.R;

/** View binding of event_instance_list_page_fragment.xml: the instances of a recurring meeting. */
public final class ResourceBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView recyclerViewEvents;
    @NonNull
    public final RecyclerView recyclerViewPlaceholder;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView textViewNoEvents;

    private ResourceBinding(@NonNull View rootView, @NonNull ProgressBar progress,
            @NonNull RecyclerView recyclerViewEvents, @NonNull RecyclerView recyclerViewPlaceholder,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewNoEvents) {
        this.rootView = rootView;
        this.progress = progress;
        this.recyclerViewEvents = recyclerViewEvents;
        this.recyclerViewPlaceholder = recyclerViewPlaceholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewNoEvents = textViewNoEvents;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_instance_list_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResourceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) break missingId;
            id = R.id.recyclerViewEvents;
            RecyclerView recyclerViewEvents = rootView.findViewById(id);
            if (recyclerViewEvents == null) break missingId;
            id = R.id.recyclerViewPlaceholder;
            RecyclerView recyclerViewPlaceholder = rootView.findViewById(id);
            if (recyclerViewPlaceholder == null) break missingId;
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.textViewNoEvents;
            TextView textViewNoEvents = rootView.findViewById(id);
            if (textViewNoEvents == null) break missingId;
            return new ResourceBinding(rootView, progress, recyclerViewEvents, recyclerViewPlaceholder, swipeRefreshLayout, textViewNoEvents);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
