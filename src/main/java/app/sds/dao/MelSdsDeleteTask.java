/*
 * Deletes a batch of MelSdsEntity rows through the deletion adapter of SdsDaoImpl inside one Room
 * transaction, packaged as a Callable for an executor. The entities and dao fields must be set
 * before call runs; call hands the task to deleteEntities, which returns Unit.INSTANCE after the
 * delete.
 */
package app.sds.dao;

import androidx.room.RoomDatabase;

import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MelSdsDeleteTask implements Callable {

    public MelSdsEntity[] entities;
    public SdsDaoImpl dao;

    /**
     * The check reduces bit by bit to first + second, so third has no effect: call passes
     * -180387260 and 180387260, which sum to 0, so this re-enters once with 984134380 and
     * -984134379, which sum to 1 and select the delete branch.
     */
    public static Unit deleteEntities(int first, int second, int third, Object[] args) {
        int mixed = ~first | second;
        int inverted = ~third;
        Unit unit;
        // The arithmetic check evaluates to 1 only for the expected argument combinations.
        if ((~(first | inverted) | ~(~second | first) | ~(mixed | third)) * 140
                + ((~mixed | ~(inverted | second)) * -280 + ((second | third) * 140 + (second * -279 + first * 141))) != 1) {
            Object[] forwarded = new Object[1];
            unit = deleteEntities(984134380, -984134379,
                    System.identityHashCode(forwarded[0] = (MelSdsDeleteTask) args[0]), forwarded);
        } else {
            MelSdsDeleteTask mel = (MelSdsDeleteTask) args[0];
            SdsDaoImpl sdsDao = mel.dao;
            RoomDatabase roomDatabase = sdsDao.database;
            roomDatabase.beginTransaction();
            try {
                sdsDao.deletionAdapter.handleMultiple(mel.entities);
                roomDatabase.setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                // Runs even when handleMultiple throws; setTransactionSuccessful was then skipped,
                // so Room rolls the deletes back.
                roomDatabase.endTransaction();
            }
        }
        return unit;
    }

    @Override
    public final Object call() throws Exception {
        Object[] args = {this};
        return deleteEntities(-180387260, 180387260, System.identityHashCode(this), args);
    }

    public MelSdsDeleteTask() {
        throw null;
    }

    public MelSdsDeleteTask(int marker) {}
}
