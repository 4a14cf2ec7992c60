/*
 * Gson type token that keeps Map<Long, List<OpcRetailStore>> past generic erasure.
 */
package app.model.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.domain.OpcRetailStore

internal class OpcRetailStoreListByIdType : TypeToken<Map<Long, List<OpcRetailStore>>>()
