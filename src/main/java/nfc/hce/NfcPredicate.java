/*
 * Adds no members to AttemptNfcPredicate; build2 installs one on the builder.
 */
package nfc.hce;

import com.assaabloy.mobilekeys.api.hce.AttemptNfcPredicate;

public interface NfcPredicate extends AttemptNfcPredicate {}
