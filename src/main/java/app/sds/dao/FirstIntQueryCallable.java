/*
 * Runs a prepared Room query and returns the first column of its first row as an Integer, or null
 * when there is no row or that column is SQL NULL. call() enters queryFirstInt, where selector +
 * selectorKey picks the branch: a sum other than 1 re-enters with a sum of 1, which reads. The
 * cursor is closed and the query released on every exit, including failures, so each callable's
 * query serves one run. Any Throwable leaves through rethrow unchanged, checked ones included.
 */
package app.sds.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class FirstIntQueryCallable implements Callable {
    public static int counter;
    public static int seed = 1;
    /**
     * Released at the end of every run, whatever the outcome.
     */
    public RoomSQLiteQuery query;
    public SdsDaoImpl dao;

    // The selector pair decides the branch: one path reads the first column, the other re-enters with the reading selectors.
    public static Integer queryFirstInt(int selector, int selectorKey, int hash, Object[] args) {
        try {
            int notSelector = ~selector;
            Integer integer;
            // Equals selector + selectorKey. call() gives -634334509 + 634334509 = 0, so this
            // branch runs and re-enters with 1463443316 - 1463443315 = 1, which takes the reading
            // branch.
            if ((~(selector | hash) | selectorKey) * 272 + ((~(notSelector | hash) | ~(notSelector | selectorKey)) * -272
                    + ((~(~selectorKey | notSelector | ~hash) | ~(selector | selectorKey | hash)) * -272 + (selectorKey * -271 + selector * 273))) != 1) {
                Object[] forwarded = new Object[1];
                FirstIntQueryCallable callable = (FirstIntQueryCallable) (forwarded[0] = (FirstIntQueryCallable) args[0]);
                int current = FirstIntQueryCallable.counter;
                // doubled is (counter | 0x41) << 1 and negated is -(counter ^ 0x41); their sum is
                // counter + 0x41, so seed becomes (counter + 65) % 128.
                int doubled = (current ^ 0x41 | current & 0x41) << 1;
                int negated = -(~current & 0x41 | current & ~0x41);
                FirstIntQueryCallable.seed = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                integer = queryFirstInt(1463443316, -1463443315, System.identityHashCode(callable), forwarded);
                int currentSeed = FirstIntQueryCallable.seed;
                // Same pattern, so counter becomes (seed + 35) % 128.
                int doubledSeed = (currentSeed | 0x23) << 1;
                int negatedSeed = -(~currentSeed & 0x23 | currentSeed & ~0x23);
                FirstIntQueryCallable.counter = ((doubledSeed ^ negatedSeed) + ((negatedSeed & doubledSeed) << 1)) % 128;
            } else {
                FirstIntQueryCallable callable = (FirstIntQueryCallable) args[0];
                int step = FirstIntQueryCallable.counter + 29;
                FirstIntQueryCallable.seed = step % 128;
                int parity = step % 2;
                integer = null;
                Cursor cursor;
                done: {
                    empty: {
                        Throwable failure;
                        // The parity of counter + 29 only picks the third argument to
                        // DBUtil.query; both paths read the cursor the same way.
                        if (parity == 0) {
                            cursor = DBUtil.query(callable.dao.database, callable.query, true, null);
                            try {
                                // With no row, break empty skips the read, leaves integer null and
                                // goes straight to the close below.
                                if (!cursor.moveToFirst()) {
                                    break empty;
                                }
                            } catch (Throwable e) {
                                // The shared close below is skipped on a throw, so this handler
                                // closes the cursor and releases the query itself before
                                // rethrowing.
                                failure = e;
                                cursor.close();
                                callable.query.release();
                                throw failure;
                            }
                        } else {
                            cursor = DBUtil.query(callable.dao.database, callable.query, false, null);
                            try {
                                if (!cursor.moveToFirst()) {
                                    break empty;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                cursor.close();
                                callable.query.release();
                                throw failure;
                            }
                        }
                        read: {
                            nullValue: {
                                try {
                                    // A NULL column leaves integer null instead of letting getInt
                                    // return 0.
                                    if (cursor.isNull(0)) {
                                        break nullValue;
                                    }
                                    integer = cursor.getInt(0);
                                } catch (Throwable e) {
                                    failure = e;
                                    cursor.close();
                                    callable.query.release();
                                    throw failure;
                                }
                                int currentSeed = FirstIntQueryCallable.seed;
                                // Equals (seed + 101) % 128.
                                FirstIntQueryCallable.counter = ((currentSeed ^ 0x65) + ((currentSeed & 0x65) << 1)) % 128;
                                break read;
                            }
                            int next = (FirstIntQueryCallable.seed + 29) % 128;
                            FirstIntQueryCallable.counter = next;
                            // Equals (next + 39) % 128.
                            FirstIntQueryCallable.seed = ((next ^ 0x27) + ((next & 0x27) << 1)) % 128;
                        }
                        int readSeed = FirstIntQueryCallable.seed;
                        // (seed & 0x26) + (seed | 0x26) - 1 equals seed + 37.
                        FirstIntQueryCallable.counter = ((readSeed & 0x26) + (readSeed | 0x26) - 1) % 128;
                        break done;
                    }
                    int current = FirstIntQueryCallable.counter;
                    int common = current & 3;
                    int doubled = (current ^ 3 | common) << 1;
                    int negated = -((current | 3) & ~common);
                    // Reduces to (counter + 3) % 128.
                    FirstIntQueryCallable.seed = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                }
                // Reached after a row, a NULL column or no row; these two calls are the only
                // cleanup on the paths that do not throw.
                cursor.close();
                callable.query.release();
                int closedSeed = FirstIntQueryCallable.seed;
                int next = (closedSeed ^ 0x15) + ((closedSeed & 0x15) << 1);
                FirstIntQueryCallable.counter = next % 128;
                if (next % 2 != 0) {
                    int crash = 71 / 0;
                }
            }
            return integer;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object call() throws Exception {
        Object[] args = {this};
        return queryFirstInt(-634334509, 634334509, System.identityHashCode(this), args);
    }

    /**
     * Always throws; instances come from the int constructor, whose argument is unused.
     */
    public FirstIntQueryCallable() {
        throw null;
    }

    public FirstIntQueryCallable(int marker) {}

    /**
     * Throws its argument under an unchecked type parameter, so checked exceptions pass through
     * queryFirstInt although its signature declares none. The return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
