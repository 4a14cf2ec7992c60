package app.logging4;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;
import ch.qos.logback.classic.util.LogbackMDCAdapter;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.status.StatusUtil;
import ch.qos.logback.core.util.StatusPrinter;

import logsupport.ApiResult;
import logsupport.BaseFragment6;

import logspi.BaseFragment3;
import logspi.SyncSession;

import org.slf4j.ILoggerFactory;

/**
 * Supplies the Logback context, settings and MDC adapter. All three fields stay null until
 * initialize runs, so the getters return null before that.
 */
public final class LogbackFactoryProvider implements BaseFragment3 {

    public LoggerContext loggerContext;
    public ApiResult settings;
    public LogbackMDCAdapter configuration;

    /**
     * Instantiates a new Logback factory.
     */
    public LogbackFactoryProvider() { }

    @Override
    public final ILoggerFactory getLoggerFactory() {
        return loggerContext;
    }

    @Override
    public final String getVersion() { return "2.0.7"; }

    @Override
    public final ApiResult getSettings() { return settings; }

    @Override
    public final SyncSession getMdcAdapter() { return configuration; }

    @Override
    public final void initialize() {
        String defaultLoggerContextName = "default";
        loggerContext = new LoggerContext();
        loggerContext.setName(defaultLoggerContextName);

        try {
            try {
                // A failed auto-configuration is only logged. Startup goes on with the context as
                // it stands.
                new ContextInitializer(loggerContext).autoConfig();
            } catch (JoranException je) {
                BaseFragment6.logError("Failed to auto configure default logger context", je);
            }

            // Status output is printed only when no status listener is registered, and then only
            // if errors or warnings were recorded.
            if (!StatusUtil.contextHasStatusListener(loggerContext)) {
                StatusPrinter.printInCaseOfErrorsOrWarnings(loggerContext);
            }
        } catch (Exception t) {
            BaseFragment6.logError("Failed to instantiate [" + LoggerContext.class.getName() + "]", t);
        }

        // The context is started even when configuration or status printing threw.
        loggerContext.start();

        // Settings and the MDC adapter are created only after the context has started.
        this.settings = new ApiResult();
        this.configuration = new LogbackMDCAdapter();
    }
}
