/*
 * Builds a message on demand whose prefix and value class depend on type: 0 appends a
 * BookingCreationFragment's getSystemData result, 1 appends a Date, and any other type appends an
 * AuthSessionRepository.
 */
package app.booking;

import java.util.Date;

import kotlin.jvm.functions.Function0;

import app.auth.state.AuthSessionRepository;

public final class RecurrenceOptionLog implements Function0 {
    public final int type;
    public final Object value;

    public RecurrenceOptionLog(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                String str = "fragmentResultListener: selectedMonthlyRecurrenceOption = ";
                Object monthlyRecurrenceOption = this.value;
                // The appended text comes from getSystemData and is read when invoke runs, not
                // when this object is built.
                return str + ((BookingCreationFragment) monthlyRecurrenceOption).getSystemData();
            case 1:
                String str2 = "validateInputs: timeToday = ";
                Object timeToday = this.value;
                return str2 + ((Date) timeToday);
            // Every type other than 0 and 1 lands here, so value must then be an
            // AuthSessionRepository or null, or the cast throws.
            default:
                String str3 = "provideAuthRepository: impl = ";
                Object authSessionRepository = this.value;
                return str3 + ((AuthSessionRepository) authSessionRepository);
        }
    }
}
