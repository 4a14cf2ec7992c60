package com.assaabloy.mobilekeys.api.internal.commands;

import com.assaabloy.seos.access.apdu.ApduResult;

import java.util.ArrayList;
import java.util.List;

/** The response APDUs of an executed {@link ApduCommandList}, in the order of its commands. */
public final class ApduResponseSet {
    public final List<ApduResult> results;

    public ApduResponseSet(List<ApduResult> results) {
        this.results = new ArrayList<ApduResult>(results);
    }
}
