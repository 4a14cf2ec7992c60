package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout event_instance_list_fragment (written by hand, as the ViewBinding generator would): a recurring meeting's occurrences (tabs and pager).
 */
public final class EventInstanceListFragmentBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabEvents;

    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPagerEvents;

    private EventInstanceListFragmentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.google.android.material.tabs.TabLayout tabEvents,
            @NonNull android.widget.ProgressBar progress,
            @NonNull androidx.viewpager2.widget.ViewPager2 viewPagerEvents) {
        this.rootView = rootView;
        this.tabEvents = tabEvents;
        this.progress = progress;
        this.viewPagerEvents = viewPagerEvents;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventInstanceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventInstanceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_instance_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventInstanceListFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tabEvents;
            com.google.android.material.tabs.TabLayout tabEvents = rootView.findViewById(id);
            if (tabEvents == null) break missingId;
            id = R.id.progress;
            android.widget.ProgressBar progress = rootView.findViewById(id);
            if (progress == null) break missingId;
            id = R.id.viewPagerEvents;
            androidx.viewpager2.widget.ViewPager2 viewPagerEvents = rootView.findViewById(id);
            if (viewPagerEvents == null) break missingId;
            return new EventInstanceListFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tabEvents, progress, viewPagerEvents);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
