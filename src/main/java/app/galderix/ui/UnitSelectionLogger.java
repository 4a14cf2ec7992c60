/*
 * Builds a log message lazily, chosen by kind: nonzero treats the subject as the selected
 * UnitInfo, and zero treats it as a OneTimeBookingFragment whose end times are listed.
 */
package app.galderix.ui;

import cache.SrgbColorspace;

import com.jalletia.one.common.model.UnitInfo;

import kotlin.jvm.functions.Function0;

/** Log message for the end times or the selected unit. */
public final class UnitSelectionLogger implements Function0 {

  public final int kind;

  public final Object subject;

  public UnitSelectionLogger(Object subject, int kind) {
    this.kind = kind; this.subject = subject;
  }

  @Override
  public final Object invoke() {
    String message;
    if (this.kind != 0) {
      // The subject must match the kind, or the cast throws ClassCastException when the message is
      // built.
      message = "setDetails: selectedUnit = " + (UnitInfo) this.subject;
    } else {
      message = SrgbColorspace.appendList(
        "fetchStartTimes: endTimes = ", ((OneTimeBookingFragment) this.subject).getEndTimeList());
    }
    return message;
  }
}
