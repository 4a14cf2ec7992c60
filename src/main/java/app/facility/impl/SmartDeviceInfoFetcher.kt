/*
 * Loads one smart device's info through the facility service, then keeps it current by listening
 * to that device's realtime database node. fetch performs the action once and publishes Success or
 * Error into the shared infoFlow. Only after a successful first call does it start listening. From
 * then on, each device change runs the action again and republishes its result, and listener
 * errors publish Error. Callers observe infoFlow, and fetch does not return while the listener
 * flow is still being collected.
 */
package app.facility.impl

import app.log.isSuccessfulResponse
import com.google.firebase.Firebase
import com.google.firebase.database.database
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceAction
import com.jalletia.one.facility.model.SmartDeviceInfo
import com.jalletia.one.facility.model.SmartDevicesRtdbInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SmartDeviceInfoFetcher(
    private val service: FacilityRepositoryImpl,
    private val action: SmartDeviceAction,
    private val infoFlow: MutableStateFlow<SmartDeviceInfo>,
    private val deviceId: String,
) {
    suspend fun fetch() {
        val response = service.performSmartDeviceAction(action = action)

        service.eventChannel.debug { response }

        if (response.isSuccessfulResponse()) {
            // A successful response with no body or no data still counts as Success, carrying
            // SmartDevice.NOT_AVAILABLE instead of an error.
            val responseBody = response.body()?.data ?: SmartDevice.NOT_AVAILABLE

            service.eventChannel.debug { responseBody }

            infoFlow.value = SmartDeviceInfo.Success(responseBody)

            // The node path comes from deviceId; for example, id "42" gives
            // iot-devices/smart-devices/42.
            val devicePath = "iot-devices/smart-devices/%s".format(deviceId)

            service.eventChannel.debug { devicePath }

            // conflate with collectLatest means that if an update arrives while an action request
            // is running, that request is cancelled and only the newest update is handled.
            Firebase.database("https://smart-devices-rtdb.example")
                .getReference(devicePath).let { ref ->
                    callbackFlow(RtdbFlowProducer(ref = ref, service))
                        .onStart { service.eventChannel.debug { "Listening to smart device with ID %s".format(deviceId) } }
                        .onCompletion { service.eventChannel.debug { "Stopping smart device listener with ID %s".format(deviceId) } }
                        .conflate()
                        .collectLatest { devicesRtdbInfo ->

                            service.eventChannel.debug { devicesRtdbInfo }

                            // Any other kind of update is ignored and leaves infoFlow unchanged.
                            when (devicesRtdbInfo) {
                                is SmartDevicesRtdbInfo.SmartDevice -> {
                                    // send a request to perform smart action
                                    // because there is a change in device data
                                    val performResponse = service.performSmartDeviceAction(action = action)

                                    service.eventChannel.debug { performResponse }

                                    if (performResponse.isSuccessfulResponse()) {
                                        val changedResponseBody =
                                            performResponse.body()?.data ?: SmartDevice.NOT_AVAILABLE

                                        infoFlow.value = SmartDeviceInfo.Success(changedResponseBody)
                                    } else {
                                        // A failed refresh overwrites the last Success, so
                                        // observers see Error until a later change succeeds.
                                        infoFlow.value =
                                            SmartDeviceInfo.Error(error = Exception("Failed to get smart device info."))
                                    }
                                }

                                is SmartDevicesRtdbInfo.Error -> {
                                    infoFlow.value = SmartDeviceInfo.Error(error = devicesRtdbInfo.error.toException())
                                }

                                else -> {}
                            }
                        }
                }
        } else {
            // If the first request fails, no listener is started and fetch returns right away.
            infoFlow.value = SmartDeviceInfo.Error(error = Exception("Failed to get smart device info."))
        }
    }
}
