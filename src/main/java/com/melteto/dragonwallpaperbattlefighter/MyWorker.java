/*
 * Background job enqueued by MainActivity.onCreate; it only writes a debug log line and reports
 * success.
 */
package com.melteto.dragonwallpaperbattlefighter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        // Reporting success marks the one-off request finished, so WorkManager does not retry it.
        return Result.success();
    }
}
