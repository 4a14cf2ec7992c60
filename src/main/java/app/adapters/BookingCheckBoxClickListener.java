/*
 * Handles a click on a booking row's checkbox. It logs the click through the holder's subject,
 * stores the box's current checked state under the position in the adapter's checked map, then
 * sends the details paired with that state to the adapter's listener. It does not flip the box
 * itself, unlike BookingRowClickListener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.facility.model.BookingInstanceDetails;

import app.ui.callbacks.ItemClickLogMessage;
import app.databinding.InstanceItemBinding;
import kotlin.Pair;

public final class BookingCheckBoxClickListener implements View.OnClickListener {
  public final BookingInstanceDetails details;

  public final BookingAdapter.BookingViewHolder holder;

  public final int position;

  public final BookingAdapter adapter;

  public final InstanceItemBinding binding;

  public BookingCheckBoxClickListener(int position, BookingInstanceDetails details,
      InstanceItemBinding binding, BookingAdapter.BookingViewHolder holder,
      BookingAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
    this.position = position;
    this.binding = binding;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    holder.getClickSubject().debug(new ItemClickLogMessage(position, 1, details));
    // The map is written before the listener runs, so a listener that reads the map already finds
    // this position's state.
    adapter.getCheckedItems().put(position, binding.checkBox.isChecked());
    adapter.getOnItemClickedListener().accept(position, new Pair<>(details, binding.checkBox.isChecked()));
  }
}
