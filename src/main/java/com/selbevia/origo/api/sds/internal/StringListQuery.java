/*
 * Runs a Room query and returns column 0 of every row as a list of strings, as a Callable. call
 * passes itself to queryStrings. The bitwise expression on x, y and z works out to x + y, and it
 * picks either the query body or a branch that calls queryStrings again with x and y summing to 1,
 * which selects the body. roomQuery and databaseRef must be set before call.
 */
package com.selbevia.origo.api.sds.internal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import arith.OpaqueMath;

public final class StringListQuery implements Callable {
    public static int lastState;
    public static int nextState = 1;
    /**
     * The query to run. It is released once the cursor closes, whether the rows were read or not.
     */
    public RoomSQLiteQuery roomQuery;
    /**
     * The DAO whose database field runs the query.
     */
    public OrigoSdsDaoImpl databaseRef;

    /**
     * objs[0] is the StringListQuery to run. z does not change the predicate's value, so callers
     * pass an identity hash.
     */
    public static Object queryStrings(Object[] objs, int x, int y, int z) {
        try {
            int notX = ~x;
            int notY = ~y;
            int notXorZ = ~(x | z);
            // Opaque predicate: picks the query body or the call that leads back into it.
            if (notXorZ * 880 + ((y | ~(notX | ~z) | notXorZ) * -880
                    + ((~(notY | z) | (~(notX | notY) | ~(notX | z))) * -880 + (y * 881 + x * 881))) == 1) {
                final StringListQuery ref = (StringListQuery) objs[0];
                OrigoSdsDatabase_Impl database = ref.databaseRef.database;
                RoomSQLiteQuery query = ref.roomQuery;
                // The cursor is closed and the query released on every exit: the normal return, a
                // failure sizing the list, and a failure while reading rows.
                final Cursor _cursor = DBUtil.query(database, query, false);
                ArrayList _result;
                Throwable error;
                try {
                    // Capacity is set to the row count, so adding every row never regrows the
                    // list.
                    _result = new ArrayList<>(_cursor.getCount());
                } catch (Throwable t) {
                    error = t;
                    _cursor.close();
                    query.release();
                    throw error;
                }
                lastState = (nextState + 95) % 128;
                while (true) {
                    boolean moveToNext;
                    try {
                        moveToNext = _cursor.moveToNext();
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    if (moveToNext) {
                        int current = lastState;
                        int masked = current & 0x1b;
                        nextState = OpaqueMath.combine(masked, ~(current ^ 0x1b | masked), 1, 128);
                        try {
                            // Each row adds its column-0 string, in cursor order.
                            _result.add(_cursor.getString(0));
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                        System.identityHashCode(ref);
                        System.identityHashCode(ref);
                        continue;
                    }
                    _cursor.close();
                    query.release();
                    int current = nextState;
                    int both = current & 0x4d;
                    int either = (current | 0x4d) & ~both;
                    int doubled = -(-(both << 1));
                    int sum = ((either | doubled) << 1) - (either ^ doubled);
                    lastState = sum % 128;
                    if (sum % 2 != 0) {
                        throw null;
                    }
                    return _result;
                }
                _cursor.close();
                query.release();
                // A failure from moveToNext or getString leaves the loop with error set, and it is
                // rethrown after cleanup.
                throw error;
            }
            final StringListQuery ref = (StringListQuery) objs[0];
            int current = lastState;
            int sum = (current & 0x19) + (current | 0x19);
            nextState = sum % 128;
            if (sum % 2 == 0) {
                queryStrings(new Object[]{ref}, 1069924830, -1069924829, System.identityHashCode(ref));
                throw null;
            }

            // x and y sum to 1 here, so the inner call runs the query body, and its list is what
            // call returns.
            final List _result = (List) queryStrings(new Object[]{ref}, 1069924830, -1069924829, System.identityHashCode(ref));

            int after = lastState;
            int next = ((after | 0x60) << 1) - (after ^ 0x60) - 1;
            nextState = next % 128;
            if (next % 2 == 0) {
                int fault = 17 / 0;
            }

            return _result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Object call() throws Exception {
        // x and y sum to 0, which is not 1, so the predicate sends this call through the recursive
        // branch.
        return queryStrings(new Object[]{this}, 849346598, -849346598, System.identityHashCode(this));
    }

    public StringListQuery() {
        throw null;
    }

    /**
     * The int argument is unused. roomQuery and databaseRef stay null until the caller sets them.
     */
    public StringListQuery(int marker) {}

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
