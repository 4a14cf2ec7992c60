/*
 * Handles a click on a booking list item. It passes the captured position and
 * BookingDetailsResponse to the listener that the view holder returns at click time.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.facility.model.BookingDetailsResponse;

public final class BookingDetailsClickListener implements View.OnClickListener {
  public final BookingListAdapter.BookingViewHolder holder;

  public final int position;

  public final BookingDetailsResponse details;

  public BookingDetailsClickListener(BookingListAdapter.BookingViewHolder holder, int position,
      BookingDetailsResponse details) {
    this.holder = holder;
    this.position = position;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    // The position is the one captured when the listener was made.
    holder.getItemClickListener().accept(position, details);
  }
}
