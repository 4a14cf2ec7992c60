/*
 * Handles a click on an event instance row. It logs through the holder's lazy value, flips the
 * checkbox, stores the new state under the position in the adapter's checked-state map and sends
 * the details with that state to the adapter's listener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.event.model.EventInstanceDetails;

import app.databinding.InstanceItemBinding;
import kotlin.Pair;

public final class EventCheckBoxClickListener implements View.OnClickListener {
  public final EventInstanceAdapter.EventInstanceViewHolder holder;

  public final InstanceItemBinding binding;

  public final EventInstanceAdapter adapter;

  public final int position;

  public final EventInstanceDetails details;

  public EventCheckBoxClickListener(int position, EventInstanceDetails details,
      InstanceItemBinding binding, EventInstanceAdapter.EventInstanceViewHolder holder,
      EventInstanceAdapter adapter) {
    this.holder = holder;
    this.binding = binding;
    this.adapter = adapter;
    this.position = position;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    holder.getLazyValue().debug(new EventClickLogLambda(position, details));
    // The box is flipped before it is read. For example, if it was checked, false goes into the
    // map and Pair(details, false) goes to the listener.
    binding.checkBox.setChecked(!binding.checkBox.isChecked());
    adapter.getCheckedStates().put(position, binding.checkBox.isChecked());
    adapter.getOnItemClickedListener().accept(position, new Pair<>(details, binding.checkBox.isChecked()));
  }
}
