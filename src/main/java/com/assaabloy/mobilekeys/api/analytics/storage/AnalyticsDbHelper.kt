/*
 * Base for SQLite helpers that open the given database name at schema version 1, with the default
 * cursor factory; subclasses must implement resetStorage.
 */
package com.assaabloy.mobilekeys.api.analytics.storage

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper

abstract class AnalyticsDbHelper(context: Context, dbName: String) :
    SQLiteOpenHelper(
        context,
        dbName,
        null,
        1
    ) {

    abstract fun resetStorage()

}
