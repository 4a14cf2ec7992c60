/*
 * Deletes one row by id through the DAO's shared delete statement inside a Room transaction and
 * returns Unit. call() enters deleteById, whose branch depends only on selector + selectorKey: a
 * sum other than 1 re-enters with a sum of exactly 1, and that reaches the delete branch. Usable
 * instances come from the int constructor and need id and dao set before call(). The static
 * counter and seed are shared across instances and stepped modulo 128 on every pass.
 */
package app.sds.dao;

import androidx.room.RoomDatabase;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteByIdCallable implements Callable {
    public static int counter;
    public static int seed = 1;
    /**
     * Bound as statement argument 1, so it is the value the delete matches. It is read only when
     * call() runs, and later changes affect later calls.
     */
    public long id;
    /**
     * Supplies the database and the shared deleteByIdStatement and must be set before call().
     */
    public SdsDaoImpl dao;

    // The selector pair decides the branch: one path deletes the row, the other re-enters with the deleting selectors.
    public static Unit deleteById(int selector, int selectorKey, int hash, Object[] args) {
        int notKey = ~selectorKey;
        int notSelector = ~selector;
        int notHash = ~hash;
        Unit unit;
        // Reduces to selector + selectorKey, with hash dropping out. For call() that is 1036958513
        // - 1036958513 = 0, so this first branch runs and re-enters with 2140673942 and
        // -2140673941, which sum to 1 and take the else branch that deletes.
        if ((~(selector | selectorKey) | (~(notHash | selectorKey) | ~(notKey | notSelector))) * 494
                + ((selectorKey | notSelector | notHash) * 494 + ((selector | notKey) * -988 + (selectorKey * -493 + selector * 495))) != 1) {
            Object[] forwarded = new Object[1];
            DeleteByIdCallable callable = (DeleteByIdCallable) args[0];
            forwarded[0] = callable;
            int current = DeleteByIdCallable.seed;
            counter = IntMath.addSub(current & 0x48, current | 0x48, 1, 128);
            unit = deleteById(2140673942, -2140673941, System.identityHashCode(callable), forwarded);
            int objectHash = System.identityHashCode(callable);
            int invHash = ~objectHash;
            int maskA = ~0x80002 & invHash;
            int keepA = (0xfff7fffd | invHash) & ~maskA;
            int norA = ~(keepA & maskA | keepA ^ maskA);
            int norB = ~(0xfcbf4edb & objectHash | 0xfcbf4edb ^ objectHash);
            int xorAB = ~norB & norA | ~norA & norB;
            int andAB = norA & norB;
            int orAB = andAB & xorAB | xorAB ^ andAB;
            int xorC = 0xeffabb66 ^ objectHash;
            int andC = 0xeffabb66 & objectHash;
            int norC = ~(andC & xorC | xorC ^ andC);
            int scaled = -(-((orAB & norC | orAB ^ norC) * 765));
            int scaledBits = 0x7b3d3576 & scaled;
            int norD = ~(0xfcb74ed9 ^ invHash | 0xfcb74ed9 & invHash);
            int andD = 0x80002 & norD;
            int xorD = (norD | 0x80002) & ~andD;
            int xorE = 0xfcb74ed9 ^ objectHash;
            int andE = 0xfcb74ed9 & objectHash;
            int norE = ~(xorE & andE | xorE ^ andE);
            int invHashCopy = (objectHash | invHash) & invHash;
            int xorF = ~invHashCopy & 0xeff2bb64 | 0x100d449b & invHashCopy;
            int andF = invHashCopy & 0xeff2bb64;
            int orF = andF & xorF | xorF ^ andF;
            int xorG = orF & 0xfcb74ed9 | ~orF & 0x348b126;
            int andG = orF & 0x348b126;
            int norG = ~(andG & xorG | xorG ^ andG);
            int lhs = (norG & norE | norE ^ norG) * 765 + (((0x7b3d3576 ^ scaled | scaledBits) << 1) - ((scaled | 0x7b3d3576) & ~scaledBits)
                    - ~-~-(-((xorD & andD | xorD ^ andD) * 1530)) - 2);
            int secondHash = System.identityHashCode(callable);
            int invSecond = ~secondHash;
            int andH = 0xbc59c1a4 & invSecond;
            int orH = 0xbc59c1a4 ^ invSecond | andH;
            int norH = ~orH;
            int norHCopy = (orH | norH) & norH;
            int xorI = 0xc545e95c ^ norHCopy;
            int andI = norHCopy & 0xc545e95c;
            int scaledI = -(-((andI & xorI | xorI ^ andI) * 226));
            int xorJ = ~scaledI & 0x18ae9ff0 | 0xe751600f & scaledI;
            int carryJ = -(-((scaledI & 0x18ae9ff0) << 1));
            int sumJ = (xorJ ^ carryJ) + ((carryJ & xorJ) << 1);
            int norK = ~(0x3aba16a3 & secondHash | (0x3aba16a3 & invSecond | secondHash & 0xc545e95c));
            int xorK = ~norK & 0x8441c104 | 0x7bbe3efb & norK;
            int andK = norK & 0x8441c104;
            int orK = andK & xorK | xorK ^ andK;
            int xorL = (invSecond | 0xbc59c1a4) & ~andH;
            int orL = xorL & andH | xorL ^ andH;
            int orM = orL & 0xc545e95c | orL ^ 0xc545e95c;
            int norM = ~orM;
            int norMCopy = (orM | norM) & norM;
            int product = (norMCopy & orK | (~norMCopy & orK | ~orK & norMCopy)) * -113;
            int sumN = (sumJ ^ product) + ((product & sumJ) << 1);
            int orO = secondHash & 0xbc59c1a4 | 0xbc59c1a4 ^ secondHash;
            int norO = ~orO;
            int scaledO = -~(((orO | norO) & norO) * 113);
            if (lhs <= (sumN & scaledO) + (scaledO | sumN) - 1) {
                throw null;
            }
        } else {
            DeleteByIdCallable callable = (DeleteByIdCallable) args[0];
            int current = DeleteByIdCallable.seed;
            // (seed & 0x57) + (seed | 0x57) equals seed + 0x57, so counter becomes (seed + 87) %
            // 128.
            counter = ((current & 0x57) + (current | 0x57)) % 128;
            // The id is bound right after acquire because the shared statement can come back
            // holding an earlier binding. Release in finally returns it after endTransaction
            // whether or not the delete throws.
            SupportSQLiteStatement statement = callable.dao.deleteByIdStatement.acquire();
            statement.bindLong(1, callable.id);
            SdsDaoImpl dao = callable.dao;
            RoomDatabase database = dao.database;
            SharedSQLiteStatement deleteStatement = dao.deleteByIdStatement;
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                database.endTransaction();
                deleteStatement.release(statement);
            }
            int currentCounter = counter;
            int common = currentCounter & 0x55;
            int diff = (currentCounter | 0x55) & ~common;
            int carry = common << 1;
            // diff is counter ^ 0x55 and carry is the doubled common bits, so next equals counter
            // + 85.
            int next = (diff ^ carry) + ((diff & carry) << 1);
            DeleteByIdCallable.seed = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        }
        return unit;
    }

    @Override
    public final Object call() throws Exception {
        Object[] args = {this};
        return deleteById(1036958513, -1036958513, System.identityHashCode(this), args);
    }

    /**
     * Always throws, so usable instances come only from the int constructor.
     */
    public DeleteByIdCallable() {
        throw null;
    }

    /**
     * marker is unused; id starts at 0 and dao at null until assigned.
     */
    public DeleteByIdCallable(int marker) {}
}
