/*
 * Not a fragment: a Function0 log message source that formats one captured value according to a
 * kind number. Each branch casts the value, so its runtime type must match the kind.
 */
package app.ui;

import androidx.paging.LoadType;

import app.payment.stripe.PaymentRepositoryImpl;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import app.format.LogFormatter;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class BaseFragment implements Function0 {
    public final int kind;
    public final Object value;

    public BaseFragment(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A value of the wrong type throws ClassCastException only when invoked; kind 3 and any
        // unmatched kind cast to TimeSlotInfo.
        switch (this.kind) {
            case 0:
                Object obj = this.value;
                // Only the Pair's first element is logged, handed to LogFormatter.format with the
                // prefix as second argument.
                return LogFormatter.format(((Pair) obj).getFirst(), "createIntent: inputUri = ");
            case 1:
                PaymentRepositoryImpl paymentRepositoryImpl = (PaymentRepositoryImpl) this.value;
                return "provideAuthRepository: impl = " + paymentRepositoryImpl;
            case 2:
                return "load: loadType = " + ((LoadType) this.value);
            default:
                TimeSlotInfo timeSlotInfo = (TimeSlotInfo) this.value;
                return "setupGalderixListener: endTime = " + timeSlotInfo;
        }
    }
}
