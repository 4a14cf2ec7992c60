package app.crypto;

/** The private half of a card key pair. */
public interface PrivateCardKey extends ApduMessage {
}
