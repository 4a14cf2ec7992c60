/*
 * Subclassing keeps List<TableAvailability> visible to Gson at runtime despite erasure.
 */
package table.gson

import com.google.gson.reflect.TypeToken
import com.jalletia.one.table.model.TableAvailability

class TableAvailabilityListType : TypeToken<List<TableAvailability>>()
