package com.assaabloy.mobilekeys.api.ble.scan;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;

import org.jetbrains.annotations.NotNull;

/**
 * This interface represents a trigger for opening with a reader.
 */
public interface OpeningTrigger2 {

    /**
     * Runs the trigger.
     * @param reader the reader to open with
     * @param openingType Opening type
     * @param flag additional boolean flag
     */
    void run(
        @NotNull Reader reader,
        @NotNull OpeningType openingType,
        boolean flag);

}
