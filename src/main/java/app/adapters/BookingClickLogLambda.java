/*
 * A Function0 giving the debug line for a booking row click. The details' string form is built
 * only when invoke is called; for position 0 the line starts "itemView.setOnClickListener: item
 * (0) = ".
 */
package app.adapters;

import com.jalletia.one.facility.model.BookingInstanceDetails;

import kotlin.jvm.functions.Function0;

public final class BookingClickLogLambda implements Function0 {
  public final int position;

  public final BookingInstanceDetails details;

  public BookingClickLogLambda(int position, BookingInstanceDetails details) {
    this.position = position;
    this.details = details;
  }

  @Override
  public Object invoke() {
    return "itemView.setOnClickListener: item (" + position + ") = " + details;
  }
}
