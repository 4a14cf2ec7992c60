/*
 * Callback interface with only the subscribe and error signals, no items.
 */
package ai;

import bi.a_2;

public interface f_2<T> {
    void onSubscribe(a_2 i);

    void onError(Throwable throwable);
}
