package com.assaabloy.mobilekeys.api.internal.storage2;

public interface KeyMaterialSource {

    /**
     * Get the key material.
     *
     * @return the key material
     */
    KeyMaterial getKeyMaterial();


    /**
     * Validate the given chunked key material.
     *
     * @param chunks the chunked key material
     * @return true if valid, false otherwise
     */
    boolean validate(byte[][] chunks);

    /**
     * Reset the key material.
     */
    void reset();
}
