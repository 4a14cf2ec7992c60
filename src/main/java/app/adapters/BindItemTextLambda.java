/*
 * A Function0 that builds a debug line for a credit row. The view text is read inside invoke, so
 * the line shows what the TextView holds at that moment, not at construction.
 */
package app.adapters;

import kotlin.jvm.functions.Function0;

public final class BindItemTextLambda implements Function0 {
  public final int position;

  public final BookingCreditAdapter.BookingCreditViewHolder holder;

  public BindItemTextLambda(int position, BookingCreditAdapter.BookingCreditViewHolder holder) {
    this.position = position;
    this.holder = holder;
  }

  @Override
  public Object invoke() {
    return "onBindViewHolder: items[" + position + "] = " + holder.getCreditView().getText();
  }
}
