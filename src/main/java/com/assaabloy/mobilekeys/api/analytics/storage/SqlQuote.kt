/*
 * Wraps a string in single quotes for SQL text, so abc becomes 'abc'.
 */
package com.assaabloy.mobilekeys.api.analytics.storage

internal object SqlQuote : (String) -> String {
    override fun invoke(string: String) = "'" + string + "'"
}
