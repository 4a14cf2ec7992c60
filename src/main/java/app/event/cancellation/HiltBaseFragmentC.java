package app.event.cancellation;

/** Hilt base of {@link EventInstanceListFragment}: the event screens' base, {@link BaseFragment}. */
public abstract class HiltBaseFragmentC extends BaseFragment {
}
