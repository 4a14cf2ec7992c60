package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;
import com.google.android.material.button.MaterialButton;

/**
 * Views of booking_summary_fragment: what is being booked (title, date, time, facility), the
 * remaining credits link, the terms check box with its link, and the submit button (checkIn).
 */
public final class BookingSummaryBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView textViewDate;
    @NonNull
    public final TextView textViewTime;
    @NonNull
    public final TextView textViewFacility;
    @NonNull
    public final TextView textViewCredits;
    @NonNull
    public final CheckBox checkBoxTnc;
    @NonNull
    public final TextView textViewTnc;
    @NonNull
    public final MaterialButton checkIn;

    private BookingSummaryBinding(@NonNull View rootView, @NonNull TextView textViewTitle, @NonNull TextView textViewDate,
            @NonNull TextView textViewTime, @NonNull TextView textViewFacility, @NonNull TextView textViewCredits,
            @NonNull CheckBox checkBoxTnc, @NonNull TextView textViewTnc, @NonNull MaterialButton checkIn) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.textViewDate = textViewDate;
        this.textViewTime = textViewTime;
        this.textViewFacility = textViewFacility;
        this.textViewCredits = textViewCredits;
        this.checkBoxTnc = checkBoxTnc;
        this.textViewTnc = textViewTnc;
        this.checkIn = checkIn;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.booking_summary_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static BookingSummaryBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.textViewTitle, ViewIds.textViewDate, ViewIds.textViewTime, ViewIds.textViewFacility,
                ViewIds.textViewCredits, ViewIds.checkBoxTnc, ViewIds.textViewTnc, app.R.id.checkIn};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new BookingSummaryBinding(root, (TextView) views[0], (TextView) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4], (CheckBox) views[5], (TextView) views[6], (MaterialButton) views[7]);
    }
}
