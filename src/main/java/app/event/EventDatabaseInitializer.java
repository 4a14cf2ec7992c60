package app.event;

import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel;

import app.compression.CompressionUtils;
import app.log.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each id selects one lambda; ids 0, 1 and the default read a logger field before returning, which
 * forces the owning class to initialize.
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
                {
                    // Reading the logger makes sure its owner class is initialized.
                    AppLogger logger = EventDatabaseModule.logger;
                    return "provideEventInvitationDetailsDatabase: name = \"EventInvitationDetailsDatabase.db\"";
                }
            case 1:
                {
                    AppLogger logger = CompressionUtils.logger;
                    return "decompress:";
                }
            case 2:
                // Id 2 only returns Unit and touches no class.
                return Unit.INSTANCE;
            default:
                {
                    AppLogger logger = AppProtectionViewModel.logger;
                    return Unit.INSTANCE;
                }
        }
    }
}
