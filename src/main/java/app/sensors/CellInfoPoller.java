/*
 * Reads the device's visible cells through the sensor's TelephonyManager, copies each cell's
 * identity and signal fields into a BleDevice record appended to the sensor's shared
 * CellInfoMessage, and hands the batch to CellInfoSensor.deliverCellInfo. Each run schedules a
 * fresh poller on the static handler pollDelay ms later, with the sensor as token, as long as the
 * sensor's state is 2; stopPolling removes that pending poller by the same token, which ends the
 * chain.
 */
package app.sensors;

import app.sensing.BleDevice;
import app.sensing.CellInfoMessage;

import android.os.SystemClock;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;

import java.util.List;

import androidx.core.content.ContextCompat;

public final class CellInfoPoller implements Runnable {
    public final CellInfoSensor sensor;

    public CellInfoPoller(CellInfoSensor sensor) {
        this.sensor = sensor;
    }

    @Override
    public void run() {
        CellInfoSensor sensor = this.sensor;
        // 0 is PackageManager.PERMISSION_GRANTED; without coarse location the method returns
        // before the reschedule below, so the chain ends while state stays 2, and message 2 will
        // then not restart it, though a reset (message 6) or a stop followed by a start does.
        if (ContextCompat.checkSelfPermission(sensor.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        CellInfoMessage cellInfoMessage = sensor.cellData;
        if (cellInfoMessage != null) {
            List<CellInfo> allCellInfo = sensor.telephony.getAllCellInfo();
            if (allCellInfo != null) {
                for (CellInfo cellInfo : allCellInfo) {
                    BleDevice item = new BleDevice();
                    // The address field carries the wall-clock time of this poll, not a hardware
                    // address, so all cells from one poll carry nearly the same value.
                    item.address = System.currentTimeMillis();
                    item.connectable = cellInfo.isRegistered();
                    // Per radio type, mode gets the cell id, txPower the PSC or PCI value, flags
                    // the UARFCN or EARFCN channel number and rssi the dBm level; GSM sets no
                    // flags, and any other CellInfo subtype is still added with only address and
                    // connectable set.
                    if (cellInfo instanceof CellInfoWcdma) {
                        item.shortName = "WCDMA";
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                        CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                        item.mode = cellIdentityWcdma.getCid();
                        item.txPower = cellIdentityWcdma.getPsc();
                        item.flags = cellIdentityWcdma.getUarfcn();
                        item.rssi = cellInfoWcdma.getCellSignalStrength().getDbm();
                        item.name = cellIdentityWcdma.getMobileNetworkOperator();
                    } else if (cellInfo instanceof CellInfoLte) {
                        item.shortName = "LTE";
                        CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                        CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                        item.mode = cellIdentityLte.getCi();
                        item.txPower = cellIdentityLte.getPci();
                        item.flags = cellIdentityLte.getEarfcn();
                        item.rssi = cellInfoLte.getCellSignalStrength().getDbm();
                        item.name = cellIdentityLte.getMobileNetworkOperator();
                    } else if (cellInfo instanceof CellInfoGsm) {
                        item.shortName = "GSM";
                        CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                        CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                        item.mode = cellIdentityGsm.getCid();
                        item.txPower = cellIdentityGsm.getPsc();
                        item.rssi = cellInfoGsm.getCellSignalStrength().getDbm();
                        item.name = cellIdentityGsm.getMobileNetworkOperator();
                    }
                    cellInfoMessage.cells.add(item);
                }

                // An empty scan is not delivered; deliverCellInfo clears the list only while the
                // sensor is in state 2.
                if (cellInfoMessage.cells.size() > 0) {
                    CellInfoSensor.deliverCellInfo(sensor);
                }
            }
        }

        // Keep polling while the sensor is running
        if (sensor.state == 2) {
            CellInfoSensor.handler.postAtTime(new CellInfoPoller(sensor), sensor, SystemClock.uptimeMillis() + sensor.pollDelay);
        }
    }
}
