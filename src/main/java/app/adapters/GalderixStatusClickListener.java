package app.adapters;

import android.view.View;

import com.jalletia.one.galderix.constants.GalderixBookingStatus;
import com.jalletia.one.galderix.model.GalderixBookingDetails;

import kotlin.Pair;

/**
 * Click handler for a galderix booking. It sends the status captured at bind time with the details,
 * so the receiver can act on that status.
 */
public final class GalderixStatusClickListener implements View.OnClickListener {
  public final GalderixBookingAdapter2 adapter;

  public final int position;

  public final GalderixBookingStatus status;

  public final GalderixBookingDetails details;

  public GalderixStatusClickListener(GalderixBookingAdapter2 adapter, int position,
      GalderixBookingStatus status, GalderixBookingDetails details) {
    this.adapter = adapter;
    this.position = position;
    this.status = status;
    this.details = details;
  }

  @Override
  public void onClick(View v) {
    adapter.getItemClickListener().accept(position, new Pair<>(status, details));
  }
}
