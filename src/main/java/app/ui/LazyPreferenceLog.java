/*
 * Defers one of seven log strings until invoke() runs; the kind (0 to 5, or anything else for the
 * last case) picks both the message and the type the stored value is cast to. A value of the wrong
 * type for its kind throws ClassCastException on invoke, not on construction.
 */
package app.ui;

import android.content.res.ColorStateList;

import androidx.preference.Preference;

import app.splash.ContentActivity;

import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.activity.SplashActivity;
import com.jalletia.one.view.utils.SecurityGuardManager;
import com.jalletia.one.viewxt.TextInputDropDown;

import java.util.Date;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class LazyPreferenceLog implements Function0 {
    public final Object value;
    public final int kind;

    public LazyPreferenceLog(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                int dropDownPosition = TextInputDropDown.DEFAULT_POSITION;
                return "initView: iconTint = " + (ColorStateList) obj;
            case 1:
                // The flag is read at invoke time; a null Boolean is printed as "null" by the
                // concatenation rather than throwing.
                Boolean hasNavigationBar = ((ContentActivity) obj).getPendingFlag();
                return "onSystemUiVisibilityChange: hasNavigationBar = " + hasNavigationBar;
            case 2:
                int splashFlag = SplashActivity.DEFAULT_FLAG;
                return "handleFlexibleUpdate: canceledUpdateDate = " + (Date) obj;
            case 3:
                return "fetchAccountList: currentAccount = " + (AccountInfo) obj;
            case 4:
                return "handleLoginSuccess: type = " + (SecurityGuardManager.SecurityType) obj;
            case 5:
                return "readAvatarPath: path = " + (String) obj;
            default:
                // Kinds outside 0 to 5, negatives included, end here; a null preference is allowed
                // and passes a null key to the formatter.
                Preference preference = (Preference) obj;
                return MessageFormatter.format("onPreferenceClick: ", preference != null ? preference.getKey() : null);
        }
    }
}
