/*
 * Declares the method InjectedFragment calls on its component to inject a
 * SignUpAccountInfoFragment.
 */
package app.signup;

public interface LoginInjector {
    void inject(SignUpAccountInfoFragment fragment);
}
