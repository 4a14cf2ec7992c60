package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the bookings tab (booking_list_fragment): the status tabs, their pager, the loading
 * placeholder and the "no bookings" and "no connection" texts.
 */
public final class BookingListBinding {
    @NonNull
    private final View rootView;

    public final View pagePlaceholder;
    public final TabLayout tabBookings;
    public final TextView textViewNoBookings;
    public final TextView textViewNoConnection;
    public final ViewPager2 viewPagerBookings;
    /** Why bookings cannot be made (feature off or no rights), shown instead of the content. */
    public final TextView messageText;
    /** The tabs and pages, hidden while messageText shows. */
    public final View contentContainer;
    public final View createBookingButton;

    private BookingListBinding(@NonNull View rootView, @NonNull View pagePlaceholder, @NonNull TabLayout tabBookings,
            @NonNull TextView textViewNoBookings, @NonNull TextView textViewNoConnection,
            @NonNull ViewPager2 viewPagerBookings, @NonNull TextView messageText, @NonNull View contentContainer,
            @NonNull View createBookingButton) {
        this.rootView = rootView;
        this.pagePlaceholder = pagePlaceholder;
        this.tabBookings = tabBookings;
        this.textViewNoBookings = textViewNoBookings;
        this.textViewNoConnection = textViewNoConnection;
        this.viewPagerBookings = viewPagerBookings;
        this.messageText = messageText;
        this.contentContainer = contentContainer;
        this.createBookingButton = createBookingButton;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.booking_list_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static BookingListBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.pagePlaceholder, ViewIds.tabBookings, ViewIds.textViewNoBookings,
                ViewIds.textViewNoConnection, ViewIds.viewPagerBookings, ViewIds.textViewMessage, ViewIds.itemContainer,
                ViewIds.buttonCreate};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new BookingListBinding(root, views[0], (TabLayout) views[1], (TextView) views[2], (TextView) views[3],
                (ViewPager2) views[4], (TextView) views[5], views[6], views[7]);
    }
}
