package app.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each id selects one lambda: the database provision message, the decompress message, or Unit.
 */
public final class EventDatabaseInitializer implements Function0<Object> {
    public final int id;

    public EventDatabaseInitializer(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "provideEventInvitationDetailsDatabase: name = \"EventInvitationDetailsDatabase.db\"";
            case 1:
                return "decompress:";
            case 2:
                // Id 2 only returns Unit and touches no class.
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
