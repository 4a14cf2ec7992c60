/*
 * A Function0 producing a debug line that carries the position and event details. The details'
 * string is formed only when invoke is called; for position 4 it starts
 * "checkBoxInstance.setOnClickListener: item (4) = ".
 */
package app.adapters;

import com.jalletia.one.event.model.EventInstanceDetails;

import kotlin.jvm.functions.Function0;

public final class EventCheckBoxLogLambda implements Function0 {
  public final int position;

  public final EventInstanceDetails details;

  public EventCheckBoxLogLambda(int position, EventInstanceDetails details) {
    this.position = position;
    this.details = details;
  }

  @Override
  public Object invoke() {
    return "checkBoxInstance.setOnClickListener: item (" + position + ") = " + details;
  }
}
