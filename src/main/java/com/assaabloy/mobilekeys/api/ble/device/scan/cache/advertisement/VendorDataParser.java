package com.assaabloy.mobilekeys.api.ble.device.scan.cache.advertisement;

import android.util.SparseArray;

/**
 * Reads the manufacturer-specific data (AD type 0xFF: a little-endian company id, then the data) out of
 * a raw BLE scan record. A record without any gets the default vendor data, when there is one.
 */
public final class VendorDataParser {
    private static final int AD_TYPE_MANUFACTURER_DATA = 0xFF;

    private final SparseArray<byte[]> defaultVendorData;

    public VendorDataParser(SparseArray<byte[]> defaultVendorData) {
        this.defaultVendorData = defaultVendorData;
    }

    public AdvertisementPackage parse(byte[] scanRecord) {
        int position = 0;
        while (position < scanRecord.length) {
            int length = scanRecord[position] & 0xFF;
            if (length == 0 || position + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[position + 1] & 0xFF;
            if (type == AD_TYPE_MANUFACTURER_DATA && length >= 3) {
                int companyId = (scanRecord[position + 2] & 0xFF) | ((scanRecord[position + 3] & 0xFF) << 8);
                byte[] data = new byte[length - 3];
                System.arraycopy(scanRecord, position + 4, data, 0, data.length);
                return new AdvertisementPackage(companyId, data);
            }
            position += length + 1;
        }
        if (defaultVendorData != null && defaultVendorData.size() > 0) {
            return new AdvertisementPackage(defaultVendorData.keyAt(0), defaultVendorData.valueAt(0));
        }
        return new AdvertisementPackage(-1, new byte[0]);
    }
}
