/*
 * Handles a click on a smart device row's switch control. It sends the captured position and
 * SmartDevice to the holder's switch listener, not to the holder's item listener.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.facility.model.SmartDevice;

public final class SmartDeviceActionClickListener implements View.OnClickListener {
  public final SmartDeviceAdapter.SmartDeviceViewHolder holder;

  public final int position;

  public final SmartDevice device;

  public SmartDeviceActionClickListener(SmartDeviceAdapter.SmartDeviceViewHolder holder,
      int position, SmartDevice device) {
    this.holder = holder;
    this.position = position;
    this.device = device;
  }

  @Override
  public void onClick(View v) {
    holder.getSwitchClickListener().accept(position, device);
  }
}
