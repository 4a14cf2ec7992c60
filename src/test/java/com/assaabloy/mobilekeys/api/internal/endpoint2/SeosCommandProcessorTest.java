package com.assaabloy.mobilekeys.api.internal.endpoint2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.assaabloy.mobilekeys.api.internal.commands.session.SeosSessionProvider;
import com.assaabloy.mobilekeys.api.internal.storage.ConfigSource;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the endpoint keeps when the server's commands reach the secure element. */
@RunWith(RobolectricTestRunner.class)
public class SeosCommandProcessorTest {

    /** An implementation that records its calls: the named method answers the given value, the others the default. */
    private static <T> T standIn(Class<T> type, String methodName, Object answer, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals(methodName)) return answer;
            Class<?> returned = method.getReturnType();
            return returned == boolean.class ? Boolean.FALSE : returned == long.class ? Long.valueOf(0) : null;
        }));
    }

    @Test
    public void failedUninstallKeepsTheSettings() throws Exception {
        List<String> settingsCalls = new ArrayList<>();
        ConfigSource settings = standIn(ConfigSource.class, "accessToken", "token", settingsCalls);
        SecureElementConnection connection = standIn(SecureElementConnection.class, "uninstall",
                SecureElementConnection.UninstallResult.FAILED, new ArrayList<>());
        SeosSessionProvider provider = new SeosSessionProvider(connection, () -> { });
        SessionRequest processor = new SessionRequest("app", "session", settings, null, provider, null, event -> { });

        CommandProcessor.ProcessResult result =
                processor.processCommand("{\"seosCommandType\":\"UNINSTALL\",\"commandId\":\"c1\",\"snmpApdus\":[]}");
        processor.onStop();

        assertTrue(result.responseJson, result.responseJson.contains("FAILED"));
        assertFalse(settingsCalls.contains("removeAll") || settingsCalls.contains("setRegion"));
    }
}
