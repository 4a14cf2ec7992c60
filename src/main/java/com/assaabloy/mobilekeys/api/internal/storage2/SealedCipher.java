package com.assaabloy.mobilekeys.api.internal.storage2;

/** A {@link PaddedCipher} that is allowed to use the blocked key. */
abstract class SealedCipher extends PaddedCipher {
}
