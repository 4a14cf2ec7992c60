/*
 * Formats a log text from payload, casting it according to caseIndex: 0 treats it as a JsonObject,
 * 1 as a retrofit Response, and any other value as a CipherTextWrapper. A non-null payload of the
 * wrong type makes the cast throw ClassCastException.
 */
package app.functions;

import app.core.CipherTextWrapper;
import app.executor.ErrorBodyParser;
import app.text.MessageFormatter;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import retrofit2.Response;

/* compiled from: lambda */
public final /* synthetic */ class PayloadLogMessage implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Object payload;

    public /* synthetic */ PayloadLogMessage(Object obj, int i) {
        this.caseIndex = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>>HID log payload " + ((JsonObject) this.payload);
        } else if (i != 1) {
            return "showAppLockPrompt: wrapper = " + ((CipherTextWrapper) this.payload);
        } else {
            Response response = (Response) this.payload;
            ResponseBody responseBody = response.errorBody();
            // When the response has no error body, null is passed to MessageFormatter.concat as
            // the second argument. Otherwise the raw HTTP status code and the body go to
            // ErrorBodyParser.
            return MessageFormatter.concat("Failed to update to backend for activation ", responseBody != null ? ErrorBodyParser.INSTANCE.parseErrorBody(response.raw().code(), responseBody) : null);
        }
    }
}
