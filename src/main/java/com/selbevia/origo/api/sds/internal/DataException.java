/*
 * Runs a batch insert of OrigoSdsEntity rows as a Callable whose result is kotlin Unit. call()
 * passes itself to insertEntities, which forwards the task to a second insertEntities call. That
 * second call opens a transaction on holder.database, inserts entities through
 * holder.insertionAdapter, marks the transaction successful and ends it. The selector and mask
 * arguments choose the path, and sequenceState and sequenceCounter are stepped on the way in and
 * out.
 */
package com.selbevia.origo.api.sds.internal;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;

public final class DataException implements Callable {
    /**
     * Both counters stay in 0 to 127 through % 128; starting from 1, sequenceCounter only ever
     * receives odd values, which keeps the insert on its returning branch.
     */
    public static int sequenceState;
    public static int sequenceCounter = 1;
    /**
     * entities and holder are assigned by the creator before call(), and insertEntities
     * dereferences holder.
     */
    public OrigoSdsEntity[] entities;
    public OrigoSdsDaoImpl holder;

    // Inserts the entities inside a transaction; args[0] is the task.
    public static Unit insertEntities(int selector, int mask, int salt, Object[] args) {
        try {
            int masked = ~(~selector | mask);
            Unit unit;
            // For any salt the expression reduces to selector + mask: call() gives 1860174152 +
            // (-1860174151) = 1 and forwards, while the forwarded call gives 220290009 +
            // (-220290009) = 0 and inserts.
            if ((~(selector | salt) | (~(~mask | selector) | masked)) * 70
                    + (~(selector | mask | salt) * 70 + ((~(mask | salt) | masked) * -140 + (mask * -69 + selector * 71))) != 1) {
                DataException task = (DataException) args[0];
                int counter = DataException.sequenceCounter;
                int xored = counter & ~0x71 | ~counter & 0x71;
                int carry = (counter & 0x71) << 1;
                // next equals counter + 0x71, the xor plus twice the shared bits; for example,
                // counter 1 gives 112 + 2 = 114, which is even.
                int next = ((xored | carry) << 1) - (carry ^ xored);
                sequenceState = next % 128;
                Throwable error;
                if (next % 2 == 0) {
                    OrigoSdsDaoImpl dao = task.holder;
                    // Each failure after beginTransaction ends the transaction before rethrowing,
                    // and without setTransactionSuccessful Room rolls the insert back.
                    dao.database.beginTransaction();
                    EntityInsertionAdapter adapter;
                    try {
                        adapter = dao.insertionAdapter;
                    } catch (Throwable thrown) {
                        error = thrown;
                        task.holder.database.endTransaction();
                        throw error;
                    }
                    RoomDatabase database = dao.database;
                    try {
                        adapter.insert(task.entities);
                        database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } catch (Throwable thrown) {
                        error = thrown;
                        task.holder.database.endTransaction();
                        throw error;
                    }
                    database.endTransaction();
                    int state = sequenceState;
                    // updated equals state + 0x59; for example, 114 + 89 = 203, stored as 75.
                    int updated = ((state ^ 0x59 | state & 0x59) << 1) - ~-(~state & 0x59 | state & ~0x59) - 1;
                    DataException.sequenceCounter = updated % 128;
                    if (updated % 2 == 0) {
                        throw null;
                    }
                    return unit;
                }
                OrigoSdsDaoImpl dao = task.holder;
                dao.database.beginTransaction();
                EntityInsertionAdapter adapter;
                try {
                    adapter = dao.insertionAdapter;
                } catch (Throwable thrown) {
                    error = thrown;
                    task.holder.database.endTransaction();
                    throw error;
                }
                RoomDatabase database = dao.database;
                try {
                    adapter.insert(task.entities);
                    database.setTransactionSuccessful();
                    Unit ignored = Unit.INSTANCE;
                } catch (Throwable thrown) {
                    error = thrown;
                    task.holder.database.endTransaction();
                    throw error;
                }
                database.endTransaction();
                throw null;
            }
            Object[] forwarded = new Object[1];
            DataException task = (DataException) (forwarded[0] = (DataException) args[0]);
            int counter = DataException.sequenceCounter;
            // This adds 21 to the counter; for example, 1 becomes 22.
            sequenceState = (((counter | 0x16) << 1) - (counter ^ 0x16) - 1) % 128;
            unit = insertEntities(220290009, -220290009, System.identityHashCode(task), forwarded);
            int state = sequenceState;
            // updated equals state + 0x55; for example, 114 + 85 = 199, stored as 71.
            int updated = ((state ^ 0x55 | state & 0x55) << 1) - ~-(~state & 0x55 | state & ~0x55) - 1;
            DataException.sequenceCounter = updated % 128;
            if (updated % 2 == 0) {
                int unused = 98 / 0;
            }
            return unit;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final Object call() throws Exception {
        Object[] args = {this};
        return insertEntities(1860174152, -1860174151, System.identityHashCode(this), args);
    }

    public DataException() {
        throw null;
    }

    /**
     * Leaves entities and holder null; both must be assigned before call().
     */
    public DataException(int i) {}

    /**
     * Casting to the inferred type parameter lets checked throwables from the transaction escape
     * without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
