/*
 * Declares suspending operations for saving and looking up string records, string lists and entity
 * arrays by key, so every call has to come from a coroutine or another suspend function.
 */
package com.selbevia.origo.api.sds.internal

interface SdsDataSource {
    suspend fun saveRecord(sequence: Long, key: String, value: String)
    suspend fun fetchItems(protoSeq: Int, query: String): ArrayList<String>
    suspend fun findByKey(key: String): ArrayList<String>
    suspend fun storeList(items: ArrayList<String>)
    suspend fun saveEntities(items: Array<OrigoSdsEntity>)
    suspend fun updateRecord(value: Int, key: String)
    suspend fun queryValue(key: String): String?
}
