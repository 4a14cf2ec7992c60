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

/** Views of the account_item row that its adapter binds. */
public final class AccountItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewAddress;
    @NonNull
    public final TextView textViewBuildingName;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final TextView textViewOfficeName;

    private AccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewAddress, @NonNull TextView textViewBuildingName, @NonNull TextView textViewName, @NonNull TextView textViewOfficeName) {
        this.rootView = rootView;
        this.textViewAddress = textViewAddress;
        this.textViewBuildingName = textViewBuildingName;
        this.textViewName = textViewName;
        this.textViewOfficeName = textViewOfficeName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.account_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static AccountItemBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.textViewAddress, ViewIds.textViewBuildingName, ViewIds.textViewName, ViewIds.textViewOfficeName};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new AccountItemBinding((ConstraintLayout) root, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3]);
    }
}
