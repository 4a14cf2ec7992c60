/*
 * Builds one of two log lines from a list captured at construction: kind 0 prints the list as it
 * is, and any other kind treats each element as a QR code and prints the count plus each decrypted
 * string.
 */
package app.mobileaccess;

import com.jalletia.one.qr.model.QrCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class QrCodeMatchLogSupplier implements Function0 {
	public final int kind;
	public final List items;

	public QrCodeMatchLogSupplier(List list, int i) {
		this.kind = i;
		this.items = list;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return "tryScanning: keys = " + this.items;
			default:
				List list = this.items;
				// The size is read from the original list, so with two codes the text reads
				// "getCurrentQrCode: matches (2) = [x, y]"; an element that is not a QrCode throws
				// ClassCastException.
				int size = list.size();
				Iterable iterable = list;
				ArrayList arrayList = new ArrayList(app.stdlib.collections.CollectionsKt.e(iterable));
				Iterator it = iterable.iterator();
				while (it.hasNext()) {
					arrayList.add(((QrCode) it.next()).toDecryptedString());
				}
				return "getCurrentQrCode: matches (" + size + ") = " + arrayList;
		}
	}
}
