/*
 * A Function0 producing a debug line for an event row click. The text is built only when invoke
 * runs; for position 1 it starts "itemView.setOnClickListener: item (1) = ", followed by the
 * details' string.
 */
package app.adapters;

import com.jalletia.one.event.model.EventInstanceDetails;

import kotlin.jvm.functions.Function0;

public final class EventClickLogLambda implements Function0 {
  public final int position;

  public final EventInstanceDetails details;

  public EventClickLogLambda(int position, EventInstanceDetails details) {
    this.position = position;
    this.details = details;
  }

  @Override
  public Object invoke() {
    return "itemView.setOnClickListener: item (" + position + ") = " + details;
  }
}
