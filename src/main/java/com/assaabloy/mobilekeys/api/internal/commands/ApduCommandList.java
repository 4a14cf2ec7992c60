/*
 * Holds a public list of APDU commands that starts empty; callers add to it and read it directly.
 */
package com.assaabloy.mobilekeys.api.internal.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;

import java.util.ArrayList;
import java.util.List;

public final class ApduCommandList {
    public final List<ApduCommand> commands = new ArrayList<ApduCommand>();
}
