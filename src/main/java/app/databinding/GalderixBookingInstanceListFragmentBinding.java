package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/**
 * View binding of layout galderix_booking_instance_list_fragment (written by hand, as the ViewBinding generator would): the upcoming and past tabs of a recurring hot-desk booking's instances.
 */
public final class GalderixBookingInstanceListFragmentBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabBookings;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPagerBookings;

    private GalderixBookingInstanceListFragmentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.google.android.material.tabs.TabLayout tabBookings,
            @NonNull androidx.viewpager2.widget.ViewPager2 viewPagerBookings) {
        this.rootView = rootView;
        this.tabBookings = tabBookings;
        this.viewPagerBookings = viewPagerBookings;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalderixBookingInstanceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalderixBookingInstanceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.galderix_booking_instance_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalderixBookingInstanceListFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tabBookings;
            com.google.android.material.tabs.TabLayout tabBookings = rootView.findViewById(id);
            if (tabBookings == null) break missingId;
            id = R.id.viewPagerBookings;
            androidx.viewpager2.widget.ViewPager2 viewPagerBookings = rootView.findViewById(id);
            if (viewPagerBookings == null) break missingId;
            return new GalderixBookingInstanceListFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tabBookings, viewPagerBookings);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
