/*
 * Handles a click on a galderix row. It logs the click lazily, inverts the row's checkbox, stores
 * the resulting state in the adapter's checked map and hands the details paired with that state to
 * the adapter's listener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails;

import app.databinding.InstanceItemBinding;
import kotlin.Pair;

/**
 * Handles a click on the galderix row. The checkbox is flipped here because a row click does not
 * toggle it.
 */
public final class GalderixRowClickListener implements View.OnClickListener {
  public final GalderixBookingAdapter.GalderixViewHolder holder;

  public final InstanceItemBinding binding;

  public final GalderixBookingInstanceDetails details;

  public final GalderixBookingAdapter adapter;

  public final int position;

  public GalderixRowClickListener(int position, GalderixBookingInstanceDetails details,
      InstanceItemBinding binding, GalderixBookingAdapter.GalderixViewHolder holder,
      GalderixBookingAdapter adapter) {
    this.holder = holder;
    this.binding = binding;
    this.adapter = adapter;
    this.position = position;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    holder.getClickSubject().debug(new GalderixClickLogLambda(position, details));
    // The inversion must come before the reads. For example, if the box was unchecked, the map
    // gets true for this position and the listener receives Pair(details, true), all in one click.
    binding.checkBox.setChecked(!binding.checkBox.isChecked());
    adapter.getCheckedItems().put(position, binding.checkBox.isChecked());
    adapter.getOnItemClickedListener().accept(position, new Pair<>(details, binding.checkBox.isChecked()));
  }
}
