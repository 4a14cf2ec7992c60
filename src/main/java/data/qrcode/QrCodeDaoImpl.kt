/*
 * Implements QrCodeDao directly against the Room-generated database. Each method first asserts it
 * is not inside a suspending transaction. Inserts and deletes run in a transaction that commits
 * only if setTransactionSuccessful is reached; otherwise endTransaction rolls back. Queries read
 * every cursor row into a QrCode through readQrCode, and cursors and pooled statements are
 * released in finally blocks.
 */
package data.qrcode

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.query as queryDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.jalletia.one.qr.db.QrCodeDatabase_Impl
import com.jalletia.one.qr.model.QrCode

class QrCodeDaoImpl(private val database: QrCodeDatabase_Impl) : QrCodeDao {

    /**
     * Built once and reused for every insert.
     */
    private val insertionAdapter = QrCodeInsertionAdapter(database)

    // Delete and update adapters of the entity are created but not used by this DAO
    init {
        QrCodeDeletionAdapter(database)
        QrCodeUpdateAdapter(database)
    }

    /**
     * A pooled prepared statement: each delete acquires it and must release it.
     */
    private val deleteByUserStatement = QrCodeDeleteByUserStatement(database)

    override fun insert(vararg qrCode: QrCode): List<Long> {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Returns one id per QrCode, in argument order. endTransaction still runs after the
            // return in finally, and an exception skips setTransactionSuccessful, so the batch
            // rolls back.
            val ids = insertionAdapter.insertAndReturnIdsList(qrCode)
            database.setTransactionSuccessful()
            return ids
        } finally {
            database.endTransaction()
        }
    }

    override fun query(query: SupportSQLiteQuery): ArrayList<QrCode> {
        database.assertNotSuspendingTransaction()
        val cursor = queryDatabase(database, query, false)
        try {
            // Presized to the row count, so the list never grows while rows are read.
            val list = ArrayList<QrCode>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(readQrCode(cursor))
            }
            return list
        } finally {
            cursor.close()
        }
    }

    override fun deleteQrCodes(userId: Long, officeCentreId: Long) {
        database.assertNotSuspendingTransaction()
        // userId binds to the first placeholder and officeCentreId to the second, so they must
        // stay in the order of the statement's SQL.
        val statement = deleteByUserStatement.acquire()
        statement.bindLong(1, userId)
        statement.bindLong(2, officeCentreId)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            // Releasing in the outer finally returns the statement even when the transaction
            // throws.
            deleteByUserStatement.release(statement)
        }
    }

    /**
     * Column indexes are looked up per row. A missing column (index -1) gives id 0 and null for
     * the other fields, and SQL NULL gives null. A query selecting only id and qrCode yields
     * QrCode objects whose validFrom, validTo, userId and officeCentreId are null.
     */
    private fun readQrCode(cursor: Cursor): QrCode {
        val idColumnIndex = getColumnIndex(cursor, "id")
        val qrCodeColumnIndex = getColumnIndex(cursor, "qrCode")
        val validFromColumnIndex = getColumnIndex(cursor, "validFrom")
        val validToColumnIndex = getColumnIndex(cursor, "validTo")
        val userIdColumnIndex = getColumnIndex(cursor, "userId")
        val officeCentreIdColumnIndex = getColumnIndex(cursor, "officeCentreId")

        return QrCode(
            id = if (idColumnIndex == -1) 0L else cursor.getLong(idColumnIndex),
            qrCode = if (qrCodeColumnIndex == -1 || cursor.isNull(qrCodeColumnIndex)) null
            else cursor.getString(qrCodeColumnIndex),
            validFrom = if (validFromColumnIndex == -1 || cursor.isNull(validFromColumnIndex)) null
            else cursor.getLong(validFromColumnIndex),
            validTo = if (validToColumnIndex == -1 || cursor.isNull(validToColumnIndex)) null
            else cursor.getLong(validToColumnIndex),
            userId = if (userIdColumnIndex == -1 || cursor.isNull(userIdColumnIndex)) null
            else cursor.getLong(userIdColumnIndex),
            officeCentreId = if (officeCentreIdColumnIndex == -1 || cursor.isNull(officeCentreIdColumnIndex)) null
            else cursor.getLong(officeCentreIdColumnIndex),
        )
    }

    override fun countQrCodes(userId: Long, officeCentreId: Long): Long {
        // Two placeholders, matching the two bindLong calls below.
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM qrcode WHERE userId = ? AND officeCentreId = ?", 2)
        statement.bindLong(1, userId)
        statement.bindLong(2, officeCentreId)
        database.assertNotSuspendingTransaction()
        val cursor = queryDatabase(database, statement, false)
        try {
            // COUNT returns one row even when nothing matches, giving 0. The 0L branch covers a
            // cursor with no row.
            return if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
            // Returns the query object to Room's pool after the cursor is closed.
            statement.release()
        }
    }

}
