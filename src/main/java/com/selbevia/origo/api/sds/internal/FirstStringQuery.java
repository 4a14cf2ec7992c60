/*
 * Runs a Room query and returns the first column of its first row as a String, or null when there
 * is no row or that cell is NULL. call() passes itself, two int constants and its identity hash to
 * queryFirstString. The branch condition there reduces to first + second, so call()'s pair (sum 1)
 * forwards and the forwarded pair (sum 0) does the work. Once the cursor is open, every exit
 * closes it and then releases the query, even when a cursor call throws. step and stepNext are
 * static, so all instances share and rewrite them without locking.
 */
package com.selbevia.origo.api.sds.internal;

import android.database.Cursor;

import app.lorvotor.MathUtil;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class FirstStringQuery implements Callable {
    // Control-flow counters updated alongside the real work.
    public static int step;
    public static int stepNext = 1;
    /**
     * The prepared query; queryFirstString releases it at the end of each run.
     */
    public RoomSQLiteQuery query;
    /**
     * Supplies the database the query runs against; it must be set before call(), which reads
     * repository.database.
     */
    public OrigoSdsDaoImpl repository;

    /**
     * Dispatches on the combination of the first three arguments: one combination runs
     * the query and returns the first column of the first row (or null), the other
     * forwards to it.
     */
    public static String queryFirstString(int first, int second, int hash, Object[] args) {
        try {
            int firstOnly = ~(~first | second);
            int notSecond = ~second;
            int secondOnly = ~(notSecond | first);
            String string;
            // The weighted bitwise terms simplify to first + second: for first 1, second 0, hash 0
            // they give 398 - 1194 + 398 + 399 = 1. Any sum other than 1 runs the query here.
            if ((~(~hash | notSecond) | firstOnly | secondOnly) * 398
                    + ((first | second) * -1194 + ((firstOnly | secondOnly | ~(notSecond | hash)) * 398 + (second * 399 + first * 399))) != 1) {
                FirstStringQuery task = (FirstStringQuery) args[0];
                int next = stepNext;
                step = MathUtil.moduloDifference(next & ~0x63 | ~next & 0x63, ~-(-((next & 0x63) << 1)), 1, 128);
                OrigoSdsDatabase_Impl database = task.repository.database;
                RoomSQLiteQuery query = task.query;
                // With maybeCopy false, Room returns the cursor without attempting to copy it.
                Cursor cursor = DBUtil.query(database, query, false);
                boolean moveToFirst;
                Throwable error;
                try {
                    // Each cursor call is wrapped so that a failure still closes the cursor and
                    // releases the query before the error is rethrown.
                    moveToFirst = cursor.moveToFirst();
                } catch (Throwable thrown) {
                    error = thrown;
                    cursor.close();
                    query.release();
                    throw error;
                }
                // Leaving this block by break skips the null assignment; falling through covers
                // both an empty result and a NULL first cell.
                lookup: {
                    if (moveToFirst) {
                        int current = step;
                        stepNext = (((current ^ 0x6d | current & 0x6d) << 1) - (~current & 0x6d | current & ~0x6d)) % 128;
                        boolean isNull;
                        try {
                            // Column 0 of the first row; a NULL here gives the same null result as
                            // an empty cursor.
                            isNull = cursor.isNull(0);
                        } catch (Throwable thrown) {
                            error = thrown;
                            cursor.close();
                            query.release();
                            throw error;
                        }
                        if (!isNull) {
                            int counter = stepNext;
                            step = IntMath.addSub(counter & 0x78, counter | 0x78, 1, 128);
                            try {
                                string = cursor.getString(0);
                            } catch (Throwable thrown) {
                                error = thrown;
                                cursor.close();
                                query.release();
                                throw error;
                            }
                            stepNext = (step + 43) % 128;
                            break lookup;
                        }
                    }
                    int counter = stepNext;
                    int shifted = (counter ^ 0x71 | counter & 0x71) << 1;
                    int negated = -(~counter & 0x71 | counter & ~0x71);
                    step = ((shifted & negated) + (negated | shifted)) % 128;
                    string = null;
                }
                // Reached with either a string or null; the cursor is closed before the query is
                // released.
                cursor.close();
                query.release();
                int counter = stepNext;
                int updated = ((counter | 0x76) << 1) - (counter ^ 0x76) - 1;
                step = updated % 128;
                if (updated % 2 != 0) {
                    throw null;
                }
                return string;
            }
            Object[] forwarded = new Object[1];
            FirstStringQuery task = (FirstStringQuery) (forwarded[0] = (FirstStringQuery) args[0]);
            int current = step;
            stepNext = ((current ^ 0x71) + ((current & 0x71) << 1)) % 128;
            // The forwarded pair sums to 0, so the nested call takes the query branch; the
            // identity hash does not enter the condition.
            string = queryFirstString(-1066224470, 1066224470, System.identityHashCode(task), forwarded);
            int counter = step;
            stepNext = MathUtil.moduloDifference((counter | 0x14) << 1, counter ^ 0x14, 1, 128);
            return string;
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked or not, leave unchanged although the method
            // declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object call() throws Exception {
        Object[] args = {this};
        // This pair sums to 1, so queryFirstString forwards once before querying.
        return queryFirstString(-288927482, 288927483, System.identityHashCode(this), args);
    }

    public FirstStringQuery() {
        throw null;
    }

    /**
     * Sets nothing; query and repository must be assigned before call().
     */
    public FirstStringQuery(int i) {}

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
