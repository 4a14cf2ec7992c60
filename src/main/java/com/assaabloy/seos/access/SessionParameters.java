package com.assaabloy.seos.access;

import com.assaabloy.seos.access.auth.PrivacyKeyset;

/**
 * What a Seos session is opened with: the file to select, the privacy keyset that protects the selection and
 * whether the session must use secure messaging.
 */
public final class SessionParameters {

    private final Select selection;
    private final PrivacyKeyset privacyKeyset;
    private final boolean requireSecureMessaging;

    private SessionParameters(Builder builder) {
        this.selection = builder.selection;
        this.privacyKeyset = builder.privacyKeyset;
        this.requireSecureMessaging = builder.requireSecureMessaging;
    }

    public Select getSelection() {
        return selection;
    }

    public PrivacyKeyset getPrivacyKeyset() {
        return privacyKeyset;
    }

    public boolean isRequireSecureMessaging() {
        return requireSecureMessaging;
    }

    public static final class Builder {
        private Select selection;
        private PrivacyKeyset privacyKeyset;
        private boolean requireSecureMessaging;

        public Builder setSelection(Select selection) {
            this.selection = selection;
            return this;
        }

        public Builder setPrivacyKeyset(PrivacyKeyset privacyKeyset) {
            this.privacyKeyset = privacyKeyset;
            return this;
        }

        public Builder setRequireSecureMessaging(boolean requireSecureMessaging) {
            this.requireSecureMessaging = requireSecureMessaging;
            return this;
        }

        public SessionParameters build() {
            if (selection == null || privacyKeyset == null) {
                throw new IllegalStateException("A session needs a selection and a privacy keyset");
            }
            return new SessionParameters(this);
        }
    }
}
