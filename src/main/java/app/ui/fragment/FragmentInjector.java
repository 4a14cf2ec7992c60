/*
 * Injection entry point that InjectableFragment expects its generated component to implement.
 */
package app.ui.fragment;

import app.signup.OfficeSelectionFragment;

public interface FragmentInjector {
    void injectFragment(OfficeSelectionFragment fragment);
}
