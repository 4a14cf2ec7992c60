/*
 * Adds a channel-opening step to SeosCommandProcessor that sends one body built from this
 * request's id and session id. openChannel formats the two ids through
 * MessageFormatter.formatWithGroup. It then hands that text to the holder with the DEFAULT
 * credential type and this request's taken response.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint2;

import com.assaabloy.mobilekeys.api.LorvoTorCallback;
import com.assaabloy.mobilekeys.api.internal.commands.session.SeosSessionProvider;
import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder;
import com.assaabloy.mobilekeys.api.internal.http.RequestResult;
import com.assaabloy.mobilekeys.api.internal.http.StorageException;
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter;
import com.assaabloy.mobilekeys.api.internal.storage.ConfigSource;

public final class SessionRequest extends SeosCommandProcessor {
    /**
     * Every argument is passed to the superclass unchanged.
     */
    public SessionRequest(String string, String sessionId, ConfigSource configSource, CredentialHolder credentialHolder, SeosSessionProvider sessionProvider, LorvoTorCallback callback, StatisticsReporter statisticsReporter) {
        super(string, sessionId, configSource, credentialHolder, sessionProvider, callback, statisticsReporter);
    }

    /**
     * null fills sendBody's second argument, and any StorageException from the holder propagates
     * to the caller.
     */
    @Override
    public final RequestResult openChannel(CredentialHolder holder) throws StorageException {
        return holder.sendBody(MessageFormatter.formatWithGroup(this.toStringId(), this.getSessionId()), null, CredentialHolder.CredentialType.DEFAULT, this.takeResponse());
    }
}
