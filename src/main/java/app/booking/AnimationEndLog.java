package app.booking;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the end of an animation and whether to continue.
 */
public final class AnimationEndLog implements Function0 {
    public final boolean shouldContinue;

    public AnimationEndLog(boolean bool) {
        this.shouldContinue = bool;
    }

    @Override
    public final Object invoke() {
        String animation;
        animation = "onAnimationEnd: continue = ";
        // Yields "onAnimationEnd: continue = true" or "... = false".
        return animation + this.shouldContinue;
    }
}
