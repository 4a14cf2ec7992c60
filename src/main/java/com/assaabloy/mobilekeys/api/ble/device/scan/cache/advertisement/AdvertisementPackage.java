package com.assaabloy.mobilekeys.api.ble.device.scan.cache.advertisement;

/** The vendor data a device advertises, and the status it carries. */
public final class AdvertisementPackage {
    private final int companyId;
    private final byte[] vendorData;
    private final Status status;

    public AdvertisementPackage(int companyId, byte[] vendorData) {
        this.companyId = companyId;
        this.vendorData = vendorData;
        this.status = new Status(vendorData.length > 0 && (vendorData[0] & Status.PENDING_FLAG) != 0);
    }

    public int companyId() {
        return companyId;
    }

    public byte[] vendorData() {
        return vendorData;
    }

    public Status status() {
        return status;
    }

    /** The status flags of the vendor data's first byte. */
    public static final class Status {
        /** The device has an operation waiting for the phone. */
        static final int PENDING_FLAG = 0x01;

        public final boolean pending;

        Status(boolean pending) {
            this.pending = pending;
        }

        public boolean getPending() {
            return pending;
        }
    }
}
