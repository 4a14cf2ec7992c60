package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.domain.Oid;

/**
 * Selects an application file by its OIDs through the extended (administrative) select, answered under the privacy keys.
 */
public final class AdminSelectAdfWithPrivacy extends SelectWithPrivacy {

    public AdminSelectAdfWithPrivacy(PrivacyKeyset privacyKeyset, Oid oid, Oid... oids) {
        super(privacyKeyset, (byte) 0x01, join(oid, oids));
    }
}
