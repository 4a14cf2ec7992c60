/*
 * Holds a ConstraintLayout root with a RecyclerView, a ShimmerFrameLayout placeholder and a
 * message TextView. The constructor sets each once from views the caller has already found.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView messageText;

    public ShimmerListBinding(
            @NonNull ConstraintLayout view,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmer,
            @NonNull TextView messageText
    ) {
        this.rootView = view;
        this.recyclerView = recyclerView;
        // The constructor's shimmer argument is stored as shimmerLayout.
        this.shimmerLayout = shimmer;
        this.messageText = messageText;
    }
}
