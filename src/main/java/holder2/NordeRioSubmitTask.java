/*
 * Defers a feedback query until invoke is called. It takes the feedback DAO from the feedback
 * database and calls observeFeedback with the session's token expiry, last login time and the
 * stored status. Whatever that call returns is passed back unchanged.
 */
package holder2;

import app.auth2.AuthRepository;
import app.norderio.NordeRioRepository;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase;
import com.jalletia.one.lanlenex.model.NordeRioStatus;

import kotlin.jvm.functions.Function0;

public final class NordeRioSubmitTask implements Function0 {
    public final LockerRequestFeedbackInfoDatabase database;
    public final AuthRepository session;
    public final NordeRioStatus feedbackStatus;
    public NordeRioSubmitTask(LockerRequestFeedbackInfoDatabase database, AuthRepository session, NordeRioStatus feedbackStatus) {
        this.database = database;
        this.session = session;
        this.feedbackStatus = feedbackStatus;
    }
    @Override
    public final Object invoke() {
        // The DAO is fetched on each invoke, so this object keeps no DAO between calls.
        NordeRioRepository dao = this.database.getFeedbackDao();
        AuthRepository auth = this.session;
        // Same query as NordeRioTask. The session values are read when invoked, not captured
        // at construction.
        return dao.observeFeedback(auth.getTokenExpiry(), auth.getLastLoginTime(), this.feedbackStatus);
    }
}
