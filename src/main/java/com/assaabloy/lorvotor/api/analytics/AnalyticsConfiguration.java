package com.assaabloy.lorvotor.api.analytics;

/**
 * API class for setting analytics customizations
 */
public class AnalyticsConfiguration {

    /**
     * Builder for {@link AnalyticsConfiguration} to enable overriding of analytics data collection.
     */
    public static class Builder {
        /**
         * Analytics collection is on unless the builder disables it.
         */
        private boolean enabled = true;

        public Builder() { }

        public Builder enable(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AnalyticsConfiguration build () {
            return new AnalyticsConfiguration(this.enabled);
        }
    }

    private AnalyticsConfiguration(boolean enabled) {
        this.enabled = enabled;
    }


    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The setting can still change after build, since the field is not final.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
