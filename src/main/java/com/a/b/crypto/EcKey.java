package com.a.b.crypto;

import java.security.SecureRandom;

/**
 * A key that can export its parameters, load them back, and build generation parameters.
 */
public interface EcKey {
    oj.e_2 getParameters();


    void setParameters(zj.b_2 pubKeyParams2);


    oj.j_2 getGenerationParameters(SecureRandom sr);
}
