package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;

/** Views of the floor_item row that its adapter binds. */
public final class FloorItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewCheck;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView textViewFloor;

    private FloorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewCheck, @NonNull ProgressBar progress, @NonNull TextView textViewFloor) {
        this.rootView = rootView;
        this.imageViewCheck = imageViewCheck;
        this.progress = progress;
        this.textViewFloor = textViewFloor;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.floor_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static FloorItemBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.imageViewCheck, ViewIds.progress, ViewIds.textViewFloor};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new FloorItemBinding((ConstraintLayout) root, (ImageView) views[0], (ProgressBar) views[1], (TextView) views[2]);
    }
}
