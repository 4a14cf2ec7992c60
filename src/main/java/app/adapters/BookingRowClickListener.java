/*
 * Handles a click on a booking row. It logs the click lazily, flips the row's checkbox, records
 * the new state in the adapter's checked map and sends the details with that state to the
 * adapter's listener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.facility.model.BookingInstanceDetails;

import app.databinding.InstanceItemBinding;
import kotlin.Pair;

public final class BookingRowClickListener implements View.OnClickListener {
  public final BookingAdapter.BookingViewHolder holder;

  public final InstanceItemBinding binding;

  public final BookingInstanceDetails details;

  public final BookingAdapter adapter;

  public final int position;

  public BookingRowClickListener(int position, BookingInstanceDetails details,
      InstanceItemBinding binding, BookingAdapter.BookingViewHolder holder,
      BookingAdapter adapter) {
    this.holder = holder;
    this.binding = binding;
    this.adapter = adapter;
    this.position = position;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    holder.getClickSubject().debug(new BookingClickLogLambda(position, details));
    // The flip comes first so the map and the listener both get the new state. For example, an
    // unchecked box becomes checked, true is stored under the position, and Pair(details, true) is
    // sent.
    binding.checkBox.setChecked(!binding.checkBox.isChecked());
    adapter.getCheckedItems().put(position, binding.checkBox.isChecked());
    adapter.getOnItemClickedListener().accept(position, new Pair<>(details, binding.checkBox.isChecked()));
  }
}
