package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telmeno.naosdk.gatt.DfuService;
import com.telmeno.naosdk.gatt.DfuService1;
import com.telmeno.naosdk.gatt.DfuService4;

import java.util.HashMap;

import no.nordicsemi.android.dfu.DfuServiceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beacon firmware updates: each running update holds one of five DFU service slots until it ends. */
@RunWith(RobolectricTestRunner.class)
public class DfuServiceController2Test {

    @Test
    public void slotsAreTakenInOrderAndFreedWhenTheirLastDeviceEnds() {
        DfuServiceController2 controller = DfuServiceController2.getInstance();
        controller.dfuControllers.clear();
        assertEquals(DfuService.class, controller.getUnusedServiceClass());

        HashMap<String, DfuServiceController> first = new HashMap<>();
        first.put("AA:00", null);
        first.put("AA:01", null);
        controller.dfuControllers.put(DfuService.class, first);
        assertEquals(DfuService1.class, controller.getUnusedServiceClass());

        controller.stopExecution("AA:00", false);
        assertEquals(DfuService1.class, controller.getUnusedServiceClass());
        controller.stopExecution("AA:01", false);
        assertEquals(DfuService.class, controller.getUnusedServiceClass());

        for (Class<?> slot : DfuServiceController2.serviceClasses) {
            @SuppressWarnings("unchecked")
            Class<? extends DfuService> service = (Class<? extends DfuService>) slot;
            controller.dfuControllers.put(service, new HashMap<>());
        }
        assertNull(controller.getUnusedServiceClass());
        assertEquals(5, DfuServiceController2.serviceClasses.size());
        controller.dfuControllers.remove(DfuService4.class);
        assertEquals(DfuService4.class, controller.getUnusedServiceClass());
        controller.dfuControllers.clear();
    }
}
