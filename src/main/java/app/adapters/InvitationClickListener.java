/*
 * Handles a click on a guest list invitation. The field named holder is the GuestListAdapter
 * itself. On click, the position and a Pair of the adapter's event id and the invitation go to the
 * adapter's listener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.event.model.InvitationDetails;

import kotlin.Pair;

public final class InvitationClickListener implements View.OnClickListener {
  public final GuestListAdapter holder;

  public final int position;

  public final InvitationDetails invitation;

  public InvitationClickListener(GuestListAdapter holder, int position,
      InvitationDetails invitation) {
    this.holder = holder;
    this.position = position;
    this.invitation = invitation;
  }

  @Override
  public void onClick(View v) {
    // The event id is read from the adapter at click time, not captured when the listener was
    // built.
    holder.getOnItemClickedListener().accept(position, new Pair<>(holder.getEventId(), invitation));
  }
}
