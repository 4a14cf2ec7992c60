/*
 * VerifyHiltFragment casts its generated component to this type to inject LoginFragment.
 */
package app.login2;

public interface ProfileInjector {
    void inject(LoginFragment loginFragment);
}
