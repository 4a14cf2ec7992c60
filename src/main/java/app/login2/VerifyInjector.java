/*
 * PasswordHiltFragment casts its generated component to this type to inject ReLoginFragment.
 */
package app.login2;

public interface VerifyInjector {
    void inject(ReLoginFragment reLoginFragment);
}
