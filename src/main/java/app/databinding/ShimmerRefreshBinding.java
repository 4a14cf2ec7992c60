/*
 * Holds a ConstraintLayout root with a RecyclerView, a ShimmerFrameLayout and a
 * SwipeRefreshLayout. All four are passed in already found and stay fixed for the binding's life.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerRefreshBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    public final SwipeRefreshLayout refreshLayout;

    public ShimmerRefreshBinding(
            @NonNull ConstraintLayout view,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = view;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.refreshLayout = refreshLayout;
    }
}
