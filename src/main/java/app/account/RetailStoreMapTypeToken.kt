/*
 * Captures a Map of String keys to OpcRetailStore lists for Gson.
 */
package app.account

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.domain.OpcRetailStore

class RetailStoreMapTypeToken : TypeToken<Map<String, List<OpcRetailStore>>>()
