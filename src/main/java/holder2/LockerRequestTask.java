/*
 * Captures a database, a session and query filters, and runs the locker-request query only on
 * invoke. The DAO comes from the database, and the session's token expiry and last login time are
 * read at that moment. Both are passed with the locker type and the two statuses to
 * observeRequests, and its result is returned.
 */
package holder2;

import app.auth2.AuthRepository;
import app.jalvolor.LockerRequestDao;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase;
import com.jalletia.one.lanlenex.model.LockerRequestStatus;
import com.jalletia.one.lanlenex.model.LockerType;

import kotlin.jvm.functions.Function0;

public final class LockerRequestTask implements Function0 {
    public final LockerRequestInfoDatabase database;
    public final AuthRepository session;
    public final LockerType lockerType;
    /**
     * The locker type is the third argument to observeRequests, after the two session times.
     */
    public final LockerRequestStatus fromStatus;
    public final LockerRequestStatus toStatus;
    public LockerRequestTask(LockerRequestInfoDatabase database, AuthRepository session, LockerType lockerType, LockerRequestStatus fromStatus, LockerRequestStatus toStatus) {
        this.database = database;
        this.session = session;
        this.lockerType = lockerType;
        this.fromStatus = fromStatus;
        this.toStatus = toStatus;
    }
    @Override
    public final Object invoke() {
        // Each invoke repeats the DAO lookup and the session reads.
        LockerRequestDao dao = this.database.requestInfoDao();
        AuthRepository auth = this.session;
        return dao.observeRequests(auth.getTokenExpiry(), auth.getLastLoginTime(), this.lockerType, this.fromStatus, this.toStatus);
    }
}
