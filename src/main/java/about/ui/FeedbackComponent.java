package about.ui;

/**
 * Implemented by the component that hosts {@link FeedbackFragment}; the Hilt base casts its
 * component to this type. The fragment has no injected members, so the contract is empty.
 */
public interface FeedbackComponent {
}
