/*
 * Handles a click on an event instance. It logs, then copies the checkbox's current state into the
 * adapter's checked-state map and sends the details with that state to the adapter's listener.
 * Unlike EventCheckBoxClickListener, it does not flip the box.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.event.model.EventInstanceDetails;

import app.databinding.InstanceItemBinding;
import kotlin.Pair;

public final class EventRowClickListener implements View.OnClickListener {
  public final EventInstanceAdapter.EventInstanceViewHolder holder;

  public final EventInstanceDetails details;

  public final EventInstanceAdapter adapter;

  public final int position;

  public final InstanceItemBinding binding;

  public EventRowClickListener(int position, EventInstanceDetails details,
      InstanceItemBinding binding, EventInstanceAdapter.EventInstanceViewHolder holder,
      EventInstanceAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
    this.position = position;
    this.binding = binding;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    holder.getLazyValue().debug(new EventCheckBoxLogLambda(position, details));
    // Whatever the box shows when this runs is stored unchanged under the position.
    adapter.getCheckedStates().put(position, binding.checkBox.isChecked());
    adapter.getOnItemClickedListener().accept(position, new Pair<>(details, binding.checkBox.isChecked()));
  }
}
