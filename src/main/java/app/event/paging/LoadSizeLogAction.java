/*
 * Produces deferred log text for paging or listener code, so the string is built only when invoke
 * is called.
 */
package app.event.paging;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;

/**
 * Variant 0 logs the load size from paging params; any other value logs the galderix listener date.
 */
public final class LoadSizeLogAction implements Function0<Object> {
    public final int variant;
    public final Object target;

    public LoadSizeLogAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                PagingSource.LoadParams<?> params = (PagingSource.LoadParams<?>) obj;
                // getLoadSize is read at invoke time, not at construction, so the message reflects
                // the params object as it is then.
                return "load: loadSize = " + params.getLoadSize();
            default:
                // Any variant other than 0 expects a String target; a null target prints as
                // "null".
                String date = (String) obj;
                return "setupGalderixListener: date = " + date;
        }
    }
}
