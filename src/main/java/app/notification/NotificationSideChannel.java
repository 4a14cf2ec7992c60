/*
 * Declares a Binder interface for posting a notification on behalf of a package, with a Stub base
 * and a Proxy that marshals each call onto the remote binder.
 */
package app.notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    public void postNotification(String packageName, Notification notification) throws android.os.RemoteException;

    // Interface name
    static String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    abstract class Stub extends Binder implements NotificationSideChannel {

        public static final int TRANSACTION_notify = 0;

        public Stub() { }

        public static final class Proxy implements NotificationSideChannel {
            public android.os.IBinder remote;

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void postNotification(String packageName, Notification notification) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = null;
                try {
                    // The interface token goes first so the receiving side can check that the
                    // parcel was meant for this descriptor.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(0xFFFFFFFE);
                    _data.writeString(null);
                    _data.writeInt(0x00000001);
                    // The notification is flattened into the same parcel after the fixed fields,
                    // so this write order must match the order in which the receiver reads them.
                    notification.writeToParcel(_data, 0);
                    // FLAG_ONEWAY makes transact return without waiting, so no reply parcel is
                    // needed and _reply stays null.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
