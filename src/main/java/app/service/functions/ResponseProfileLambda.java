package app.service.functions;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

/**
 * Builds a log message about a response lazily, selected by {@code kind}.
 */
public final class ResponseProfileLambda implements Function0 {
    public final int kind;
    public final Response response;

    /**
     * Creates the bridge.
     *
     * @param kind     selects the message to build.
     * @param response captured response.
     */
    public ResponseProfileLambda(int kind, Response response) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // A null response throws NullPointerException here, while kind 1 would print
                // "null".
                return "onNewToken: successful = " + this.response.isSuccessful();
            default:
                // Every kind other than 0 logs the response through its toString.
                return "getUserProfile: response = " + this.response;
        }
    }
}
