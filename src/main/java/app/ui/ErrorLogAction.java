/*
 * Builds a log string from the captured object, where kind decides both the label and the type the
 * object must have. Kind 0 expects a PorterDuff mode, kind 1 a locker page entity, kind 2 a
 * Throwable, and any other kind a progress type.
 */
package app.ui;

import android.graphics.PorterDuff;

import app.text.MessageFormatter;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity;
import com.jalletia.one.viewxt.TextInputDropDown;
import com.selbevia.origo.api.OrigoProgressType;

import kotlin.jvm.functions.Function0;

public final class ErrorLogAction implements Function0 {
    public final Object t;
    public final int kind;
    public ErrorLogAction(final Object p, final int k) {
        kind = k;
        this.t = p;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            /* initView: iconTintMode = */
            case 0: final int position = TextInputDropDown.DEFAULT_POSITION;
            return "initView: iconTintMode = " + (PorterDuff.Mode) t;
            /* getCurrentPage: page = */
            case 1: return "getCurrentPage: page = " + (LockerRequestInfoRemotePageEntity) t;
            
            // This uses the throwable's localized message rather than its toString, so the
            // exception class name is left out of the text.
            case 2: return MessageFormatter.concat("Failed to update to backend for activation ", ((Throwable) t).getLocalizedMessage());
            /* handleLorvoTorTransactionProgress: eventType = */
            default: final OrigoProgressType eventType = (OrigoProgressType) t;
            return "handleLorvoTorTransactionProgress: eventType = " + eventType;
        }
    }
}
