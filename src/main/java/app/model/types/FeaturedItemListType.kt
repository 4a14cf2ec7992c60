/*
 * Gson type token that keeps List<FeaturedItem> past generic erasure for deserialization.
 */
package app.model.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.FeaturedItem

internal class FeaturedItemListType : TypeToken<List<FeaturedItem>>()
