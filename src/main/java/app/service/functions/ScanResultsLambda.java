package app.service.functions;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily.
 */
public final class ScanResultsLambda implements Function0 {
    public final int scanResults;

    /**
     * Creates the bridge.
     *
     * @param scanResults captured scan result count.
     */
    public ScanResultsLambda(int scanResults) {
        this.scanResults = scanResults;
    }

    @Override
    public Object invoke() {
        // The count prints in decimal, e.g. 3 gives "handleLorvoTorTransactionCompleted:
        // scanResults = 3".
        return "handleLorvoTorTransactionCompleted: scanResults = " + scanResults;
    }
}
