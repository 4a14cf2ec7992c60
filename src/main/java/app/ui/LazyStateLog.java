/*
 * Defers one of seven log strings until invoke() runs; kind selects the case and the type the
 * stored value is cast to, and a mismatched value throws ClassCastException only then. Cases 2 and
 * 5 read live state from the value, so the message shows that state at invoke time.
 */
package app.ui;

import android.content.res.ColorStateList;

import app.logging2.SessionPrefs;
import app.galderix.ui.QuickGalderixBookingFragment;

import cache.SrgbColorspace;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.mobileaccess.MobileAccessConnectionListener;
import com.jalletia.one.view.activity.LoginActivity;
import com.jalletia.one.viewxt.TextInputSelection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyStateLog implements Function0 {
    public final Object value;
    public final int kind;

    public LazyStateLog(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                int selectionFlag = TextInputSelection.DEFAULT_FLAG;
                return "initView: iconTint = " + (ColorStateList) obj;
            case 1:
                return "onConnectionOpened: evtType = " + (MobileAccessConnectionListener.ConnectionEvtType) obj;
            case 2:
                int loginFlag = LoginActivity.DEFAULT_FLAG;
                LoginActivity loginActivity = (LoginActivity) obj;
                // The prefix uses the runtime class, so a LoginActivity subclass logs its own
                // simple name before ".endLoginSession".
                return Reflection.getOrCreateKotlinClass(loginActivity.getClass()).getSimpleName() + ".endLoginSession: isLoggedIn = " + SessionPrefs.isLoggedIn(loginActivity.getPrefs());
            case 3:
                return "onIdle: status = " + (Status) obj;
            case 4:
                return "fetchBookingCredits: resource = " + (Resource) obj;
            case 5:
                // timeSlots is read when invoked, not when this object is built.
                return SrgbColorspace.appendList("fetchStartTimes: startTimes = ", ((QuickGalderixBookingFragment) obj).timeSlots);
            default:
                // Any kind outside 0 to 5 reaches here and expects a String.
                return "setDetails: customUnitNumber = " + (String) obj;
        }
    }
}
