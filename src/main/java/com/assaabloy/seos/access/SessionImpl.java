package com.assaabloy.seos.access;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.commands.SelectionCommands;
import com.assaabloy.seos.access.crypto.SessionEstablishmentResult;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.message.SecureSession;
import com.assaabloy.seos.access.util.SeosException;

import java.io.IOException;
import java.util.List;

/**
 * A session on an {@link ApduConnection}: sends each command's APDUs (secured once the session has a secure
 * channel and secure messaging is on), fetches continued responses with GET RESPONSE and parses the result.
 * A command whose result is a {@link SecureSession} (a mutual authentication) opens the secure channel.
 */
final class SessionImpl implements Session {

    private static final byte INS_GET_RESPONSE = (byte) 0xC0;

    private final ApduConnection apduConnection;
    private boolean secureMessaging;
    private SelectionResult selectionResult;
    private SecureSession secureSession;
    private boolean open = true;

    SessionImpl(ApduConnection apduConnection, boolean secureMessaging) {
        this.apduConnection = apduConnection;
        this.secureMessaging = secureMessaging;
    }

    /** Selects the file the parameters name under their privacy keyset (the card session's, in terminal mode). */
    void establishSession(SessionParameters parameters, TerminalAkeParameters cardParameters) throws SessionException {
        SessionParameters selection = cardParameters != null ? cardParameters.getCardSessionParameters() : parameters;
        CommandResult<SelectionResult> result = execute(selectCommand(selection));
        if (result.status() != CommandResult.Status.SUCCESS || !result.hasResponseData()) {
            throw new SessionException(SessionException.Phase.SELECT_DF, "Selection failed");
        }
        selectionResult = result.responseData();
    }

    /** Takes up the selection and session keys of an earlier session. */
    void resumeSession(SelectionResult selectionResult, SessionEstablishmentResult establishmentResult, boolean encryptionEnabled) {
        this.selectionResult = selectionResult;
        this.secureSession = new SecureSession(establishmentResult, selectionResult.encryptionAlgorithm());
        this.secureMessaging = encryptionEnabled;
    }

    private static Command<SelectionResult> selectCommand(SessionParameters parameters) {
        Select select = parameters.getSelection();
        switch (select.type()) {
            case GDF:
                return SelectionCommands.selectGdfWithPrivacy(parameters.getPrivacyKeyset());
            case ADF:
                return SelectionCommands.selectAdfWithPrivacy(parameters.getPrivacyKeyset(), select.adfOid(), select.additionalAdfOids());
            default:
                return SelectionCommands.extendedSelectAdfWithPrivacy(parameters.getPrivacyKeyset(), select.adfOid(),
                        select.additionalAdfOids());
        }
    }

    @Override
    public <T> CommandResult<T> execute(Command<T> command) {
        if (!open) {
            throw new IllegalStateException("The session is closed");
        }
        ApduCommandResponseContext context = new ApduCommandResponseContext(secureSession);
        List<ApduCommand> apdus = context.chainAndSecureCommand(command, selectionResult, secureMessaging);
        try {
            for (ApduCommand apdu : apdus) {
                PartialCommandResult partial = context.appendAndDecryptResponse(apdu, apduConnection.transmit(apdu));
                while (partial.state() == PartialCommandResult.State.PARTIAL_RESPONSE) {
                    ApduResult more = apduConnection.transmit(new ApduCommand((byte) 0x00, INS_GET_RESPONSE, (byte) 0x00, (byte) 0x00, (byte) 0x00));
                    partial = context.appendAndDecryptResponse(apdu, more);
                }
                if (partial.state() == PartialCommandResult.State.FULL) {
                    CommandResult<byte[]> result = partial.result();
                    if (result.status() != CommandResult.Status.SUCCESS) {
                        return new CommandResult<T>(CommandResult.Status.FAILURE, null);
                    }
                    T data = command.parseResponse(result.responseData());
                    if (data instanceof SecureSession) {
                        secureSession = (SecureSession) data;
                    }
                    return new CommandResult<T>(CommandResult.Status.SUCCESS, data);
                }
            }
        } catch (IOException e) {
            throw new SeosException("APDU exchange failed", e);
        }
        throw new SeosException("The card did not answer the whole command");
    }

    @Override
    public SelectionResult selectionResult() {
        return selectionResult;
    }

    @Override
    public void reSelect(SessionParameters sessionParameters) throws SessionException {
        establishSession(sessionParameters, null);
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void close() {
        open = false;
        if (secureSession != null) {
            secureSession.release();
            secureSession = null;
        }
    }
}
