/*
 * Wraps one Reader as a one-argument Kotlin function that casts its argument to OpeningType and
 * returns reader.isInRange as a boxed Boolean.
 */
package com.assaabloy.mobilekeys.api.ble;

import kotlin.jvm.functions.Function1;

final class InRangePredicate implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return reader.isInRange((OpeningType) obj);
    }

    private final Reader reader;

    public InRangePredicate(Reader reader) {
        this.reader = reader;
    }
}
