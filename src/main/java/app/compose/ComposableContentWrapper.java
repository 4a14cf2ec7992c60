/*
 * Packages a key, a TextStyle, a nested Function2 and changed-flags so a composable call can be
 * re-run later as a two-argument function. When invoked with a Composer, it forwards all the
 * captured values to ContentWithLocalProvider and returns Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

public final class ComposableContentWrapper implements Function2 {
    public final long key;
    public final TextStyle content;
    public final Function2 block;
    public final int flags;

    public ComposableContentWrapper(long key, TextStyle content, Function2 block, int flags) {
        this.key = key;
        this.content = content;
        this.block = block;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 1 is ORed in before the flags go to updateChangedFlags; for example, flags 6 becomes
        // 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ContentWithLocalProviderKt.ContentWithLocalProvider(key, content, block, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
