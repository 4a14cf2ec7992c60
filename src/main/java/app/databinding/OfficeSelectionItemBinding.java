package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.di3.ViewIds;
import app.views.ViewFinder;

/** Views of an office_selection_item row: the office, its building and address, and the check mark. */
public final class OfficeSelectionItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView officeNameText;
    @NonNull
    public final TextView buildingNameText;
    @NonNull
    public final TextView addressText;

    private OfficeSelectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImage,
            @NonNull TextView officeNameText, @NonNull TextView buildingNameText, @NonNull TextView addressText) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.officeNameText = officeNameText;
        this.buildingNameText = buildingNameText;
        this.addressText = addressText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Throws when the row lacks one of the views, naming the first one missing. */
    @NonNull
    public static OfficeSelectionItemBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.imageViewCheck, ViewIds.textViewOfficeName, ViewIds.textViewBuildingName, ViewIds.textViewAddress};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new OfficeSelectionItemBinding((ConstraintLayout) root, (ImageView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3]);
    }
}
