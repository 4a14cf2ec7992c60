/*
 * Adds no members to NfcParameters; NfcConfigurator implements it.
 */
package nfc.hce;

import com.assaabloy.mobilekeys.api.hce.NfcParameters;

public interface NfcParamsProvider extends NfcParameters {}
