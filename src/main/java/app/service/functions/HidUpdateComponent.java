package app.service.functions;

import com.jalletia.one.service.HidUpdateService;

/**
 * Injects the dependencies of {@link HidUpdateService}.
 */
public interface HidUpdateComponent {
    /**
     * Called from HidUpdateServiceBase.onCreate before the superclass runs.
     */
    void injectHidUpdateService(HidUpdateService service);
}
