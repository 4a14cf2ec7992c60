/*
 * The component returned by AccountHiltFragment.generatedComponent() is cast to this type.
 */
package app.login2;

public interface AccountInjector {
    void inject(VerifyTrustedDeviceFragment verifyTrustedDeviceFragment);
}
