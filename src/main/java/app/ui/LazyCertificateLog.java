/*
 * Holds a value and a kind and, only when invoke() runs, turns them into one of three log strings;
 * the kind picks the case, which casts the value to the type that case expects.
 */
package app.ui;

import android.net.http.SslCertificate;

import app.login2.ReLoginFragment;
import app.logging2.SessionPrefs;

import com.jalletia.one.viewxt.TimePicker;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class LazyCertificateLog implements Function0 {
    public final Object value;
    public final int kind;

    public LazyCertificateLog(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // selectedHour is read when invoke() runs, so the message shows the layout's hour
                // at that moment rather than when this object was built.
                return MessageFormatter.format("afterTextChanged: selectedHour = ", ((TimePicker.IntervalTimePickerLayout) this.value).selectedHour);
            case 1:
                // A null certificate still casts and concatenates, giving "certificate: null".
                return "certificate: " + (SslCertificate) this.value;
            default:
                // Any kind other than 0 or 1 lands here, so the value must then be a
                // ReLoginFragment; a null value throws NullPointerException on
                // getSharedPreferences().
                return MessageFormatter.format("showAppLockPrompt: loginData = ", SessionPrefs.getLoginData(((ReLoginFragment) this.value).getSharedPreferences()));
        }
    }
}
