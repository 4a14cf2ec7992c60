/*
 * Supplies SLF4J with a Logback logger context, a marker factory and an MDC adapter. initialize
 * must run first: until it does, all three getters return null. It builds the context,
 * auto-configures it, starts it, and then creates the marker factory and MDC adapter.
 */
package app.logging4;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;
import ch.qos.logback.classic.util.LogbackMDCAdapter;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.status.StatusUtil;
import ch.qos.logback.core.util.StatusPrinter;

import org.slf4j.ILoggerFactory;
import org.slf4j.IMarkerFactory;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.Util;
import org.slf4j.spi.MDCAdapter;
import org.slf4j.spi.SLF4JServiceProvider;

public final class LogbackFactoryProvider implements SLF4JServiceProvider {

    public LoggerContext loggerContext;
    public IMarkerFactory settings;
    public LogbackMDCAdapter configuration;

    /**
     * Instantiates a new Logback factory.
     */
    public LogbackFactoryProvider() { }

    @Override
    public final ILoggerFactory getLoggerFactory() {
        // The LoggerContext itself serves as the logger factory, so this returns null until
        // initialize has run.
        return loggerContext;
    }

    @Override
    public final String getRequestedApiVersion() { return "2.0.7"; }

    @Override
    public final IMarkerFactory getMarkerFactory() { return settings; }

    @Override
    public final MDCAdapter getMDCAdapter() { return configuration; }

    @Override
    public final void initialize() {
        String defaultLoggerContextName = "default";
        loggerContext = new LoggerContext();
        loggerContext.setName(defaultLoggerContextName);

        try {
            try {
                // A configuration failure is only reported, and the context is still started
                // below, so logging stays available even without configuration.
                new ContextInitializer(loggerContext).autoConfig();
            } catch (JoranException je) {
                Util.report("Failed to auto configure default logger context", je);
            }

            // Status messages are printed only when no status listener is attached, and then only
            // if errors or warnings were recorded.
            if (!StatusUtil.contextHasStatusListener(loggerContext)) {
                StatusPrinter.printInCaseOfErrorsOrWarnings(loggerContext);
            }
        } catch (Exception t) {
            Util.report("Failed to instantiate [" + LoggerContext.class.getName() + "]", t);
        }

        loggerContext.start();

        this.settings = new BasicMarkerFactory();
        this.configuration = new LogbackMDCAdapter();
    }
}
