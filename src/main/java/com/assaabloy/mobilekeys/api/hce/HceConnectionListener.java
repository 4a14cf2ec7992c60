package com.assaabloy.mobilekeys.api.hce;

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;

/** Told when an NFC (HCE) session with a reader opens, reports information, or closes. */
public interface HceConnectionListener {
    void onHceSessionOpened();

    void onHceSessionInfo(ReaderConnectionInfoType infoType);

    /** {@code reason} is the code the session closed with. */
    void onHceSessionClosed(int reason);
}
