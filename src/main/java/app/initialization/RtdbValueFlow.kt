/*
 * Turns Realtime Database value events into items on a coroutine channel. Each non-null snapshot
 * becomes an RtdbLiftInfo.Success, and a cancellation becomes an RtdbLiftInfo.Error. Logging goes
 * through the repository's logger.
 */
package app.initialization

import app.splash.AccountLogMessage
import app.splash.SnapshotLogMessage
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.jalletia.one.config.model.RtdbLiftInfo
import kotlinx.coroutines.channels.ProducerScope

class RtdbValueFlow {
    class LiftInfoListener(private val body: InitializationRepository,private val _updates: ProducerScope<RtdbLiftInfo>) : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            body.effectQueue.debug(SnapshotLogMessage(snapshot, 1))

            // A snapshot with no value yields null, and nothing is sent.
            val data = snapshot.getValue(LiftInfoTypeIndicator())
            if (data != null) {
                body.effectQueue.debug(AccountLogMessage(data, 1))
                // trySend never suspends the callback, and its result is ignored, so a send the
                // channel rejects is dropped.
                _updates.trySend(data)
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Log the error and pass it on to the collector
            body.effectQueue.error(ErrorLogMessage(error, 0))

            val errorState = RtdbLiftInfo.Error(error)
            _updates.trySend(errorState)
        }

        // Reads the snapshot as a RtdbLiftInfo.Success
        class LiftInfoTypeIndicator :
            GenericTypeIndicator<RtdbLiftInfo.Success>()
    }
}
