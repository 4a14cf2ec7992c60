package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.selbevia.origo.ip.OrigoServiceManager;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.external.NAOGeofenceListener;
import com.telmeno.naosdk.api.external.NAOGeofencingHandle;
import com.telmeno.naosdk.api.external.NAOLocationHandle;
import com.telmeno.naosdk.api.external.NAOLocationListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.NAOServiceHandle;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.nao.StandInServiceManager;

/**
 * The positioning services as LocationTracker starts them: its two handles bind OrigoServiceManager,
 * and their start registers the location and geofencing clients with the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class PositioningServicesStartTest {

    @Test
    public void trackerHandlesBindTheServiceAndRegisterTheirClients() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // a device always has an ANDROID_ID (NaoContext takes its last four characters); Robolectric has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Intent intent = new Intent(app, OrigoServiceManager.class);
        OrigoServiceManager service = Robolectric.buildService(OrigoServiceManager.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, OrigoServiceManager.class), service.onBind(intent));

        List<Object> errors = new ArrayList<>();
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {NAOLocationListener.class, NAOGeofenceListener.class, NAOSensorsListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onError")) errors.add(args[0]);
                    return null;
                });
        // LocationTracker's own fields and start()
        NAOLocationHandle locationHandle = new NAOLocationHandle(app, OrigoServiceManager.class, "site-key",
                (NAOLocationListener) listener, (NAOSensorsListener) listener);
        NAOGeofencingHandle geofenceHandle = new NAOGeofencingHandle(app, OrigoServiceManager.class, "site-key",
                (NAOGeofenceListener) listener, (NAOSensorsListener) listener);

        assertEquals(new ComponentName(app, OrigoServiceManager.class), shadowOf(app).getNextStartedService().getComponent());
        app.getPackageManager().getServiceInfo(new ComponentName(app, OrigoServiceManager.class), 0); // declared
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, NaoServiceManager.getService());
        assertEquals(OrigoServiceManager.class.getName(), PrefHelper.get(app, "[naosdk]service_name", null));

        locationHandle.start();
        geofenceHandle.start();
        NAOServiceHandle.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        StandInServiceManager engine = (StandInServiceManager) service.getNaoContext().serviceManager;
        assertTrue(engine.clients.containsKey(locationHandle.provider.internalClient));
        assertTrue(engine.clients.containsKey(geofenceHandle.provider.internalClient));
        assertEquals("site-key", PrefHelper.getSecure(app, "[naosdk]logs_app_key", null));
        assertTrue(errors.isEmpty());
        NaoServiceManager.stopService();
    }
}
