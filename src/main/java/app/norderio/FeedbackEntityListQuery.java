/*
 * Paging source that turns the rows Room reads for each page of its limit-offset query into
 * feedback entities. Room runs the bound query and hands the resulting cursor to convertRows,
 * which reads five columns by name and builds one entity per row. The table names given at
 * construction tell the source which table changes should invalidate it so that pages reload.
 */
package app.norderio;

import android.database.Cursor;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase_Impl;
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity;
import com.jalletia.one.lanlenex.model.NordeRioStatus;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

public final class FeedbackEntityListQuery extends LimitOffsetPagingSource<LockerRequestFeedbackInfoDbEntity> {
	public final NordeRioDaoImpl dao;

	public FeedbackEntityListQuery(NordeRioDaoImpl nordeRioDaoImpl, RoomSQLiteQuery queryStatement, LockerRequestFeedbackInfoDatabase_Impl lockerRequestFeedbackInfoDatabase_Impl, String... strArr) {
		super(queryStatement, lockerRequestFeedbackInfoDatabase_Impl, strArr);
		this.dao = nordeRioDaoImpl;
	}

	@Override
	public final ArrayList<LockerRequestFeedbackInfoDbEntity> convertRows(Cursor cursor) {
		// Column positions are looked up by name once, before the row loop; a missing column
		// throws instead of silently reading the wrong data.
		int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
		int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
		int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "officeCentreId");
		int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
		int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "jsonData");
		// The cursor's row count only sizes the list up front; rows are still read one at a time
		// until moveToNext returns false.
		ArrayList<LockerRequestFeedbackInfoDbEntity> arrayList = new ArrayList<>(cursor.getCount());
		while (cursor.moveToNext()) {
			long j2 = cursor.getLong(columnIndex);
			long j3 = cursor.getLong(columnIndex2);
			long j4 = cursor.getLong(columnIndex3);
			NordeRioStatus nordeRioStatusOrdinalToEnumMember2 = null;
			// A null status column leaves the status null; otherwise the text must be exactly OPEN
			// or RESOLVED, so "open" in lower case throws IllegalArgumentException and aborts the
			// whole page.
			if (!cursor.isNull(columnIndex4)) {
				String string = cursor.getString(columnIndex4);
				nordeRioStatusOrdinalToEnumMember2 = NordeRioStatus.OPEN;
				if (!"OPEN".equals(string)) {
					nordeRioStatusOrdinalToEnumMember2 = NordeRioStatus.RESOLVED;
					if (!"RESOLVED".equals(string)) {
						throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string));
					}
				}
			}
			// A null jsonData column stays null rather than becoming an empty string.
			String string2 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
			arrayList.add(new LockerRequestFeedbackInfoDbEntity(j2, j3, j4, nordeRioStatusOrdinalToEnumMember2, string2));
		}
		return arrayList;
	}
}
