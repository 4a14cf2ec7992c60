package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.Diversifier;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.message.SecureSession;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.util.SeosException;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

/**
 * A select of a Seos file whose answer comes under the privacy keys: a cryptogram (0x85) and its MAC (0x8E)
 * that hold the algorithms (0xCD), the selected OID (0x06) and the diversifier (0xCF).
 */
abstract class SelectWithPrivacy implements Command<SelectionResult> {

    private static final int TAG_OID = 0x06;
    private static final int TAG_CRYPTOGRAM = 0x85;
    private static final int TAG_MAC = 0x8E;
    private static final int TAG_ALGORITHMS = 0xCD;
    private static final int TAG_DIVERSIFIER = 0xCF;

    private final PrivacyKeyset privacyKeyset;
    private final byte p2;
    private final Oid[] oids;

    SelectWithPrivacy(PrivacyKeyset privacyKeyset, byte p2, Oid... oids) {
        this.privacyKeyset = privacyKeyset;
        this.p2 = p2;
        this.oids = oids;
    }

    static Oid[] join(Oid oid, Oid... more) {
        Oid[] all = new Oid[more.length + 1];
        all[0] = oid;
        System.arraycopy(more, 0, all, 1, more.length);
        return all;
    }

    @Override
    public ApduCommand createCommand(SelectionResult selectionResult) {
        FluentOutputStream data = new FluentOutputStream();
        for (Oid oid : oids) {
            data.write(oid.tlvEncode());
        }
        return SeosApduFactory.selectWithPrivacyCommand(p2, data.toByteArray());
    }

    @Override
    public SelectionResult parseResponse(byte[] responseApdu) {
        Map<Integer, byte[]> outer = SimpleTlv.decode(SimpleTlv.successData(responseApdu));
        byte[] cryptogram = SimpleTlv.require(outer, TAG_CRYPTOGRAM);
        SymmetricKeyPair keys = privacyKeyset.privacyKeys(EncryptionAlgorithm.AES_128);
        byte[] mac = Arrays.copyOf(keys.macKey().cmac(SimpleTlv.encode(TAG_CRYPTOGRAM, cryptogram)), SecureSession.MAC_LENGTH);
        if (!MessageDigest.isEqual(mac, SimpleTlv.require(outer, TAG_MAC))) {
            throw new SeosException("Select response MAC does not match the privacy keys");
        }
        Map<Integer, byte[]> inner = SimpleTlv.decode(SecureSession.unpad(keys.encryptionKey().decrypt(cryptogram)));
        byte[] algorithms = SimpleTlv.require(inner, TAG_ALGORITHMS);
        if (algorithms.length != 2) {
            throw new SeosException("Algorithm info needs two bytes");
        }
        byte[] oid = inner.get(TAG_OID);
        byte[] diversifier = inner.get(TAG_DIVERSIFIER);
        return new SelectionResult(encryptionAlgorithm(algorithms[0]), hashAlgorithm(algorithms[1]),
                oid == null ? null : new Oid(oid), diversifier == null ? null : new Diversifier(diversifier));
    }

    @Override
    public boolean supportsSecureMessaging() {
        return false;
    }

    private static EncryptionAlgorithm encryptionAlgorithm(byte id) {
        for (EncryptionAlgorithm algorithm : EncryptionAlgorithm.values()) {
            if (algorithm.algorithmId() == id) {
                return algorithm;
            }
        }
        throw new SeosException("Unsupported encryption algorithm " + id);
    }

    private static HashAlgorithm hashAlgorithm(byte id) {
        for (HashAlgorithm algorithm : HashAlgorithm.values()) {
            if (algorithm.algorithmId() == id) {
                return algorithm;
            }
        }
        throw new SeosException("Unsupported hash algorithm " + id);
    }
}
