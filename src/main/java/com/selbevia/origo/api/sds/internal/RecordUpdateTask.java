package com.selbevia.origo.api.sds.internal;

import androidx.room.RoomDatabase;

import app.lorvotor.MathUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one database update as a Callable. call hands this task to runUpdate in a one-element
 * array. The update path binds key and position to the DAO's shared update statement and executes
 * it inside a transaction, returning Unit. The static counters branchCounter and branchParity are
 * shared by every instance and are rewritten on each pass.
 */
public final class RecordUpdateTask implements Callable<Unit> {
    public static int branchCounter;
    public static int branchParity = 1;

    /**
     * Bound as SQL parameter 1 of the update statement; it must be set before call runs.
     */
    public String key;

    /**
     * Bound as SQL parameter 2; bindLong widens it from int to long.
     */
    public int position;

    /**
     * Supplies both updateAdapter and database; a null store fails as soon as the update path
     * reads it.
     */
    public OrigoSdsDaoImpl store;

    // The arithmetic test selects the branch; the else branch binds key and position
    // and executes the statement inside a transaction.
    public static Unit runUpdate(int i1, int i2, int i3, Object[] args) {
        // By De Morgan's law, ~(~i1 | ~i2) equals i1 & i2.
        int both = ~(~i1 | ~i2);
        int either = i1 | i2;
        Unit unit;
        if ((either | ~i3) * 756 + ((~(either | i3) | both) * -756 + (both * 1512 + (i2 * -755 + i1 * -755))) != 1) {
            RecordUpdateTask task = (RecordUpdateTask) args[0];
            int parity = RecordUpdateTask.branchParity;
            int next = ((parity | 0x1c) << 1) - (parity ^ 0x1c) - 1;
            RecordUpdateTask.branchCounter = next % 128;
            if (next % 2 != 0) {
                Object[] nested = {task};
                runUpdate(1596926704, -1596926703, System.identityHashCode(task), nested);
                throw null;
            }
            Object[] nested = {task};
            // Re-enters runUpdate with new constants and a fresh array holding the same task, so
            // the update happens in the nested call and its Unit is returned here.
            unit = runUpdate(1596926704, -1596926703, System.identityHashCode(task), nested);
            int counter = RecordUpdateTask.branchCounter;
            RecordUpdateTask.branchParity = MathUtil.combine((counter ^ 0x7d | counter & 0x7d) << 1,
                    ~-(~counter & 0x7d | counter & ~0x7d), 1, 128);
        } else {
            RecordUpdateTask task = (RecordUpdateTask) args[0];
            int counter = RecordUpdateTask.branchCounter;
            int low = counter & 0x1f;
            int high = counter | 0x1f;
            RecordUpdateTask.branchParity = (((low | high) << 1) - (high ^ low)) % 128;
            OrigoSdsDaoImpl dao = task.store;
            SharedSQLiteStatement adapter = dao.updateAdapter;
            // The same adapter is read twice; this second reference is the one that gives the
            // statement back in the outer finally.
            SharedSQLiteStatement releaseAdapter = dao.updateAdapter;
            // Room's SharedSQLiteStatement hands out one reusable compiled statement, so it must
            // be released after use.
            SupportSQLiteStatement stmt = adapter.acquire();
            // SQLite parameter indices start at 1, not 0.
            stmt.bindString(1, task.key);
            stmt.bindLong(2, task.position);
            try {
                RoomDatabase db = dao.database;
                // The transaction starts after binding; endTransaction commits only if
                // setTransactionSuccessful ran, so an exception from executeUpdateDelete rolls the
                // change back.
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            } finally {
                // The outer finally returns the statement to the adapter even when execution or
                // the transaction throws.
                releaseAdapter.release(stmt);
            }
            int parity = RecordUpdateTask.branchParity;
            int next = -2 - ~((parity ^ 0x6e) + ((parity & 0x6e) << 1));
            RecordUpdateTask.branchCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }
        return unit;
    }

    @Override
    public final Unit call() throws Exception {
        // runUpdate reads its task from args[0], so this is wrapped in a one-element array.
        Object[] out = {this};
        return runUpdate(-465746245, 465746245, System.identityHashCode(this), out);
    }

    public RecordUpdateTask() {
        throw null;
    }

    /**
     * This constructor ignores its int argument and leaves key, position and store unset for the
     * caller to fill.
     */
    public RecordUpdateTask(int i1) {
    }
}
