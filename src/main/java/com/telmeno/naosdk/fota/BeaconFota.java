package com.telmeno.naosdk.fota;

/**
 * FOTA : class representing a beacon
 */
public final class BeaconFota {
    /**
     * Immutable FOTA view of a beacon. Unlike Beacon, it carries a configuration id and stores
     * babid as an int.
     */
    final int id;
    final String macAddress;
    final int babid;
    final String label;
    final int number;
    final int confId;

    /**
     * Arguments are stored unchecked, and the constructor has no javadoc, so argument order must
     * follow this signature.
     */
    public BeaconFota(int id, String macAddress, int babid, String label, int number, int confId) {
        this.id = id;
        this.macAddress = macAddress;
        this.babid = babid;
        this.label = label;
        this.number = number;
        this.confId = confId;
    }

    /**
     * beacon babid
     * @return the id
     */
    public int getBabid() {
        return this.babid;
    }

    /**
     * beacon configuration id
     * @return configuration id
     */
    public int getConfId() {
        return this.confId;
    }

    /**
     * beacon id
     * @return the id
     */
    public int getId() {
        return this.id;
    }

    /**
     * beacon label
     * @return the label
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * beacon mac address
     * @return the mac address
     */
    public String getMacAddress() {
        return this.macAddress;
    }

    /**
     * beacon number
     * @return the number
     */
    public int getNumber() {
        return this.number;
    }

    /**
     * Lists fields in declaration order, confId last. A null string prints as "null".
     */
    public String toString() {
        final StringBuilder     sb =  new StringBuilder();
        sb.append("BeaconFota");
        sb.append("{");
        sb.append("id=").append(id);
        sb.append(",");

        sb.append("macAddress=").append(macAddress);
        sb.append(",");

        sb.append("babid=").append(babid);
        sb.append(",");

        sb.append("label=").append(label);
        sb.append(",");

        sb.append("number=").append(number);
        sb.append(",");

        sb.append("confId=").append(confId);
        sb.append("}");

        return sb.toString();
    }
}
