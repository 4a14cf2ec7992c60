package com.assaabloy.seos.access;

import com.assaabloy.seos.access.auth.PrivacyKeyset;
import com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * What an offline script is built with: whether it selects the applet, the file to select and its privacy keyset,
 * and, for a secured script, the authentication keyset, the expected selection, the authentication counter and
 * the key-encryption keys.
 */
public final class ScriptParameters {

    private final boolean selectApplet;
    private final Select select;
    private final PrivacyKeyset privacyKeyset;
    private final boolean requireSecureMessaging;
    private final SymmetricAuthenticationKeyset symmetricAuthenticationKeyset;
    private final SelectionResult selectionResult;
    private final int counter;
    private final boolean useTestVectors;
    private final SymmetricKeyPair kekKeyPair;

    private ScriptParameters(Builder builder) {
        this.selectApplet = builder.selectApplet;
        this.select = builder.select;
        this.privacyKeyset = builder.privacyKeyset;
        this.requireSecureMessaging = builder.requireSecureMessaging;
        this.symmetricAuthenticationKeyset = builder.symmetricAuthenticationKeyset;
        this.selectionResult = builder.selectionResult;
        this.counter = builder.counter;
        this.useTestVectors = builder.useTestVectors;
        this.kekKeyPair = builder.kekKeyPair;
    }

    public boolean isSelectApplet() {
        return selectApplet;
    }

    public Select getSelect() {
        return select;
    }

    public PrivacyKeyset getPrivacyKeyset() {
        return privacyKeyset;
    }

    public boolean isRequireSecureMessaging() {
        return requireSecureMessaging;
    }

    public SymmetricAuthenticationKeyset getSymmetricAuthenticationKeyset() {
        return symmetricAuthenticationKeyset;
    }

    public SelectionResult selectionResult() {
        return selectionResult;
    }

    public int getCounter() {
        return counter;
    }

    public boolean isUseTestVectors() {
        return useTestVectors;
    }

    public SymmetricKeyPair kekKeyPair() {
        return kekKeyPair;
    }

    public static final class Builder {
        private boolean selectApplet;
        private Select select;
        private PrivacyKeyset privacyKeyset;
        private boolean requireSecureMessaging;
        private SymmetricAuthenticationKeyset symmetricAuthenticationKeyset;
        private SelectionResult selectionResult;
        private int counter;
        private boolean useTestVectors;
        private SymmetricKeyPair kekKeyPair;

        public Builder setSelectApplet(boolean selectApplet) {
            this.selectApplet = selectApplet;
            return this;
        }

        public Builder setSelect(Select select) {
            this.select = select;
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

        /** A secured script authenticates with the keyset, for the selection it expects, at the counter. */
        public Builder setAuthentication(SymmetricAuthenticationKeyset keyset, SelectionResult selectionResult, int counter,
                SymmetricKeyPair kekKeyPair) {
            this.symmetricAuthenticationKeyset = keyset;
            this.selectionResult = selectionResult;
            this.counter = counter;
            this.kekKeyPair = kekKeyPair;
            return this;
        }

        public Builder setUseTestVectors(boolean useTestVectors) {
            this.useTestVectors = useTestVectors;
            return this;
        }

        public ScriptParameters build() {
            if (select == null || privacyKeyset == null) {
                throw new IllegalStateException("A script needs a selection and a privacy keyset");
            }
            return new ScriptParameters(this);
        }
    }
}
