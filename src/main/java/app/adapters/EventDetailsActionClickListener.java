package app.adapters;

import android.view.View;

import com.jalletia.one.event.model.EventDetailsResponse;

import app.callback.IndexedConsumer;

/**
 * Click handler for an event action item. holder.listener is cast to IndexedConsumer, so a
 * listener of any other type throws here.
 */
public final class EventDetailsActionClickListener implements View.OnClickListener {
  public final EventDetailsAdapter.BaseViewHolder.ActionViewHolder holder;

  public final int position;

  public final EventDetailsResponse details;

  public EventDetailsActionClickListener(
      EventDetailsAdapter.BaseViewHolder.ActionViewHolder holder, int position,
      EventDetailsResponse details) {
    this.holder = holder;
    this.position = position;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    ((IndexedConsumer) holder.listener).accept(position, details);
  }
}
