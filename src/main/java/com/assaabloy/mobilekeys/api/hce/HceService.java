package com.assaabloy.mobilekeys.api.hce;

import android.nfc.cardemulation.HostApduService;

/** The SDK's card-emulation service: the app's manifest declares a subclass of it to open doors over NFC. */
public abstract class HceService extends HostApduService {
}
