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

/** Views of the smart_control_item_light row that its adapter binds. */
public final class SmartControlItemLightBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    public final ImageView imageViewSwitch;
    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final TextView textViewState;

    private SmartControlItemLightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewSwitch, @NonNull ConstraintLayout itemContainer, @NonNull ProgressBar progress, @NonNull TextView textViewName, @NonNull TextView textViewState) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.imageViewSwitch = imageViewSwitch;
        this.itemContainer = itemContainer;
        this.progress = progress;
        this.textViewName = textViewName;
        this.textViewState = textViewState;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartControlItemLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.smart_control_item_light, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static SmartControlItemLightBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.imageViewIcon, ViewIds.imageViewSwitch, ViewIds.itemContainer, ViewIds.progress, ViewIds.textViewName, ViewIds.textViewState};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new SmartControlItemLightBinding((ConstraintLayout) root, (ImageView) views[0], (ImageView) views[1], (ConstraintLayout) views[2], (ProgressBar) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
