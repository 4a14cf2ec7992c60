package app.event.cancellation;

/**
 * Empty interface that HiltFragmentAlt casts its generated component to.
 */
public interface EventMarker {
}
