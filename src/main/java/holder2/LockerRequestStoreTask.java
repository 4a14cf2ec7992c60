/*
 * Performs the shared locker-request lookup lazily. On invoke it takes the DAO from the database
 * and the current token expiry and last login time from the session. It hands these, together with
 * the stored locker type and the from and to statuses, to observeRequests, and returns that call's
 * result.
 */
package holder2;

import app.auth2.AuthRepository;
import app.jalvolor.LockerRequestDao;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase;
import com.jalletia.one.lanlenex.model.LockerRequestStatus;
import com.jalletia.one.lanlenex.model.LockerType;

import kotlin.jvm.functions.Function0;

public final class LockerRequestStoreTask implements Function0 {
    public final LockerRequestInfoDatabase database;
    public final AuthRepository session;
    public final LockerType lockerType;
    /**
     * fromStatus precedes toStatus in the observeRequests argument list.
     */
    public final LockerRequestStatus fromStatus;
    public final LockerRequestStatus toStatus;
    public LockerRequestStoreTask(LockerRequestInfoDatabase database, AuthRepository session, LockerType lockerType, LockerRequestStatus fromStatus, LockerRequestStatus toStatus) {
        this.database = database;
        this.session = session;
        this.lockerType = lockerType;
        this.fromStatus = fromStatus;
        this.toStatus = toStatus;
    }
    @Override
    public final Object invoke() {
        // The DAO is obtained fresh on every invoke instead of at construction.
        LockerRequestDao dao = this.database.requestInfoDao();
        AuthRepository auth = this.session;
        return dao.observeRequests(auth.getTokenExpiry(), auth.getLastLoginTime(), this.lockerType, this.fromStatus, this.toStatus);
    }
}
