package com.telmeno.naosdk.fota;

/**
 * BLE beacon meta data
 */
public final class Beacon {
    /**
     * Immutable value holder. The strings are stored as passed and may be null; nothing here
     * checks them.
     */
    final int id;
    final String macAddress;
    /**
     * Held as a long, while BeaconFota keeps its babid as an int, so converting between the two
     * can lose high bits.
     */
    final long factoryBabid;
    final String label;
    final int number;

    /**
     * constructor
     *
     * @param factoryBabid
     *            id in the factory
     * @param id
     *            Id in database
     * @param label
     *            beacon label
     * @param macAddress
     *            mac address
     * @param number
     *            beacon number
     */
    public Beacon(int id, String macAddress, long factoryBabid, String label, int number) {
        this.id = id;
        this.macAddress = macAddress;
        this.factoryBabid = factoryBabid;
        this.label = label;
        this.number = number;
    }

    /**
     * babid, factory id of the beacon
     * @return beacon id
     */
    public long getFactoryBabid() {
        return this.factoryBabid;
    }

    /**
     * id of the beacon in the database
     * @return beacon id
     */
    public int getId() {
        return this.id;
    }

    /**
     * label of the beacon
     * @return beacon label
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * beacon mac address
     * @return the beacon mac address
     */
    public String getMacAddress() {
        return this.macAddress;
    }

    /**
     * number of the beacon
     * @return beacon number
     */
    public int getNumber() {
        return this.number;
    }

    public String toString() {
        final StringBuilder     sb =  new StringBuilder();
        sb.append("Beacon");
        sb.append("{");
        sb.append("id=").append(id);
        sb.append(",");

        sb.append("macAddress=").append(macAddress);
        sb.append(",");

        sb.append("factoryBabid=").append(factoryBabid);
        sb.append(",");

        sb.append("label=").append(label);
        sb.append(",");

        sb.append("number=").append(number);
        sb.append("}");

        return sb.toString();
    }
}
