package app.location

import com.selbevia.origo.ip.internal.OrigoReaderLocationHandle
import kotlin.jvm.functions.Function0

class ReaderHandleProvider(private val locationHandle: OrigoReaderLocationHandle) :
    Function0<LocationFlushTask> {
    override fun invoke(): LocationFlushTask {
        return LocationFlushTask(locationHandle)
    }
}
