/*
 * Returns a log line chosen by kind from one value: an office list, a lost network, a cancellation
 * fragment's booking, a stored avatar path or a refresh-token expiry. The last two read
 * SharedPreferences when invoke runs, so the text reflects what is stored at that moment.
 */
package app.splash;

import android.net.Network;

import com.jalletia.one.view.activity.SplashActivity;

import app.galderix.ui.GalderixCancellationFragment;

import app.auth.state.AuthSessionRepository;
import app.logging3.ProfileRepositoryImpl;
import app.pager.KeyBuilder;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class NetworkDataLog implements Function0 {
    public final int kind;
    public final Object value;

    public NetworkDataLog(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = SplashActivity.SPLASH_STATE;
                return "continueSignUp: offices = " + ((List) this.value);
            case 1:
                return "onLost: network = " + ((Network) this.value);
            case 2:
                GalderixCancellationFragment galderixCancellationFragment = (GalderixCancellationFragment) this.value;
                return "onCreate: booking = " + galderixCancellationFragment.bookingDetails;
            case 3:
                ProfileRepositoryImpl profileRepositoryImpl = (ProfileRepositoryImpl) this.value;
                // A missing preference entry yields the null default, which MessageFormatter
                // receives as the second argument.
                return MessageFormatter.format("tempAvatarPath: ", profileRepositoryImpl.preferences.getString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVEVNUF9JTUFHRV9QQVRI", null));
            default:
                // A missing expiry entry reads as the default 0L, so the long passed to
                // KeyBuilder.appendLong is then 0.
                return KeyBuilder.appendLong("refreshTokenExpiry = ", ((AuthSessionRepository) this.value).getSharedPreferences().getLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfUkVGUkVTSF9UT0tFTl9FWFBJUlk", 0L));
        }
    }
}
