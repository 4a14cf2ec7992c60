/*
 * Produces one of six log strings from the captured receiver. kind selects both the template and
 * the receiver's expected type.
 */
package app.qr.logging;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingSource;

import com.jalletia.one.common.model.BackEndResponse;

import app.text.MessageFormatter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ObjectMessageLogger implements Function0 {
    public final int kind;
    public final Object receiver;

    public ObjectMessageLogger(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // joinToString separates items with ", " and adds no prefix or postfix. A limit of
                // -1 means no truncation, so the "..." marker never applies. QrCodeLabelFormatter
                // renders each item; for example, two items A and B give "A, B" before
                // MessageFormatter.concat prepends the label.
                return MessageFormatter.concat("saveOfflineQrData: clearQrCodes = ",
                        CollectionsKt.joinToString((ArrayList) receiver, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) new QrCodeLabelFormatter()));
            case 1:
                return "getQrCode: body = " + (BackEndResponse) receiver;
            case 2:
                {
                    StringBuilder builder = new StringBuilder("ds: default ");
                    return builder.append((String) receiver).append(" => null").toString();
                }
            case 3:
                return "load: result = " + (PagingSource.LoadResult) receiver;
            case 4:
                return "loadStateFlow: loadState = " + (CombinedLoadStates) receiver;
            default:
                // Kind 5 and any unmatched value need a Long receiver. A null receiver prints
                // "getRefreshKey: key = null".
                return "getRefreshKey: key = " + (Long) receiver;
        }
    }
}
