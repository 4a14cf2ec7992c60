/*
 * Injection contract that HiltFragmentBase calls once per fragment on attach.
 */
package app.mobileaccess.ui;

public interface QrFragmentInjector {
	void inject(MobileAccessFragment fragment);
}
