package app.crypto;

/** An elliptic-curve card key whose curve components are loaded one by one. */
public interface EcCardKey extends ApduMessage {
    void setKeyT(byte[] data, short length);

    void setKeyS(short offset, short length, byte[] input);

    void setKeyR(short offset, short length, byte[] input);

    void setKeyQ(short offset, short length, byte[] input);

    void setKeyP(short offset, short length, byte[] input);

    void useUnitCofactor();
}
