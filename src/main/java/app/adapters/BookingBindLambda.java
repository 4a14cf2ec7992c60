/*
 * A Function0 that returns a debug line for a bound booking row. The details' string form is built
 * only when invoke runs; for position 3 it starts "onBindViewHolder: item (3) = ".
 */
package app.adapters;

import com.jalletia.one.facility.model.BookingInstanceDetails;

import kotlin.jvm.functions.Function0;

public final class BookingBindLambda implements Function0 {
  public final int position;

  public final BookingInstanceDetails details;

  public BookingBindLambda(int position, BookingInstanceDetails details) {
    this.position = position;
    this.details = details;
  }

  @Override
  public Object invoke() {
    return "onBindViewHolder: item (" + position + ") = " + details;
  }
}
