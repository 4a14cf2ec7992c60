package app.sds.dao

import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsEntity

/** Access to the stored events of the mobile event log. */
interface SdsDao {

    suspend fun deleteAll()

    suspend fun deleteByKey(key: String)

    suspend fun deleteByIds(ids: List<String>)

    suspend fun insertAll(vararg sdsList: MelSdsEntity)

    suspend fun deleteById(id: Long)

    /** How many events are stored. */
    suspend fun getAll(): Int

    suspend fun queryByLimit(limit: Int): List<MelSdsEntity>
}
