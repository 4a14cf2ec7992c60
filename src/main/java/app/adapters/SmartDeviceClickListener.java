/*
 * Handles a click on a smart device row. It sends the captured position and SmartDevice to the
 * holder's item listener, which is read when the click happens.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.facility.model.SmartDevice;

public final class SmartDeviceClickListener implements View.OnClickListener {
  public final SmartDeviceAdapter.SmartDeviceViewHolder holder;

  public final int position;

  public final SmartDevice device;

  public SmartDeviceClickListener(SmartDeviceAdapter.SmartDeviceViewHolder holder, int position,
      SmartDevice device) {
    this.holder = holder;
    this.position = position;
    this.device = device;
  }

  @Override
  public void onClick(View v) {
    holder.getItemClickListener().accept(position, device);
  }
}
