package app.service.functions;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

/**
 * Builds a log message about a response lazily, selected by {@code kind}.
 */
public final class ResponseBodyLambda implements Function0 {
    public final int kind;
    public final Response response;

    /**
     * Creates the bridge.
     *
     * @param kind     selects the message to build.
     * @param response captured response.
     */
    public ResponseBodyLambda(int kind, Response response) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // body() is null for unsuccessful responses, which is printed as "null".
                return "onNewToken: body = " + this.response.body();
            default:
                // Any kind besides 0 takes this branch and does not read the body.
                return "getUserProfile: finalResponse = " + this.response;
        }
    }
}
