/*
 * Executor that runs each task asynchronously on the Android main thread by posting it to one
 * shared main-looper Handler.
 */
package com.assaabloy.mobilekeys.api.internal.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
   private static final Handler mainHandler = new Handler(Looper.getMainLooper());

   @Override
   public final void execute(Runnable task) {
      mainHandler.post(task);
   }
}
