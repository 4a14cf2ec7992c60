package com.assaabloy.mobilekeys.api.hce;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

/** Whether the device can open readers over NFC with host card emulation, and whether NFC is on. */
public final class NfcSupportHelper {
    private NfcSupportHelper() {
    }

    /** The device has NFC hardware. */
    public static boolean supportsNfc(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /** The app holds the NFC permission. */
    public static boolean hasNfcPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.NFC) == PackageManager.PERMISSION_GRANTED;
    }

    /** NFC is switched on. */
    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** NFC is supported and on, the device emulates cards and the app may use NFC. */
    public static boolean isNfcHceEnabled(Context context) {
        return supportsNfc(context)
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)
                && hasNfcPermission(context)
                && isNfcEnabled(context);
    }
}
