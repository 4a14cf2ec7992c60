package readers

import ble.opening.ReaderInfo
import com.assaabloy.mobilekeys.api.ble.Reader

/** Wraps the SDK reader in `args[0]` as the [ReaderInfo] the Origo wrapper hands on. */
object ReaderConverter {
    @JvmStatic
    fun wrap(args: Array<Any?>): ReaderInfo = ReaderInfo(args[0] as Reader)
}
