/*
 * Declares the method InjectedPasswordFragment calls on its component to inject a
 * UserTypeFragment.
 */
package app.signup;

public interface SignUpInjector {
    void inject(UserTypeFragment fragment);
}
