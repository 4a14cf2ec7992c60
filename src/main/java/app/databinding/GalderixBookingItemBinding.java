package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;

/** Views of the galderix_booking_item row that its adapter binds. */
public final class GalderixBookingItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewGalderix;
    @NonNull
    public final TextView textViewDate;
    @NonNull
    public final TextView textViewPeriod;
    @NonNull
    public final TextView textViewReferenceNumber;
    @NonNull
    public final TextView textViewRecurring;
    @NonNull
    public final TextView textViewCheckedIn;
    @NonNull
    public final TextView textViewCancelled;
    @NonNull
    public final TextView textViewPast;

    private GalderixBookingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewGalderix, @NonNull TextView textViewDate, @NonNull TextView textViewPeriod, @NonNull TextView textViewReferenceNumber, @NonNull TextView textViewRecurring, @NonNull TextView textViewCheckedIn, @NonNull TextView textViewCancelled, @NonNull TextView textViewPast) {
        this.rootView = rootView;
        this.textViewGalderix = textViewGalderix;
        this.textViewDate = textViewDate;
        this.textViewPeriod = textViewPeriod;
        this.textViewReferenceNumber = textViewReferenceNumber;
        this.textViewRecurring = textViewRecurring;
        this.textViewCheckedIn = textViewCheckedIn;
        this.textViewCancelled = textViewCancelled;
        this.textViewPast = textViewPast;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalderixBookingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.galderix_booking_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static GalderixBookingItemBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.textViewGalderix, ViewIds.textViewDate, ViewIds.textViewPeriod, ViewIds.textViewReferenceNumber, ViewIds.textViewRecurring, ViewIds.textViewCheckedIn, ViewIds.textViewCancelled, ViewIds.textViewPast};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new GalderixBookingItemBinding((ConstraintLayout) root, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7]);
    }
}
