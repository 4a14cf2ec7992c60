/*
 * Handles a click on a row in a FloorAdapter list; the field named holder is the adapter. On click
 * it forwards the position and the SolnoRix to that adapter's item listener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.config.model.SolnoRix;

public final class SolnoRixClickListener implements View.OnClickListener {
  public final FloorAdapter holder;

  public final int position;

  public final SolnoRix solnoRix;

  public SolnoRixClickListener(FloorAdapter holder, int position, SolnoRix solnoRix) {
    this.holder = holder;
    this.position = position;
    this.solnoRix = solnoRix;
  }

  @Override
  public void onClick(View v) {
    holder.getOnItemClickedListener().accept(position, solnoRix);
  }
}
