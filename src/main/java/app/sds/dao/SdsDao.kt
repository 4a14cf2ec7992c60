@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sds.dao

import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import sdsstore.EntryRemoval
import sdsstore.EntrySaving
import sdsstore.KeyRemoval
import sdsstore.StoreClearing

interface SdsDao {

    fun deleteAll(continuation: StoreClearing.Frame): Any?

    fun deleteByKey(key: String, continuation: KeyRemoval.Frame): Any?

    fun deleteByIds(ids: List<String>, continuation: Continuation<Unit>): Any?

    fun insertAll(sdsList: Array<MelSdsEntity>, continuation: EntrySaving.Frame): Any?

    fun deleteById(id: Long, continuation: EntryRemoval.Frame): Any?

    fun getAll(continuation: SuspendLambda): Any?

    fun queryByLimit(limit: Int, continuation: SdsSuspendContinuation): Any?

}
