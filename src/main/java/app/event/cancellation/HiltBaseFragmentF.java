package app.event.cancellation;

/** Hilt base of {@link UpcomingEventsFragment}: the event screens' base, {@link BaseFragment}. */
public abstract class HiltBaseFragmentF extends BaseFragment {
}
