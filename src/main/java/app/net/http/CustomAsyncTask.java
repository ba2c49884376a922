/*
 * An AsyncTask base that adds executeParallel, which runs the task on the shared thread pool when
 * the platform allows it and otherwise falls back to plain execute.
 */
package app.net.http;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import app.log.DebugLog;

public abstract class CustomAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final CustomAsyncTask<Params, Progress, Result> executeParallel(Params... params) {
        // From Honeycomb on, plain execute queues tasks on one serial executor, so the pool is
        // chosen explicitly. Older platforms lack executeOnExecutor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            DebugLog.log("CustomAsyncTask executeParallel executeOnExecutor");
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            DebugLog.log("CustomAsyncTask executeParallel execute");
            execute(params);
        }
        // Returns this, so a call can be chained.
        return this;
    }
}
