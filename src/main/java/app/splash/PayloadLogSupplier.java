/*
 * Builds log messages from one payload whose expected type depends on kind: a String for kind 0,
 * an InAppUpdateHelper.UpdateType for kind 1, a GalderixZoneInfo for kind 2, and a Feedback.App
 * otherwise. The payload is cast when invoke runs, so a mismatched payload throws
 * ClassCastException at that point.
 */
package app.splash;

import com.jalletia.common.utils.InAppUpdateHelper;
import com.jalletia.one.feedback.model.Feedback;
import com.jalletia.one.galderix.model.GalderixZoneInfo;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class PayloadLogSupplier implements Function0 {
    public final int kind;
    public final Object payload;

    public PayloadLogSupplier(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int tag;
        Object obj = this.payload;
        switch (this.kind) {
            case 0:
                int margin = ContentActivity.marginPx;
                StringBuilder sb = new StringBuilder();
                // A null String payload is appended as "null" before the failure text.
                return sb.append((String) obj).append(": Failed to fetch token!  Using fake token.").toString();
            case 1:
                tag = SplashActivity.DEFAULT_STATE;
                return "startUpdateFlow: updateType = " + ((InAppUpdateHelper.UpdateType) obj);
            case 2:
                return "setupGalderixListener: zone = " + ((GalderixZoneInfo) obj);
            default:
                return "postFeedback: feedback = " + ((Feedback.App) obj);
        }
    }
}
