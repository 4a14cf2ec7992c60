/*
 * Captures the generic List<OpcCartItems> type for Gson, which erases generics otherwise.
 */
package app.account

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.domain.OpcCartItems

class CartItemsListTypeToken : TypeToken<List<OpcCartItems>>()
