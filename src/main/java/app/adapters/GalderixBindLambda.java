package app.adapters;

import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails;

import kotlin.jvm.functions.Function0;

/**
 * Lazy debug message for a bound galderix row, so the details string is built only when the message
 * is requested.
 */
public final class GalderixBindLambda implements Function0 {
  public final int position;

  public final GalderixBookingInstanceDetails details;

  public GalderixBindLambda(int position, GalderixBookingInstanceDetails details) {
    this.position = position;
    this.details = details;
  }

  @Override
  public Object invoke() {
    return "onBindViewHolder: item (" + position + ") = " + details;
  }
}
