package adstructure;

/** One AD structure of a Bluetooth LE advertisement: its type (also its id), length and data. */
public final class AdStructure {
    public final byte[] data;
    public final int length;
    public final int type;
    public final int id;

    public AdStructure(byte[] data, int length, int type) {
        this.data = data;
        this.length = length;
        this.type = type;
        this.id = type;
    }

    /**
     * Length in bytes of the service UUID that starts an AD structure of the given type: 2 for the
     * 16-bit UUID lists (0x02, 0x03) and service data (0x16), 4 for the 32-bit ones (0x04, 0x05,
     * 0x20), 16 for the 128-bit ones (0x06, 0x07, 0x21), 0 for other types.
     */
    public static int expectedLength(int type) {
        switch (type) {
            case 0x02:
            case 0x03:
            case 0x16:
                return 2;
            case 0x04:
            case 0x05:
            case 0x20:
                return 4;
            case 0x06:
            case 0x07:
            case 0x21:
                return 16;
            default:
                return 0;
        }
    }
}
