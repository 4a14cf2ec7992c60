package app.adapters;

import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails;

import kotlin.jvm.functions.Function0;

/**
 * Lazy debug message for a galderix row click, so the details string is built only when the message
 * is requested.
 */
public final class GalderixClickLogLambda implements Function0 {
  public final int position;

  public final GalderixBookingInstanceDetails details;

  public GalderixClickLogLambda(int position, GalderixBookingInstanceDetails details) {
    this.position = position;
    this.details = details;
  }

  @Override
  public Object invoke() {
    return "itemView.setOnClickListener: item (" + position + ") = " + details;
  }
}
