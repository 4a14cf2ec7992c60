/*
 * Handles a click on a galderix checkbox. It logs through the holder's subject with a
 * ListItemClickLogger, writes the checkbox's state under the position in the adapter's checked
 * map, then passes the details with that same state to the adapter's listener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails;

import kotlin.Pair;

import app.booking.ListItemClickLogger;
import app.databinding.InstanceItemBinding;

/**
 * Handles a click on the galderix checkbox itself. The CheckBox has already toggled, so the new
 * state is recorded without toggling it again.
 */
public final class GalderixCheckBoxClickListener implements View.OnClickListener {
  public final GalderixBookingInstanceDetails details;

  public final GalderixBookingAdapter.GalderixViewHolder holder;

  public final int position;

  public final GalderixBookingAdapter adapter;

  public final InstanceItemBinding binding;

  public GalderixCheckBoxClickListener(int position, GalderixBookingInstanceDetails details,
      InstanceItemBinding binding, GalderixBookingAdapter.GalderixViewHolder holder,
      GalderixBookingAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
    this.position = position;
    this.binding = binding;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    holder.getClickSubject().debug(new ListItemClickLogger(position, details, 1));
    // The state is read twice, once for the map and once for the Pair. Nothing changes the box in
    // between, so both carry the same value, and the map entry exists before the listener runs.
    adapter.getCheckedItems().put(position, binding.checkBox.isChecked());
    adapter.getOnItemClickedListener().accept(position, new Pair<>(details, binding.checkBox.isChecked()));
  }
}
