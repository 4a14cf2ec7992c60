package com.assaabloy.lorvotor.api.ble;

/** The app's side of reader visibility: a {@link ReaderVisibilityListener} registered with the scan. */
public interface ReaderVisibilityCallback extends ReaderVisibilityListener {
}
