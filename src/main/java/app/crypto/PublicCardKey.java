package app.crypto;

/** The public half of a card key pair. */
public interface PublicCardKey extends ApduMessage {
}
