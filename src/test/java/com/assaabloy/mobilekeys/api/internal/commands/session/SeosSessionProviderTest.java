package com.assaabloy.mobilekeys.api.internal.commands.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;

import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the secure element's connection is left in when a session cannot be opened on it. */
@RunWith(RobolectricTestRunner.class)
public class SeosSessionProviderTest {

    @Test
    public void aFailedAppletSelectClosesTheConnectionAgain() {
        boolean[] open = {false};
        SecureElementConnection connection = (SecureElementConnection) Proxy.newProxyInstance(
                SecureElementConnection.class.getClassLoader(), new Class<?>[] {SecureElementConnection.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isConnectionOpen": return open[0];
                        case "open": open[0] = true; return null;
                        case "close": open[0] = false; return null;
                        case "select": throw new IOException("no applet");
                        default: return null;
                    }
                });
        SeosSessionProvider provider = new SeosSessionProvider(connection, () -> { });

        assertThrows(Throwable.class, () -> provider.openSession(null));
        assertFalse(open[0]);
        assertThrows(Throwable.class, () -> provider.openReaderSession(new byte[] {1}, false));
        assertFalse(open[0]);
    }
}
