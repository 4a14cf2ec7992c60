/*
 * Takes a Logger2 and logs through it with no extra items, using a ValidatePasswordUppercaseLambda
 * of kind 3 as the message source. An argument of any other type makes the cast fail.
 */
package app.splash;

import app.logging2.Logger2;

import com.jalletia.one.facility.viewmodel.ValidatePasswordUppercaseLambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FacilityBlockTwo implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Logger2) obj).logWithItems(new Pair[0], new ValidatePasswordUppercaseLambda(3));
        return Unit.INSTANCE;
    }
}
