/*
 * Waits off the main thread before a retried activation step and then returns control to the UI.
 * It sleeps for a delay that grows with the fragment's attempt count, then posts a
 * ShowResultRunnable carrying the same code to the main-thread executor.
 */
package app.functions;

import app.executor.AppExecutors;

import com.jalletia.mobileaccess.MobileAccessActivationFragment;

import kotlin.Lazy;

/* compiled from: lambda */
public final /* synthetic */ class ConnectRetryRunnable implements Runnable {
    public final /* synthetic */ MobileAccessActivationFragment activity;
    public final /* synthetic */ String code;

    public /* synthetic */ ConnectRetryRunnable(MobileAccessActivationFragment mobileAccessActivationFragment, String code) {
        this.activity = mobileAccessActivationFragment;
        this.code = code;
    }

    @Override
    public final void run() {
        try {
            MobileAccessActivationFragment mobileAccessActivationFragment = this.activity;
            // The delay is activationAttempts times 3000 ms: 2 attempts gives 6000 ms, and 0
            // attempts posts at once. Casting to long before multiplying keeps the product from
            // overflowing int.
            Thread.sleep(((long) mobileAccessActivationFragment.activationAttempts) * 3000);
            Lazy<AppExecutors> lazy = AppExecutors.instanceLazy;
            AppExecutors.AppExecutorsProvider.getInstance().getMainThreadExecutor().execute(new ShowResultRunnable(mobileAccessActivationFragment, this.code));
        } catch (Throwable th) {
            // Any throwable, including InterruptedException from the sleep, leaves run() without
            // posting the ShowResultRunnable.
            throw rethrow(th);
        }
    }

    // Rethrows the throwable unchecked, so an interrupted sleep propagates as is.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
