package ir.tapsell.plus;

import android.util.Log;

import ir.draralix.cafeeitaa.base.Application;

/**
 * The process-wide crash handler: logs the uncaught exception with the thread's name, then hands
 * it to the handler that was installed before, so the process ends as it would have.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Application application;
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(Application application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CafeEitaa", "Uncaught exception in " + thread.getName(), throwable);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
