/*
 * Lazily built log message for an AlertDialogColorScheme, a Retrofit response or a DeviceInfo,
 * chosen by kind.
 */
package app.dravetor;

import app.booking.ui.AlertDialogColorScheme;

import com.jalletia.one.auth.model.DeviceInfo;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class DraveTorMessage implements Function0<String> {
    public final int kind;
    public final Object value;

    public DraveTorMessage(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final String invoke() {
        switch (kind) {
            case 0:
                return "AppTheme: alertDialogColorScheme = " + (AlertDialogColorScheme) value;
            case 1:
                return "linkTenant: response = " + (Response) value;
            // Every kind other than 0 and 1 lands here, so the stored value must be a DeviceInfo
            // or the cast throws.
            default:
                return "getDeviceInfo: current deviceInfo = " + (DeviceInfo) value;
        }
    }
}
