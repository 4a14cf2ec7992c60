/*
 * Runs a feedback query only when invoked. It gets the feedback DAO from the database and passes
 * the session's current token expiry and last login time, plus the stored status, to
 * observeFeedback. The result is returned as is.
 */
package holder2;

import app.auth2.AuthRepository;
import app.norderio.NordeRioRepository;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase;
import com.jalletia.one.lanlenex.model.NordeRioStatus;

import kotlin.jvm.functions.Function0;

public final class NordeRioTask implements Function0 {
    public final LockerRequestFeedbackInfoDatabase database;
    public final AuthRepository session;
    public final NordeRioStatus feedbackStatus;
    public NordeRioTask(LockerRequestFeedbackInfoDatabase database, AuthRepository session, NordeRioStatus feedbackStatus) {
        this.database = database;
        this.session = session;
        this.feedbackStatus = feedbackStatus;
    }
    @Override
    public final Object invoke() {
        NordeRioRepository dao = this.database.getFeedbackDao();
        AuthRepository auth = this.session;
        // The session times are read here at call time, with token expiry first.
        return dao.observeFeedback(auth.getTokenExpiry(), auth.getLastLoginTime(), this.feedbackStatus);
    }
}
