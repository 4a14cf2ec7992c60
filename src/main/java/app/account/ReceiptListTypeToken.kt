/*
 * Captures the generic List<OpcOrderReceipt> type so Gson can rebuild receipt lists.
 */
package app.account

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.domain.OpcOrderReceipt

class ReceiptListTypeToken : TypeToken<List<OpcOrderReceipt>>()
