package com.assaabloy.seos.access.crypto;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;

/**
 * The NIST P-256 curve that Seos certificates and AKE keys use.
 */
final class EccCurve {

    static final ECDomainParameters P256;

    static {
        X9ECParameters params = CustomNamedCurves.getByName("secp256r1");
        P256 = new ECDomainParameters(params.getCurve(), params.getG(), params.getN(), params.getH());
    }

    private EccCurve() {
    }
}
