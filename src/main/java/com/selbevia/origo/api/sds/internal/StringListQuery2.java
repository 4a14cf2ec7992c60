/*
 * Runs a Room query and returns the first column of every row as a list of strings, in cursor
 * order. call() passes itself, two int constants and its identity hash to queryStrings, whose
 * branch condition reduces to first + second. call()'s pair sums to 1 and forwards, and the
 * forwarded pair sums to 0 and runs the query. After the cursor opens, it is closed and the query
 * released both when all rows are read and when a cursor call throws. step and stepNext are static
 * and shared by all instances.
 */
package com.selbevia.origo.api.sds.internal;

import android.database.Cursor;

import app.lorvotor.MathUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringListQuery2 implements Callable {
    // Control-flow counters updated alongside the real work.
    public static int step;
    public static int stepNext = 1;
    /**
     * Released at the end of each run.
     */
    public RoomSQLiteQuery query;
    /**
     * Must be set before call(); its database field runs the query.
     */
    public OrigoSdsDaoImpl repository;

    /**
     * Dispatches on the combination of the first three arguments: one combination runs
     * the query and collects the first column of every row, the other forwards to it.
     */
    public static List queryStrings(int first, int second, int hash, Object[] args) {
        try {
            int notFirst = ~first;
            int notHash = ~hash;
            int notSecond = ~second;
            int notFirstOrNotSecond = notFirst | notSecond;
            List list;
            // Bit by bit the terms equal first + second: first 1, second 0, hash 0 gives 867 -
            // 1734 + 868 = 1. Any sum other than 1 runs the query here.
            if ((~(first | notSecond | hash) | (~(second | notFirst | hash) | ~(notFirstOrNotSecond | notHash))) * 867 + ((~notFirstOrNotSecond | ~(notFirst | hash) | ~(notSecond | hash)) * -1734
                    + ((~(notFirst | notHash) | ~(notSecond | notHash)) * -867 + (second * 868 + first * 868))) != 1) {
                StringListQuery2 task = (StringListQuery2) args[0];
                OrigoSdsDatabase_Impl database = task.repository.database;
                RoomSQLiteQuery query = task.query;
                Cursor cursor = DBUtil.query(database, query, false);
                Throwable error;
                ArrayList result;
                try {
                    // The row count presizes the list; a failure here still closes the cursor and
                    // releases the query.
                    result = new ArrayList<>(cursor.getCount());
                    list = result;
                } catch (Throwable thrown) {
                    error = thrown;
                    cursor.close();
                    query.release();
                    throw error;
                }
                int next = stepNext;
                step = MathUtil.moduloDifference(next & 0x13, ~-(-(next | 0x13)), 1, 128);
                // Reads rows until moveToNext returns false; a throw from moveToNext or getString
                // breaks out to the cleanup that rethrows it.
                while (true) {
                    boolean moveToNext;
                    try {
                        moveToNext = cursor.moveToNext();
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    if (moveToNext) {
                        System.identityHashCode(task);
                        System.identityHashCode(task);
                        try {
                            // Adds column 0 of the current row, keeping cursor order.
                            result.add(cursor.getString(0));
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                        int current = step;
                        int xored = current ^ 0x1d;
                        int carried = (current & 0x1d) << 1;
                        stepNext = ((xored & carried) + (carried | xored)) % 128;
                        continue;
                    }
                    // On the normal end, cleanup happens before the list is returned.
                    cursor.close();
                    query.release();
                    int updated = step + 115;
                    stepNext = updated % 128;
                    if (updated % 2 == 0) {
                        int trap = 82 / 0;
                    }
                    return list;
                }
                // On the failure path, the same cleanup runs and then the saved error is rethrown.
                cursor.close();
                query.release();
                throw error;
            }
            StringListQuery2 task = (StringListQuery2) args[0];
            int updated = stepNext + 113;
            step = updated % 128;
            if (updated % 2 != 0) {
                Object[] forwarded = {task};
                list = queryStrings(-1506305816, 1506305816, System.identityHashCode(task), forwarded);
                int trap = 84 / 0;
            } else {
                Object[] forwarded = {task};
                // This pair sums to 0, so the nested call runs the query; both branches forward
                // the same instance.
                list = queryStrings(-1506305816, 1506305816, System.identityHashCode(task), forwarded);
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object call() throws Exception {
        Object[] args = {this};
        // This pair sums to 1, so queryStrings forwards once before querying.
        return queryStrings(-626410372, 626410373, System.identityHashCode(this), args);
    }

    public StringListQuery2() {
        throw null;
    }

    /**
     * Sets nothing; query and repository must be assigned before call().
     */
    public StringListQuery2(int i) {}

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
