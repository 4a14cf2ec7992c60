/*
 * Another captured List<OpcOrderReceipt> type, identical in shape to ReceiptListTypeToken.
 */
package app.account

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.domain.OpcOrderReceipt

class ReceiptListTypeTokenAlt : TypeToken<List<OpcOrderReceipt>>()
