/*
 * Builds one of two log lines on invoke from a stored object whose expected type depends on kind.
 */
package app.di3;

import app.booking.BookingCancellationFragment;

import kotlin.jvm.functions.Function0;

public final class QrLogSupplier implements Function0 {
  public final int kind;

  public final Object value;

  public QrLogSupplier(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

    @Override
    public final Object invoke() {
        Object it = this.value;
        switch(kind) {
            case 0:
                // Kind 0 accepts any object through string concatenation, so a null value prints
                // as "null".
                return "startQrCodeReplenishmentWorker: offlineQrCode = " + it;
            default:
                // Every kind other than 0 casts value to BookingCancellationFragment and reads its
                // cancel-all flag; any other type throws ClassCastException here.
                return "onCreate: cancelAll = " + ((BookingCancellationFragment) it).getCancelAll();
        }
    }
}
