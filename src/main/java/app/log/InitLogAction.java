/*
 * Selects one of three deferred actions by variant: a failed-URL message, a status message read
 * from a Resource, or one step of a refresh counter kept in an AuthSessionRepository.
 */
package app.log;

import app.auth.state.AuthSessionRepository;
import app.state.CounterCallback;

import com.jalletia.common.model.Resource;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

public final class InitLogAction implements Function0<Object> {
    public final int variant;
    public final Object target;

    public InitLogAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    public final Object invoke() {
        int i = this.variant;
        String str = "\".";
        Object obj = this.target;
        switch (i) {
            case 0:
                String url = (String) obj;
                // The URL is wrapped in double quotes, so a url of x yields openUrlExternally:
                // Failed to open "x".
                StringBuilder sb = new StringBuilder("openUrlExternally: Failed to open \"");
                sb.append(url);
                sb.append(str);
                return sb.toString();
            case 1:
                Object status = ((Resource) obj).getStatus();
                return "fetchInitializationData: status = " + status;
            default:
                AuthSessionRepository repository = (AuthSessionRepository) obj;
                // Each call consumes one counter step, so repeated invokes give different results:
                // the interval is the current count times 1000, with the count widened to long
                // first so large counts do not overflow int arithmetic; a count of 3 gives 3000
                // and the count then becomes 4.
                long refreshInterval = ((long) repository.refreshTokenCounter.getCount()) * 1000;
                CounterCallback counterCallback = repository.refreshTokenCounter;
                counterCallback.setCount(counterCallback.getCount() + 1);
                // The first element is the count after the increment minus one, so if getCount
                // then reports 4 the pair returned is (3, 3000).
                return TuplesKt.to(counterCallback.getCount() - 1, refreshInterval);
        }
    }
}
