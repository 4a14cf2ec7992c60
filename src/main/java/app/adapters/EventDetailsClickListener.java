package app.adapters;

import android.view.View;

import com.jalletia.one.event.model.EventDetailsResponse;

import app.callback.IndexedConsumer;

/**
 * Click handler for an event details item. holder.itemClickListener is cast to IndexedConsumer, so any
 * other type throws ClassCastException here.
 */
public final class EventDetailsClickListener implements View.OnClickListener {
  public final EventDetailsAdapter.EventViewHolder.PastEventViewHolder holder;

  public final int position;

  public final EventDetailsResponse details;

  public EventDetailsClickListener(EventDetailsAdapter.EventViewHolder.PastEventViewHolder holder,
      int position, EventDetailsResponse details) {
    this.holder = holder;
    this.position = position;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    ((IndexedConsumer) holder.getItemClickListener()).accept(position, details);
  }
}
