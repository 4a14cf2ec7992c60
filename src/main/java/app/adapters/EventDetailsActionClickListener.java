package app.adapters;

import android.view.View;

import com.jalletia.one.event.model.EventDetailsResponse;

import app.callback.IndexedConsumer;

/**
 * Click handler for an event action item. holder.itemClickListener is cast to IndexedConsumer, so a
 * listener of any other type throws here.
 */
public final class EventDetailsActionClickListener implements View.OnClickListener {
  public final EventDetailsAdapter.EventViewHolder.UpcomingEventViewHolder holder;

  public final int position;

  public final EventDetailsResponse details;

  public EventDetailsActionClickListener(
      EventDetailsAdapter.EventViewHolder.UpcomingEventViewHolder holder, int position,
      EventDetailsResponse details) {
    this.holder = holder;
    this.position = position;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    ((IndexedConsumer) holder.getItemClickListener()).accept(position, details);
  }
}
