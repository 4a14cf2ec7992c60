/*
 * Declares how an ActionResultBuilder session is created from a callback, stored credentials,
 * connection settings, a config source, a queue of stored session entries and the application
 * properties. Every argument and the result are annotated @NotNull, so implementations can rely on
 * receiving non-null inputs, and callers on receiving a non-null builder.
 */
package com.assaabloy.mobilekeys.api.internal.results;

import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.assaabloy.mobilekeys.api.LorvoTorCallback;
import com.assaabloy.mobilekeys.api.internal.storage.ConfigSource;
import com.assaabloy.mobilekeys.api.internal.endpoint2.ConnectionSettings;
import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder;
import com.assaabloy.mobilekeys.api.internal.http.StoredEntry;

import java.util.List;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

public interface SessionFactory
{
    @NotNull
    ActionResultBuilder createSession(
        @NotNull LorvoTorCallback callback,
        @NotNull CredentialHolder credentialHolder,
        @NotNull ConnectionSettings connectionSettings,
        @NotNull ConfigSource configSource,
        @NotNull Queue<StoredEntry> loadSessions,
        @NotNull List<? extends ApplicationProperty> applicationProperties);
}
