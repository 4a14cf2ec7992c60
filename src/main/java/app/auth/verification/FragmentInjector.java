/*
 * Hilt injection hook that a component implements to inject a card details fragment.
 */
package app.auth.verification;

public interface FragmentInjector {
	void injectCardDetailsFragment(CardDetailsFragment cardDetailsFragment);
}
