/*
 * Wraps a ScanConfiguration assembled from opening triggers and application ids.
 * ScanSettingsBuilder takes one OpeningTrigger from each AbstractOpeningTrigger's createTrigger at
 * construction time. Callers can enable background scanning or set a scan mode on the same
 * ScanConfiguration.Builder that build() later reads to produce the wrapper. Static opState and
 * opCounter are rewritten modulo 128, and their parity selects branches in build and setScanMode.
 */
package ble.opening;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.selbevia.origo.api.ble.OrigoScanMode;
import app.lorvotor.MathUtil;

import java.util.ArrayList;

public final class ScanSettings2 {

    /**
     * Null until build() assigns the built configuration.
     */
    public ScanConfiguration scanConfiguration;

    public static final class ScanSettingsBuilder {
        public static int opState = 1;
        public final ScanConfiguration.Builder builder;
        public static int opCounter = 0;

        /**
         * Triggers keep the order of desiredTriggers; an empty array gives an empty list, and a
         * null element throws when createTrigger is called on it.
         */
        public ScanSettingsBuilder(
                AbstractOpeningTrigger[] desiredTriggers,
                Integer... applicationIds) {
            ArrayList<OpeningTrigger> triggers = new ArrayList<>();

            for (AbstractOpeningTrigger t : desiredTriggers) {
                triggers.add(t.createTrigger());
            }

            this.builder = new ScanConfiguration.Builder(
                    triggers, applicationIds);
        }

        public final ScanSettings2 build() {
            // opState/opCounter only steer the control-flow obfuscation; odd steps fail on purpose
            int step = opState + 29;
            opCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }

            ScanConfiguration scanConfiguration = this.builder.build();

            // When the underlying builder returns null, build() returns null, and no wrapper is
            // created.
            if (scanConfiguration == null) {
                int nullStep = opState + 117;
                opCounter = nullStep % 128;
                if (nullStep % 2 != 0) {
                    int unused = 3 / 0;
                }
                return null;
            }

            ScanSettings2 backgroundScanSettings = new ScanSettings2();
            backgroundScanSettings.scanConfiguration = scanConfiguration;
            // Advances opState from the counter just written, which changes the parity seen by the
            // next build or setScanMode call.
            opState = (opCounter + 39) % 128;

            return backgroundScanSettings;
        }

        public final void enableBackgroundScanning() {
            int counter = opCounter;
            int common = counter & 0x2d;
            opState = MathUtil.moduloDifference(common, ~(counter ^ 0x2d | common), 1, 128);
            // The counter updates on either side only rewrite opState; the builder change itself
            // is unconditional.
            this.builder.setAllowBackgroundScanning(true);
            int nextCounter = opCounter;
            opState = IntMath.addSub(nextCounter & 0x4a, nextCounter | 0x4a, 1, 128);
        }

        /**
         * Passes the mode's getAamsRef() value to the underlying builder; the counter parity
         * decides which branch performs the call.
         */
        public final void setScanMode(OrigoScanMode origoScanMode) {
            int step = opCounter + 89;
            opState = step % 128;
            if (step % 2 == 0) {
                this.builder.setScanMode(origoScanMode.getAamsRef());
                throw null;
            }
            this.builder.setScanMode(origoScanMode.getAamsRef());
        }
    }
}
