package com.assaabloy.mobilekeys.api;

/** How the SDK tags the events it reports: the app's custom event value (null: none). */
public final class EventConfiguration {
    private final Short customEventValue;

    private EventConfiguration(Builder builder) {
        this.customEventValue = builder.customEventValue;
    }

    public Short customEventValue() {
        return customEventValue;
    }

    public static final class Builder {
        private Short customEventValue;

        public Builder setCustomEventValue(Short customEventValue) {
            this.customEventValue = customEventValue;
            return this;
        }

        public EventConfiguration build() {
            return new EventConfiguration(this);
        }
    }
}
