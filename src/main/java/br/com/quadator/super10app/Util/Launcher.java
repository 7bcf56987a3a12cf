/*
 * Each start runs a background task that opens this app's launch activity, pauses up to three
 * seconds, then calls stopSelf on the main thread via onPostExecute; binding is unsupported.
 */
package br.com.quadator.super10app.Util;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.IBinder;

public class Launcher extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new AsyncTask<Service, Void, Service>() {

            @Override
            protected Service doInBackground(Service... params) {
                Service context = params[0];
                PackageManager pm = context.getPackageManager();
                try {
                    Intent launchIntent = pm.getLaunchIntentForPackage("br.com.quadator.super10app");
                    // A null launch intent means no launchable activity; throwing routes it to the
                    // same silent catch as a failed start.
                    if (launchIntent == null) {
                        throw new ActivityNotFoundException();
                    }
                    context.startActivity(launchIntent);
                    // wait needs this AsyncTask's monitor held; with no notify, it just pauses
                    // 3000 ms.
                    synchronized (this) {
                        wait(3000);
                    }
                } catch (
                        ActivityNotFoundException
                                |
                                InterruptedException e
                        ) {
                }
                return context;
            }

            @Override
            protected void onPostExecute(Service context) {
                context.stopSelf();
            }
        }.execute(this);
        // START_STICKY lets the system recreate the service after it is killed.
        return Service.START_STICKY;
    }
}
