/*
 * Groups a ConstraintLayout root, a RecyclerView, a ShimmerFrameLayout and a message TextView into
 * final fields, so a screen reaches all four through one object. No view lookup happens here.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerRecyclerBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView messageText;

    public ShimmerRecyclerBinding(
            @NonNull ConstraintLayout view,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmer,
            @NonNull TextView messageText
    ) {
        this.rootView = view;
        this.recyclerView = recyclerView;
        // The argument named shimmer is kept under shimmerLayout.
        this.shimmerLayout = shimmer;
        this.messageText = messageText;
    }
}
