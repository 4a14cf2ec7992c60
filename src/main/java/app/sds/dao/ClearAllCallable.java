/*
 * Empties a table through the DAO's shared clear-all statement inside one Room transaction and
 * returns Unit, so it can run wherever a Callable is accepted. call() enters clearAll, whose
 * branch depends only on selector + selectorKey; the entry values take one re-entry before
 * reaching the clearing branch. The static counter and seed are shared by every instance and
 * rewritten on each pass.
 */
package app.sds.dao;

import androidx.room.RoomDatabase;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClearAllCallable implements Callable {
    public static int counter;
    public static int seed = 1;
    /**
     * Must be set before call(), because the clearing branch reads its database and
     * clearAllStatement with no null check.
     */
    public SdsDaoImpl dao;

    // The selector pair decides the branch: one path clears the table, the other re-enters with the clearing selectors.
    public static Unit clearAll(int selector, int selectorKey, int hash, Object[] args) {
        int notSelector = ~selector;
        int notKey = ~selectorKey;
        int notHash = ~hash;
        Unit unit;
        // The expression reduces to selector + selectorKey, and hash drops out. call() passes
        // 865520561 and -865520560, which sum to 1, so the else branch runs and re-enters with
        // -1655034796 and 1655034796, which sum to 0 and reach this clearing branch.
        if ((~(notKey | notHash) | notSelector) * 68
                + (~(selectorKey | (notSelector | notHash)) * -68 + ((~(selector | selectorKey) | ~(notSelector | notKey | notHash) | ~(hash | selectorKey)) * -68 + (selectorKey * -67 + selector * 69)))
                != 1) {
            ClearAllCallable callable = (ClearAllCallable) args[0];
            ClearAllCallable.seed = (ClearAllCallable.counter + 113) % 128;
            SupportSQLiteStatement statement = callable.dao.clearAllStatement.acquire();
            SdsDaoImpl dao = callable.dao;
            RoomDatabase database = dao.database;
            SharedSQLiteStatement clearStatement = dao.clearAllStatement;
            // The statement is acquired before the transaction and released in finally after
            // endTransaction, so it goes back to the shared pool even when executeUpdateDelete
            // throws. Without setTransactionSuccessful the delete would roll back.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                database.endTransaction();
                clearStatement.release(statement);
            }
            int current = ClearAllCallable.seed;
            // Equals (seed + 5) % 128, written as xor plus the doubled carry.
            ClearAllCallable.counter = ((current ^ 5) + ((current & 5) << 1)) % 128;
        } else {
            Object[] forwarded = new Object[1];
            ClearAllCallable callable = (ClearAllCallable) (forwarded[0] = (ClearAllCallable) args[0]);
            int current = ClearAllCallable.seed;
            ClearAllCallable.counter = IntMath.addSub(current & 0x7c, current | 0x7c, 1, 128);
            unit = clearAll(-1655034796, 1655034796, System.identityHashCode(callable), forwarded);
            int currentCounter = ClearAllCallable.counter;
            int sum = (currentCounter ^ 0x66) + ((currentCounter & 0x66) << 1);
            int next = ~sum + (sum << 1);
            ClearAllCallable.seed = next % 128;
            if (next % 2 == 0) {
                int crash = 17 / 0;
            }
        }
        return unit;
    }

    @Override
    public final Object call() throws Exception {
        Object[] args = {this};
        return clearAll(865520561, -865520560, System.identityHashCode(this), args);
    }
}
