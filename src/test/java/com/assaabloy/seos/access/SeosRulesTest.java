package com.assaabloy.seos.access;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.auth.GenesisPrivacyKeyset;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.crypto.EccPrivateKey;
import com.assaabloy.seos.access.crypto.EccPublicKey;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.AkeCertificate;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.domain.AuthenticationKeysetFlags;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.domain.Metadata;
import com.assaabloy.seos.access.domain.MetadataFormat;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SeosInputStream;
import com.assaabloy.seos.access.domain.SeosObject;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;

import java.math.BigInteger;
import java.util.List;

import org.bouncycastle.crypto.ec.CustomNamedCurves;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Seos metadata, keyset-flag, APDU and offline-script rules that work without hidden strings. */
@RunWith(RobolectricTestRunner.class)
public class SeosRulesTest {

    @Test
    public void metadataAndKeysetFlagsSurviveEncoding() {
        Metadata metadata = new Metadata.Builder(MetadataFormat.SPECIFICATION)
                .withLabel("Main door").withCardNumber("1234").withAdditionalField(10, HexUtils.toBytes("41")).build();
        SeosObject parsed = new SeosInputStream(metadata.tlvEncode()).readObject();
        assertTrue(parsed instanceof Metadata);
        assertEquals("Main door", ((Metadata) parsed).label());
        assertEquals("1234", ((Metadata) parsed).cardNumber());
        assertEquals("A", ((Metadata) parsed).readbackUrl());
        try {
            new Metadata.Builder(MetadataFormat.SPECIFICATION).withAdditionalField(3, new byte[1]);
            fail("a reserved field number must be refused");
        } catch (IllegalArgumentException expected) {
        }

        AuthenticationKeysetFlags flags = new AuthenticationKeysetFlags.Builder()
                .withKekMode(AuthenticationKeysetFlags.KekMode.STATIC).withPseudoRandomMode((short) 0x1234).build();
        AuthenticationKeysetFlags read = AuthenticationKeysetFlags.fromKeysetData(flags.encodeRaw());
        assertEquals(AuthenticationKeysetFlags.KekMode.STATIC, read.kekMode());
        assertTrue(read.isSecureMessagingRequired());
        assertEquals(0x1234, read.pseudoRandomSeed());
        assertFalse(read.isAkeKey());
        assertTrue(AuthenticationKeysetFlags.fromKeysetData(new AuthenticationKeysetFlags.AkeBuilder().build().encode()).isAkeKey());
    }

    @Test
    public void apduCommandsKeepTheirFields() {
        ApduCommand select = ApduCommand.parseHexString("00A4040003A0000100");
        assertTrue(select.isSelectAid());
        assertArrayEquals(HexUtils.toBytes("A00001"), select.getData());
        assertEquals(Byte.valueOf((byte) 0), select.getLe());
        assertEquals("00A4040003A0000100", select.toHexString());
        assertEquals("00A4040003A00001", HexUtils.toHex(select.toBytesIgnoreLe()));

        ApduCommand secured = select.copyWithoutData(true, true);
        assertTrue(secured.usesSecureMessaging());
        assertTrue(secured.isChained());
        assertEquals("1CA4040000", secured.toHexString());

        assertNull(ApduCommand.parseHexString("00B00000").getLe());
    }

    @Test
    public void securedOfflineScriptIsReadBackByTheParser() {
        final SymmetricKeyPair keys = new SymmetricKeyPair(
                new SymmetricKeyBc(EncryptionAlgorithm.AES_128, HexUtils.toBytes("000102030405060708090A0B0C0D0E0F")),
                new SymmetricKeyBc(EncryptionAlgorithm.AES_128, HexUtils.toBytes("0F0E0D0C0B0A09080706050403020100")));
        SymmetricAuthenticationKeyset keyset = new SymmetricAuthenticationKeyset() {
            @Override
            public byte keyReference() {
                return KeyNumber.KEY_1.keyReference(false);
            }

            @Override
            public SymmetricKeyPair authenticationKeys(EncryptionAlgorithm algorithm) {
                return keys;
            }
        };
        Oid adf = new Oid(HexUtils.toBytes("2B0601040181"));
        ScriptParameters parameters = new ScriptParameters.Builder()
                .setSelect(Select.extendedSelectAdf(adf))
                .setPrivacyKeyset(new GenesisPrivacyKeyset())
                .setRequireSecureMessaging(true)
                .setAuthentication(keyset, new SelectionResult(EncryptionAlgorithm.AES_128, HashAlgorithm.SHA_256, adf, null), 7, null)
                .build();
        final byte[] body = new byte[300];
        body[0] = 0x5A;
        body[299] = 0x42;
        SeosOfflineScript script = new SeosOfflineScript(parameters).addScriptCommand(new Command<Void>() {
            @Override
            public ApduCommand createCommand(SelectionResult selectionResult) {
                return new ApduCommand((byte) 0x00, (byte) 0xDA, (byte) 0x00, (byte) 0x00, body, null);
            }

            @Override
            public Void parseResponse(byte[] responseApdu) {
                return null;
            }

            @Override
            public boolean supportsSecureMessaging() {
                return true;
            }
        });
        List<ApduCommand> apdus = script.generateScript();
        ApduCommand secured = apdus.get(apdus.size() - 1);
        assertTrue(secured.usesSecureMessaging());

        List<ApduCommand> plain = new SeosOfflineScriptParser(parameters).decrypt(apdus);
        assertEquals(2, plain.size());
        assertTrue(plain.get(0).isChained());
        byte[] joined = new FluentOutputStream().write(plain.get(0).getData()).write(plain.get(1).getData()).toByteArray();
        assertArrayEquals(body, joined);
    }

    @Test
    public void certificateFromBodyNamesTheSubjectKey() throws Exception {
        byte[] signerPoint = CustomNamedCurves.getByName("secp256r1").getG().getEncoded(false);
        byte[] subjectPoint = CustomNamedCurves.getByName("secp256r1").getG().multiply(BigInteger.valueOf(2)).normalize().getEncoded(false);
        byte[] body = AkeCertificate.createCertificateBody(subjectPoint);
        AkeCertificate certificate = AkeCertificate.createFromCertificateBody(
                body, new EccPublicKey(signerPoint), new EccPrivateKey(new byte[]{1}).sign(body));
        assertArrayEquals(subjectPoint, certificate.publicPoint());
    }
}
