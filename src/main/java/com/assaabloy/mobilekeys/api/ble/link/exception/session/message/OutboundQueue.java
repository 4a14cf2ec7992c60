package com.assaabloy.mobilekeys.api.ble.link.exception.session.message;

import java.util.ArrayList;
import java.util.List;

/** The packets of the response waiting to be read by the reader, and the index of the next one. */
public final class OutboundQueue {
    public List<ParsedMessage> messages = new ArrayList<>();
    public int index;
}
