/*
 * Declares the injection method that InjectedSignUpFragment calls on its component with an
 * OfficeSelectionFragment.
 */
package app.signup;

public interface ComponentInjector {
    void inject(OfficeSelectionFragment fragment);
}
