package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.domain.Oid;

/**
 * Selects an application file by its OID, or the first of the further OIDs the card holds, answered under the privacy keys.
 */
public final class SelectAdfWithPrivacy extends SelectWithPrivacy {

    public SelectAdfWithPrivacy(PrivacyKeyset privacyKeyset, Oid oid, Oid... oids) {
        super(privacyKeyset, (byte) 0x00, join(oid, oids));
    }
}
