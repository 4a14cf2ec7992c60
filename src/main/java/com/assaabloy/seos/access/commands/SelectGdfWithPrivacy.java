package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.auth.PrivacyKeyset;

/**
 * Selects the global data file, answered under the privacy keys.
 */
public final class SelectGdfWithPrivacy extends SelectWithPrivacy {

    public SelectGdfWithPrivacy(PrivacyKeyset privacyKeyset) {
        super(privacyKeyset, (byte) 0x00);
    }
}
