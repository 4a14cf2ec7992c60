package app.facility.impl

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.jalletia.one.facility.model.SmartDevicesRtdbInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Body of a callbackFlow that follows the node of one smart device: each change sends its update
 * time (the node's value, or now when it holds none), a cancelled listener sends the error; the
 * listener is removed when the flow's collector goes away.
 */
class RtdbFlowProducer(
    private val ref: DatabaseReference,
    private val service: FacilityRepositoryImpl,
) : suspend (ProducerScope<SmartDevicesRtdbInfo>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<SmartDevicesRtdbInfo>) {
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val timestamp = (snapshot.getValue() as? Number)?.toLong() ?: System.currentTimeMillis()
                service.eventChannel.debug { "Device node ${ref.getKey()} changed at $timestamp" }
                scope.trySend(SmartDevicesRtdbInfo.SmartDevice(timestamp))
            }

            override fun onCancelled(error: DatabaseError) {
                scope.trySend(SmartDevicesRtdbInfo.Error(error))
            }
        }
        ref.addValueEventListener(listener)
        scope.awaitClose { ref.removeEventListener(listener) }
    }
}
