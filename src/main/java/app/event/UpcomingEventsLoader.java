/*
 * Produces a paging source over event invitation detail rows with status "UPCOMING", filtered by
 * the current user and office centre uuids. Nothing happens at construction. Each invoke gets the
 * DAO and reads the uuids anew, so the returned source reflects the repository's values at call
 * time. The only difference from the history and ongoing loaders is the status literal passed as
 * the last query argument.
 */
package app.event;

import androidx.paging.PagingSource;
import com.jalletia.one.event.db.EventInvitationDetailsDatabase;
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity;

import app.auth2.AuthRepository;
import app.event.invitation.EventInvitationDetailsDao;

import kotlin.jvm.functions.Function0;

public final class UpcomingEventsLoader implements Function0<PagingSource<Integer, EventInvitationDetailsResponseDbEntity>> {
    public final EventInvitationDetailsDatabase database;
    public final AuthRepository invitation;

    public UpcomingEventsLoader(EventInvitationDetailsDatabase eventInvitationDetailsDatabase, AuthRepository primaryInvitation) {
        this.database = eventInvitationDetailsDatabase;
        this.invitation = primaryInvitation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final PagingSource<Integer, EventInvitationDetailsResponseDbEntity> invoke() {
        EventInvitationDetailsDao dao = this.database.getDao();
        AuthRepository authRepository = this.invitation;
        // Null uuids are replaced with empty strings before the query.
        String userUuid = authRepository.getUserUuid();
        if (userUuid == null) {
            userUuid = "";
        }
        String officeCentreUuid = authRepository.getOfficeCentreUuid();
        if (officeCentreUuid == null) {
            officeCentreUuid = "";
        }
        return dao.observeByStatus(userUuid, officeCentreUuid, "UPCOMING");
    }
}
