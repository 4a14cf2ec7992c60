package com.app.core.crypto;

import app.crypto.ApduMessage;

/** The only key kind the card cipher accepts; {@link #resolve} prepares it for use. */
public interface LoginFragment extends ApduMessage {
    void resolve();
}
