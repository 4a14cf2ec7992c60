package ble.opening;

import com.assaabloy.lorvotor.api.ble.ManualOpeningTrigger;
import com.assaabloy.lorvotor.api.ble.OpeningTriggerAction;
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction;

/**
 * An app trigger whose registered trigger opens on request (a {@link ManualOpeningTrigger}), not on scans: the
 * scans it is shown ask for no opening.
 */
public abstract class BaseOpeningTrigger extends AbstractOpeningTrigger {

    public abstract ManualOpeningTrigger getManualTrigger();

    @Override
    public OrigoOpeningTriggerAction createAction(ReaderInfo readerInfo) {
        return new OrigoOpeningTriggerAction(OpeningTriggerAction.noOpening());
    }
}
