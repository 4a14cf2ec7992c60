package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of layout floor_list_fragment: the floor list, its loading placeholder, the info text and the
 * "no floors" text. FloorListFragment looks the views up and builds it.
 */
public final class FloorListBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerViewFloors;
    @NonNull
    public final ShimmerFrameLayout recyclerViewPlaceholder;
    @NonNull
    public final TextView textViewInfo;
    @NonNull
    public final TextView textViewNoFloors;

    public FloorListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewFloors,
            @NonNull ShimmerFrameLayout recyclerViewPlaceholder, @NonNull TextView textViewInfo,
            @NonNull TextView textViewNoFloors) {
        this.rootView = rootView;
        this.recyclerViewFloors = recyclerViewFloors;
        this.recyclerViewPlaceholder = recyclerViewPlaceholder;
        this.textViewInfo = textViewInfo;
        this.textViewNoFloors = textViewNoFloors;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
