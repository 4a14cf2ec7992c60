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

/** Views of the past_event_item row that its adapter binds. */
public final class PastEventItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewCancelled;
    @NonNull
    public final TextView textViewDate;
    @NonNull
    public final TextView textViewEventTitle;
    @NonNull
    public final TextView textViewTime;
    @NonNull
    public final TextView textViewType;
    @NonNull
    public final TextView textViewVenue;

    private PastEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewCancelled, @NonNull TextView textViewDate, @NonNull TextView textViewEventTitle, @NonNull TextView textViewTime, @NonNull TextView textViewType, @NonNull TextView textViewVenue) {
        this.rootView = rootView;
        this.textViewCancelled = textViewCancelled;
        this.textViewDate = textViewDate;
        this.textViewEventTitle = textViewEventTitle;
        this.textViewTime = textViewTime;
        this.textViewType = textViewType;
        this.textViewVenue = textViewVenue;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PastEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.past_event_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static PastEventItemBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.textViewCancelled, ViewIds.textViewDate, ViewIds.textViewEventTitle, ViewIds.textViewTime, ViewIds.textViewType, ViewIds.textViewVenue};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new PastEventItemBinding((ConstraintLayout) root, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
