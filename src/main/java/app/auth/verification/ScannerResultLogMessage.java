/*
 * Builds the log line for a scanner result only when invoked. It appends the result's string form,
 * which is "null" when no result arrived; both kind branches produce the same text.
 */
package app.auth.verification;

import com.jalletia.one.viewxt.ScanResult2;

import kotlin.jvm.functions.Function0;

public final class ScannerResultLogMessage implements Function0 {
	public final int kind;
	public final ScanResult2 qrCode;

	public ScannerResultLogMessage(ScanResult2 scanResult2, int i) {
		this.kind = i;
		this.qrCode = scanResult2;
	}

	public final Object invoke() {
		ScanResult2 scanResult2 = this.qrCode;
		switch (this.kind) {
			case 0:
				return "registerBarcodeScanner: QR code = " + scanResult2;
			default:
				return "registerBarcodeScanner: QR code = " + scanResult2;
		}
	}
}
