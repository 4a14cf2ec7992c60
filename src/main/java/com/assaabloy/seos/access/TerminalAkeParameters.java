package com.assaabloy.seos.access;

/**
 * What a terminal-mode (card-to-card) session is opened with: the parameters of the session on the card side.
 */
public final class TerminalAkeParameters {

    private final SessionParameters cardSessionParameters;

    public TerminalAkeParameters(SessionParameters cardSessionParameters) {
        this.cardSessionParameters = cardSessionParameters;
    }

    public SessionParameters getCardSessionParameters() {
        return cardSessionParameters;
    }
}
