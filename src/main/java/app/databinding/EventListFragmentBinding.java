package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout event_list_fragment (written by hand, as the ViewBinding generator would): the events tab (tabs, pager, empty and offline texts).
 */
public final class EventListFragmentBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.view.View loadingView;

    @NonNull
    public final android.view.View pagePlaceholder;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabEvents;

    @NonNull
    public final android.widget.TextView textViewNoConnection;

    @NonNull
    public final android.widget.TextView textViewNoEvents;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPagerEvents;

    private EventListFragmentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull android.view.View loadingView,
            @NonNull android.view.View pagePlaceholder,
            @NonNull com.google.android.material.tabs.TabLayout tabEvents,
            @NonNull android.widget.TextView textViewNoConnection,
            @NonNull android.widget.TextView textViewNoEvents,
            @NonNull androidx.viewpager2.widget.ViewPager2 viewPagerEvents) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.pagePlaceholder = pagePlaceholder;
        this.tabEvents = tabEvents;
        this.textViewNoConnection = textViewNoConnection;
        this.textViewNoEvents = textViewNoEvents;
        this.viewPagerEvents = viewPagerEvents;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventListFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loadingView;
            android.view.View loadingView = rootView.findViewById(id);
            if (loadingView == null) break missingId;
            id = R.id.pagePlaceholder;
            android.view.View pagePlaceholder = rootView.findViewById(id);
            if (pagePlaceholder == null) break missingId;
            id = R.id.tabEvents;
            com.google.android.material.tabs.TabLayout tabEvents = rootView.findViewById(id);
            if (tabEvents == null) break missingId;
            id = R.id.textViewNoConnection;
            android.widget.TextView textViewNoConnection = rootView.findViewById(id);
            if (textViewNoConnection == null) break missingId;
            id = R.id.textViewNoEvents;
            android.widget.TextView textViewNoEvents = rootView.findViewById(id);
            if (textViewNoEvents == null) break missingId;
            id = R.id.viewPagerEvents;
            androidx.viewpager2.widget.ViewPager2 viewPagerEvents = rootView.findViewById(id);
            if (viewPagerEvents == null) break missingId;
            return new EventListFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, loadingView, pagePlaceholder, tabEvents, textViewNoConnection, textViewNoEvents, viewPagerEvents);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
