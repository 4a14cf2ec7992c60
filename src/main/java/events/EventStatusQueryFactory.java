/*
 * Creates a new BookedEventsPagingSource on every invoke, widening the single requested status
 * into a list of statuses to query and pairing it with the repository's API service, its auth
 * repository and the captured id.
 */
package events;

import com.jalletia.one.event.apiservice.EventApiService;
import com.jalletia.one.event.constants.ActivityStatus;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import app.auth2.AuthRepository;
import app.event.paging.BookedEventsPagingSource;

public final class EventStatusQueryFactory implements Function0<BookedEventsPagingSource> {
    public final EventInvitationRepository repository;
    public final long id;
    public final ActivityStatus status;

    public EventStatusQueryFactory(EventInvitationRepository repository, long id, ActivityStatus status) {
        this.repository = repository;
        this.id = id;
        this.status = status;
    }

    @Override
    public final BookedEventsPagingSource invoke() {
        EventInvitationRepository repository = this.repository;
        EventApiService apiService = repository.apiService;
        // The == comparison sends a null status to the past-and-cancelled branch, as it does
        // ACTIVE and PAST; e.g. PAST yields [PAST, CANCELLED] and UPCOMING yields [UPCOMING,
        // ACTIVE].
        ActivityStatus upcoming = ActivityStatus.UPCOMING;
        // Upcoming also covers active events; anything else queries past and cancelled ones
        List list = this.status == upcoming ? CollectionsKt.listOf(new ActivityStatus[]{upcoming, ActivityStatus.ACTIVE})
                : CollectionsKt.listOf(new ActivityStatus[]{ActivityStatus.PAST, ActivityStatus.CANCELLED});
        AuthRepository authRepository = repository.authRepository;
        long id = this.id;
        return new BookedEventsPagingSource(apiService, authRepository, id, list);
    }
}
