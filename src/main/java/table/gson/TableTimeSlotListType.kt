/*
 * Subclassing keeps List<TableTimeSlot> visible to Gson at runtime despite erasure.
 */
package table.gson

import com.google.gson.reflect.TypeToken
import com.jalletia.one.table.model.TableTimeSlot

class TableTimeSlotListType : TypeToken<List<TableTimeSlot>>()
