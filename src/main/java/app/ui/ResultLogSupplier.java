/*
 * Builds one of four message strings from an untyped payload picked by variant. It prints an
 * intent's action, a paging load result or a fragment result key. For other values it prints the
 * failed-login time kept in a login fragment's shared preferences.
 */
package app.ui;

import android.content.Intent;

import app.login2.LoginFragment;
import app.logging2.SessionPrefs;
import app.pager.KeyBuilder;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class ResultLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public ResultLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                Intent intent = (Intent) this.payload;
                String str = null;
                // A null intent is allowed and leaves the action null, so the message is built
                // from a null value instead of throwing.
                if (intent != null) {
                    str = intent.getAction();
                }
                return MessageFormatter.concat("ImagePicker.parseResult: action = ", str);
            case 1:
                return "load: result = " + ((androidx.paging.PagingSource.LoadResult) this.payload);
            case 2:
                return "fragmentResultListener: key = " + ((String) this.payload);
            default:
                // The stored time is read when invoke runs and passed to KeyBuilder.appendLong
                // after its prefix.
                return KeyBuilder.appendLong("failedLoginTimeStamp = ", SessionPrefs.getFailedLoginTime(((LoginFragment) this.payload).getSharedPreferences()));
        }
    }
}
