/*
 * Loads the smart device list over REST, publishes it to a shared state flow, then keeps it
 * current by watching each hub the devices belong to in Realtime Database. A single suspending
 * call first performs the REST request and, only on success, builds one listener flow per distinct
 * hub and merges them. Each hub update triggers another full REST request that replaces the
 * published list. The caller's coroutine stays suspended in collection for as long as the merged
 * listener flow runs.
 */
package app.facility.impl

import app.auth2.AuthRepository
import app.log.ResponseUtils
import com.google.firebase.Firebase
import com.google.firebase.database.database
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceListInfo
import com.jalletia.one.facility.model.SmartDevicesRtdbInfo
import flags.BooleanProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onCompletion

/**
 * One-shot + live RTDB loader for the smart device list.
 *
 * **Start:**
 * 1. REST `getSmartDevices(since)` once → `Success`.
 * 2. Distinct `(hubId, path)` from [SmartDevice.dataObject] hub ids; attach a listener per hub.
 * 3. Merge into one [Flow]; `onStart` / `onCompletion` instrumentation.
 * 4. On each RTDB update: forward to cache, then **REST refresh** → `listState`.
 *
 * **Error policy:** REST failure → [SmartDeviceListInfo.Error]. An RTDB error is also
 * reported as [SmartDeviceListInfo.Error].
 */
class SmartDeviceListLoader(
    private val controller: FacilityRepositoryImpl,
    private val sinceTime: Long,
    private val listState: MutableStateFlow<SmartDeviceListInfo>,
) {
    /**
     * Returns early after a failed first request with no listeners attached; otherwise it returns
     * only when every hub flow completes or the calling coroutine is cancelled.
     */
    suspend fun load() {
        // 1. Initial REST download.
        val authRepo = controller.authRepo
        // Login time and token expiry are read from the auth repository at call time, while
        // sinceTime stays fixed for the loader's lifetime.
        val response = controller.apiService.getSmartDevices(
            authRepo.getLastLoginTime(),
            authRepo.getTokenExpiry(),
            sinceTime,
            BooleanProvider.implementation.enabled
        )
        controller.eventChannel.debug { "getSmartDevices: response = $response" }

        if (!ResponseUtils.isSuccessful(response)) {
            listState.value = SmartDeviceListInfo.Error(Exception("Failed to get list of smart devices."))
            return
        }

        // A missing body or null data still yields Success with an empty list; with no hubs, merge
        // receives no flows and completes at once, so load returns.
        val devices = response.body()?.data ?: emptyList()
        controller.eventChannel.debug { "getSmartDevices: devices = $devices" }
        listState.value = SmartDeviceListInfo.Success(devices)

        // 2. Create a set of RTDB listeners based on smart device list.
        val flows = devices
            .mapNotNull { d ->
                val hubId = d.getDataObject()?.hubId ?: return@mapNotNull null
                // Pairing the hub id with its path lets distinct remove duplicates: three devices
                // on hub A and one on hub B give two listeners.
                hubId to String.format("iot-devices/hubs/%s/smart-devices", hubId)
            }
            .distinct()
            .map { pair ->
                val (hubId, smartDevicesPath) = pair
                val reference = Firebase.database(
                    "https://smart-home-db.example"
                ).getReference(smartDevicesPath)
                // The listener becomes the callbackFlow producer block, so it runs once for each
                // collection of this flow.
                val listener = RtdbHubListener(reference, controller, hubId)
                callbackFlow(listener)
                    .onStart {
                        controller.eventChannel.debug { "Listening to hub $hubId" }
                    }.onCompletion {
                        controller.eventChannel.debug { "Stopping hub listener $hubId" }
                    }
            }

        // Updates from all hubs interleave into one stream, which completes only after every hub
        // flow has completed.
        val flow = merge(*flows.toTypedArray()).onStart {
            controller.eventChannel.debug { "Listening to smart hubs" }
        }.onCompletion {
            controller.eventChannel.debug { "Stopped listening to smart hubs" }
        }

        // 3. Hand the merged flow to the cache.
        controller.eventChannel.debug { "Hub flow: $flow" }

        // 4. Collect the flow, refreshing the list on each hub update.
        flow.conflate()
            .collectLatest {
                // With conflate and collectLatest, a new update cancels any refresh still in
                // progress and only the newest pending update is handled, so bursts of hub changes
                // collapse into one REST request.
                controller.eventChannel.debug { "Hub update: $it" }

                // Variants other than SmartHub and Error are ignored and leave listState
                // unchanged.
                when (it) {
                    is SmartDevicesRtdbInfo.SmartHub -> {
                        val authRepo2 = controller.authRepo
                        val response2 = controller.apiService.getSmartDevices(
                            authRepo2.getLastLoginTime(),
                            authRepo2.getTokenExpiry(),
                            sinceTime,
                            BooleanProvider.implementation.enabled
                        )
                        controller.eventChannel.debug { "getSmartDevices: response = $response2" }

                        // A failed refresh replaces the previously published list with Error; a
                        // later successful refresh restores Success.
                        if (ResponseUtils.isSuccessful(response2)) {
                            val devices2 = response2.body()?.data ?: emptyList()
                            listState.value = SmartDeviceListInfo.Success(devices2)
                        } else {
                            listState.value = SmartDeviceListInfo.Error(Exception("Failed to get list of smart devices."))
                        }
                    }

                    is SmartDevicesRtdbInfo.Error -> {
                        // A database error is published as Error, and collection continues with
                        // later updates.
                        listState.value = SmartDeviceListInfo.Error(it.error.toException())
                    }

                    else -> {}
                }
            }
    }
}
