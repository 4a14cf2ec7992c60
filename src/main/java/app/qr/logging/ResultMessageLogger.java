/*
 * Turns the captured receiver into one of seven log strings according to kind, casting it to the
 * type that branch expects. Two branches read live state at invoke time: the repository's last
 * login time and the brightness slider's current value.
 */
package app.qr.logging;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import app.databinding.LightControlBinding;
import app.pager.KeyBuilder;

import com.google.gson.JsonObject;
import com.microsoft.identity.client.IAuthenticationResult;

import app.text.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class ResultMessageLogger implements Function0 {
    public final int kind;
    public final Object receiver;

    public ResultMessageLogger(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The long comes from authRepository.getLastLoginTime() when invoke runs and is
                // appended after the officeCentreId label by KeyBuilder.appendLong.
                return KeyBuilder.appendLong("replenishOfflineQrCodes: officeCentreId = ", ((QrCodeRepositoryImpl) receiver).authRepository.getLastLoginTime());
            case 1:
                return "load: state = " + (PagingState) receiver;
            case 2:
                return "firstRunTime: " + (String) receiver;
            case 3:
                return "mev:     djo => " + (JsonObject) receiver;
            case 4:
                // Reads the slider value when invoke runs, so the message shows the brightness at
                // logging time rather than when the instance was created.
                return "updateDetails: sliderBrightness.value = " + ((LightControlBinding) receiver).sliderBrightness.getValue();
            case 5:
                {
                    // The token itself is never written to the log
                    String accessToken = ((IAuthenticationResult) receiver).getAccessToken();
                    // Only whether a token exists is reported: a non-null token prints
                    // "<redacted>" and a null one prints "null".
                    return MessageFormatter.concat("AuthenticationCallback.onSuccess: thirdPartyAccessToken = ",
                            accessToken != null ? "<redacted>" : "null");
                }
            // Kind 6 and every unmatched value require a PagingSource.LoadResult receiver.
            default:
                return "load: result = " + (PagingSource.LoadResult) receiver;
        }
    }
}
