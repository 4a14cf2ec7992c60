/*
 * LoginHiltFragment casts its generated component to this type to inject LoginChoicesFragment.
 */
package app.login2;

public interface LoginInjector {
    void inject(LoginChoicesFragment loginChoicesFragment);
}
