package app.event.cancellation;

/** Hilt base of {@link EventListFragment}: the event screens' base, {@link BaseFragment}. */
public abstract class EventBaseFragment extends BaseFragment {
}
