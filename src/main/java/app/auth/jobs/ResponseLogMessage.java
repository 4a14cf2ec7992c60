/*
 * Turns a captured Retrofit response into a log string on invoke: type 0 appends the response
 * itself, and any other type appends the URL of its raw request.
 */
package app.auth.jobs;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class ResponseLogMessage implements Function0 {
    public final int type;
    public final Response response;


    public ResponseLogMessage(int type, Response response) {
        this.type = type;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return "login: " + response;
            default:
                return "verifyTenant: " + response.raw().request().url();
        }
    }
}
