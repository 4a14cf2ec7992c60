/*
 * Builds a log string from a captured value on invoke: type 0 treats the value as a Retrofit
 * Response, and any other type treats it as an ArrayList.
 */
package app.auth.jobs;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class ValueLogMessage implements Function0 {
    public final int type;
    public final Object value;


    /**
     * Note the argument order: value comes before type.
     */
    public ValueLogMessage(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return "thirdPartyLogin: " + (Response) value;
            default:
                return "putParcelableListExtra2: jsonList = " + (ArrayList) value;
        }
    }
}
