/*
 * Runs an update statement inside a Room transaction. call passes this instance to runTransaction,
 * where an integer expression of three arguments chooses between doing the work and re-entering
 * with a fixed argument pair. The working branch acquires the shared statement from
 * session.updateAdapter and binds argument, or SQL NULL, to parameter 1. It then executes the
 * statement inside a transaction and releases it. instanceCounter and stateToggle are static
 * counters, shared by every instance and reduced modulo 128.
 */
package app.sds.dao;

import androidx.room.RoomDatabase;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TransactionCallable implements java.util.concurrent.Callable {
    public String argument;
    public SdsDaoImpl session;
    public static int instanceCounter;
    public static int stateToggle = 1;

    public TransactionCallable() {
        throw null;
    }

    public TransactionCallable(int flag) {
    }

    @Override
    public final Object call() throws Exception {
        return runTransaction(new Object[]{this}, 347845229, -347845228, System.identityHashCode(this));
    }

    public static Object runTransaction(Object[] args, int transactionArgs, int opcode, int fallbackId) {
        // The selector reduces to transactionArgs + opcode, whatever fallbackId is. call passes
        // 347845229 and -347845228, which sum to 1, so it takes the re-entry branch; that branch's
        // fixed pair sums to 0 and runs the update.
        int mask = ~opcode;
        Unit result;
        // the selector picks between running the update and re-entering with a fixed selector
        if ((~(~transactionArgs | fallbackId) | mask) * 301
                + ((~(mask | fallbackId) | ~(~fallbackId | transactionArgs)) * -301
                + (~(transactionArgs | opcode | fallbackId) * -301 + (opcode * 302 + transactionArgs * -300))) != 1) {
            TransactionCallable instance = (TransactionCallable) args[0];
            int toggle = stateToggle;
            int shared = toggle & 0x61;
            // This equals (stateToggle + 0x61) % 128, since (a & b) + ((a ^ b) | (a & b)) is a +
            // b; the same sum identity recurs below with 0x51, 0x6d and 0x41.
            instanceCounter = (shared + (toggle ^ 0x61 | shared)) % 128;
            // session must be set before call runs; the statement belongs to the adapter and is
            // handed back in the finally block.
            SupportSQLiteStatement stmt = instance.session.updateAdapter.acquire();
            String argument = instance.argument;
            if (argument == null) {
                int simpleMask = instanceCounter;
                stateToggle = IntMath.addSub(simpleMask & 0x16, simpleMask | 0x16, 1, 128);
                stmt.bindNull(1);
                instanceCounter = ((stateToggle + 23) % 128);
            } else {
                stmt.bindString(1, argument);
                int simpleMask2 = stateToggle;
                int increment = simpleMask2 & ~0x51 | ~simpleMask2 & 0x51;
                int decrement = -(-((simpleMask2 & 0x51) << 1));
                instanceCounter = ((((increment | decrement) << 1) - (decrement ^ increment)) % 128);
            }
            SdsDaoImpl txSession = instance.session;
            RoomDatabase transactionDb = txSession.database;
            SharedSQLiteStatement adapter = txSession.updateAdapter;
            // The update runs between beginTransaction and endTransaction, and
            // setTransactionSuccessful is reached only if executeUpdateDelete returns normally.
            transactionDb.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                transactionDb.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                // Runs even when the update throws, so the transaction is always ended and the
                // statement is always returned to the adapter for reuse. Without the success mark,
                // endTransaction rolls the change back.
                transactionDb.endTransaction();
                adapter.release(stmt);
            }
            int finalToggle = stateToggle;
            int finalMask = finalToggle ^ 0x6d;
            int finalState = ((finalToggle & 0x6d | finalMask) << 1) - finalMask;
            instanceCounter = finalState % 128;
            if (finalState % 2 != 0) {
                int finalPrime = 41;
                int finalError = finalPrime / 0;
            }
        } else {
            TransactionCallable instance = (TransactionCallable) args[0];
            int counter = instanceCounter;
            int loopMask = counter & ~0x33 | ~counter & 0x33;
            int loopUnmask = -(-((counter & 0x33) << 1));
            // (a ^ b) + ((a & b) << 1) is a + b, so stateToggle becomes (instanceCounter + 0x33) %
            // 128, and its parity decides which re-entry path runs.
            int iterations = (loopMask ^ loopUnmask) + ((loopUnmask & loopMask) << 1);
            stateToggle = iterations % 128;
            if (iterations % 2 == 0) {
                runTransaction(new Object[]{instance}, 2033792151, -2033792151, System.identityHashCode(instance));
                throw null;
            }
            result = (Unit) runTransaction(new Object[]{instance}, 2033792151, -2033792151, System.identityHashCode(instance));
            int counter2 = instanceCounter;
            int shared = counter2 & 0x41;
            int nextState = shared + (counter2 ^ 0x41 | shared);
            stateToggle = nextState % 128;
            if (nextState % 2 == 0) {
                int finalPrime = 8;
                int finalError = finalPrime / 0;
            }
        }
        return result;
    }
}
