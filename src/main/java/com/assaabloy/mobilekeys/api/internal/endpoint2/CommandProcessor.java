package com.assaabloy.mobilekeys.api.internal.endpoint2;

import com.assaabloy.mobilekeys.api.LorvoTorCallback;
import com.assaabloy.mobilekeys.api.LorvoTorProgressCallback;
import com.assaabloy.mobilekeys.api.ProgressEvent;
import com.assaabloy.mobilekeys.api.ProgressType;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder;
import com.assaabloy.mobilekeys.api.internal.http.RequestResult;
import com.assaabloy.mobilekeys.api.internal.http.StorageException;
import com.assaabloy.mobilekeys.api.internal.retry.CallbackResult;
import com.assaabloy.mobilekeys.api.internal.retry.Event;
import com.assaabloy.mobilekeys.api.internal.retry.ResultSource;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

/**
 * A command session with the provisioning server. {@link #openChannel} asks for the first command; each command is
 * processed and its acknowledgement sent to the command's address, and the server answers with the next command.
 * An answer without a body ends the session. The app's callback hears the outcome; a progress callback also hears
 * of each command that changes its keys.
 */
public abstract class CommandProcessor implements ResultSource {

    private final CredentialHolder credentialHolder;
    private final LorvoTorCallback callback;

    protected CommandProcessor(CredentialHolder credentialHolder, LorvoTorCallback callback) {
        this.credentialHolder = credentialHolder;
        this.callback = callback;
    }

    /** Opens the session: the server answers with its first command. */
    public abstract RequestResult openChannel(CredentialHolder credentialHolder) throws StorageException;

    /** Carries out one command (JSON) and gives the acknowledgement to send back. */
    public abstract ProcessResult processCommand(String command) throws ProcessException;

    /** Called before the session's first request. */
    public void onResume() {
    }

    /** Called when the session has ended, however it ended. */
    public void onStop() {
    }

    protected final void reportProgress(ProgressType progressType) {
        if (progressType != null && callback instanceof LorvoTorProgressCallback) {
            ((LorvoTorProgressCallback) callback).handleLorvoTorTransactionProgress(new ProgressEvent(progressType));
        }
    }

    @Override
    public final Event buildResult() {
        onResume();
        try {
            RequestResult answer = openChannel(credentialHolder);
            while (answer.isSuccessful() && answer.getBody() != null && !answer.getBody().isEmpty()) {
                ProcessResult result = processCommand(answer.getBody());
                answer = credentialHolder.sendBody(result.commandUrl, result.responseJson, CredentialHolder.CredentialType.UPDATE,
                        result.authorization);
            }
            if (!answer.isSuccessful()) {
                return new CallbackResult(callback, new ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED,
                        "HTTP " + answer.getStatusCode() + ": " + answer.getBody()));
            }
            return new CallbackResult(callback);
        } catch (StorageException e) {
            return new CallbackResult(callback, new ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED, e));
        } catch (ProcessException e) {
            return new CallbackResult(callback, new ApiException(InternalErrorCode.INTERNAL_ERROR, e));
        } finally {
            onStop();
        }
    }

    /** A processed command: the acknowledgement (JSON), the address it goes to and the authorization it is sent with. */
    public static final class ProcessResult {
        final String responseJson;
        final String commandUrl;
        final String authorization;

        public ProcessResult(String responseJson, String commandUrl, String authorization) {
            this.responseJson = responseJson;
            this.commandUrl = commandUrl;
            this.authorization = authorization;
        }
    }
}
