/*
 * Holds a Resource and, only when invoked, turns it into a token-refresh log line by string
 * conversion, so its toString runs only if the message is built.
 */
package app.splash;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class ResourceLogFunction implements Function0 {
    public final Resource together;

    public ResourceLogFunction(Resource resource) {
        this.together = resource;
    }

    @Override
    public final Object invoke() {
        int code = SplashActivity.DEFAULT_CODE;
        return "refreshToken: resource = " + this.together;
    }
}
