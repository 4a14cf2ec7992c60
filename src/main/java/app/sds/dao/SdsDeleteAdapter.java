package app.sds.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsEntity;

/** Deletes stored event-log entities by their name. */
public final class SdsDeleteAdapter extends EntityDeletionOrUpdateAdapter<MelSdsEntity> {

    public SdsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `" + MelSdsEntity.TABLE + "` WHERE `name` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, MelSdsEntity entity) {
        statement.bindString(1, entity.getName());
    }
}
