/*
 * Reads at most one remote page row for a bound status query and returns it as an entity, or null
 * when nothing matches. NordeRioDaoImpl.findRemotePage creates it with a freshly bound pooled
 * query and hands it to Room's coroutine executor, which calls it once. From then on this callable
 * owns that query and releases it once the read is finished.
 */
package app.norderio;

import android.database.Cursor;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase_Impl;
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity;
import com.jalletia.one.lanlenex.model.NordeRioStatus;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class PageEntityQueryCallable implements Callable<LockerRequestFeedbackInfoRemotePageEntity> {
	public final NordeRioDaoImpl dao;
	public final RoomSQLiteQuery statement;

	public PageEntityQueryCallable(NordeRioDaoImpl nordeRioDaoImpl, RoomSQLiteQuery queryStatement) {
		this.dao = nordeRioDaoImpl;
		this.statement = queryStatement;
	}

	@Override // java.util.concurrent.Callable
	public final LockerRequestFeedbackInfoRemotePageEntity call() throws Exception {
		NordeRioStatus nordeRioStatusOrdinalToEnumMember;
		LockerRequestFeedbackInfoRemotePageEntity lockerRequestFeedbackInfoRemotePageEntity;
		String string2;
		NordeRioDaoImpl nordeRioDaoImpl = this.dao;
		LockerRequestFeedbackInfoDatabase_Impl lockerRequestFeedbackInfoDatabase_Impl = nordeRioDaoImpl.__db;
		RoomSQLiteQuery queryStatement3 = this.statement;
		Cursor cursorQuery = DBUtil.query(lockerRequestFeedbackInfoDatabase_Impl, queryStatement3, false);
		try {
			// A missing column throws here, still inside the try, so the cursor is closed and the
			// pooled query released in the finally block.
			int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
			int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
			int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "page");
			// Only the first row is read; when several rows share one status, the others are
			// ignored.
			if (cursorQuery.moveToFirst()) {
				if (cursorQuery.isNull(columnIndex)) {
					string2 = null;
				} else {
					string2 = cursorQuery.getString(columnIndex);
				}
				// A null status column maps to a null status; any text other than exactly OPEN or
				// RESOLVED throws IllegalArgumentException, e.g. "CLOSED" ends the call with an
				// error instead of a result.
				if (string2 == null) {
					nordeRioStatusOrdinalToEnumMember = null;
				} else {
					switch (string2) {
						case "OPEN":
							nordeRioStatusOrdinalToEnumMember = NordeRioStatus.OPEN;
							break;
						case "RESOLVED":
							nordeRioStatusOrdinalToEnumMember = NordeRioStatus.RESOLVED;
							break;
						default:
							throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string2));
					}
				}
				// The id column is read as text and page as a long, and both are passed to the
				// entity constructor after the status.
				String string3 = cursorQuery.getString(columnIndex2);
				long j = cursorQuery.getLong(columnIndex3);
				lockerRequestFeedbackInfoRemotePageEntity = new LockerRequestFeedbackInfoRemotePageEntity(nordeRioStatusOrdinalToEnumMember, string3, j);
			} else {
				lockerRequestFeedbackInfoRemotePageEntity = null;
			}
			return lockerRequestFeedbackInfoRemotePageEntity;
		} finally {
			cursorQuery.close();
			queryStatement3.release();
		}
	}
}
