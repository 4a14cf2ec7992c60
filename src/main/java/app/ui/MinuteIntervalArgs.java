/*
 * Reads the ARG_MINUTE_INTERVALS entry from a Bundle as a TimePicker.MinuteIntervals through the
 * class-typed getSerializable overload.
 */
package app.ui;

import android.os.Bundle;

import com.jalletia.one.viewxt.TimePicker;

import java.io.Serializable;

public final class MinuteIntervalArgs {
    public static Serializable getMinuteIntervals(Bundle bundle) {
        return bundle.getSerializable("ARG_MINUTE_INTERVALS", TimePicker.MinuteIntervals.class);
    }
}
