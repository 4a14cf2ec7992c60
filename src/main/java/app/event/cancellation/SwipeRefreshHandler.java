package app.event.cancellation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Passes a swipe-to-refresh request on to the events screen.
 *
 * @see UpcomingEventsFragment
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final UpcomingEventsFragment owner;

    public SwipeRefreshHandler(UpcomingEventsFragment owner) {
        this.owner = owner;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // A swipe always passes TRUE, so every pull-to-refresh asks maybeLoadEvents with the flag
        // set.
        Boolean bool = Boolean.TRUE;
        this.owner.maybeLoadEvents(bool);
    }
}
