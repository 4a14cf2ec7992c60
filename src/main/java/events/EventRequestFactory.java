/*
 * Creates a new EventPagingSource on every invoke, taking the API service and auth repository from
 * the repository and the path, event id and event type captured at construction. Because the
 * repository's fields are read at invoke time, each source uses whatever those fields hold then.
 */
package events;

import com.jalletia.one.event.apiservice.EventApiService;
import com.jalletia.one.event.constants.EventType;

import kotlin.jvm.functions.Function0;

import app.auth2.AuthRepository;
import app.event.paging.EventPagingSource;

public final class EventRequestFactory implements Function0<EventPagingSource> {
    public final EventInvitationRepository repository;
    public final EventApiService.EventPath path;
    public final long eventId;
    public final EventType type;

    public EventRequestFactory(EventInvitationRepository repository, EventApiService.EventPath eventPath, long j, EventType eventType) {
        this.repository = repository;
        this.path = eventPath;
        this.eventId = j;
        this.type = eventType;
    }

    @Override
    public final EventPagingSource invoke() {
        EventInvitationRepository repository = this.repository;
        EventApiService apiService = repository.apiService;
        long eventId = this.eventId;
        EventType type = this.type;
        AuthRepository authRepository = repository.authRepository;
        EventApiService.EventPath path = this.path;
        // The constructor order differs from field order: apiService, authRepository, path,
        // eventId, then type.
        return new EventPagingSource(apiService, authRepository, path, eventId, type);
    }
}
