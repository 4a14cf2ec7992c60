/*
 * TrustedDeviceHiltFragment casts its generated component to this type to inject
 * ResetPasswordFragment.
 */
package app.login2;

public interface TrustedDeviceInjector {
    void inject(ResetPasswordFragment resetPasswordFragment);
}
