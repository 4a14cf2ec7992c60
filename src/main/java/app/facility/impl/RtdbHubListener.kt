package app.facility.impl

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.jalletia.one.facility.model.SmartDevicesRtdbInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Body of a callbackFlow that follows the smart-devices node of one hub: each change sends the
 * hub with its device timestamps, a cancelled listener sends the error; the listener is removed
 * when the flow's collector goes away.
 */
class RtdbHubListener(
    private val reference: DatabaseReference,
    private val controller: FacilityRepositoryImpl,
    private val hubId: String,
) : suspend (ProducerScope<SmartDevicesRtdbInfo>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<SmartDevicesRtdbInfo>) {
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val devices = snapshot.getValue(object : GenericTypeIndicator<Map<String, Long>>() {})
                controller.eventChannel.debug { "Hub $hubId changed: $devices" }
                scope.trySend(SmartDevicesRtdbInfo.SmartHub(hubId, devices))
            }

            override fun onCancelled(error: DatabaseError) {
                controller.eventChannel.debug { "Hub $hubId listener cancelled: $error" }
                scope.trySend(SmartDevicesRtdbInfo.Error(error))
            }
        }
        reference.addValueEventListener(listener)
        scope.awaitClose { reference.removeEventListener(listener) }
    }
}
