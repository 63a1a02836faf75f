/*
 * Handles the plain-text reply to checkAds, relying on the db and context that checkAds set on the
 * DataRequest. It scans the reply line by line and saves the endpoint from the line whose first
 * field equals the app's package name. It then posts RetryTask to run checkVersion after 2500 ms.
 * When no line matches, it passes server_error to a_2.a and finishes the Activity.
 */
package id.my.match.dataku.utility.network;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import c.d.a.a.a_2;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import id.my.match.dataku.R;

class SplashCallback implements ApiClient.ResponseListener {
    final String versionName;
    final int versionCode;
    final DataRequest dataRequest;

    SplashCallback(DataRequest dataRequest, String versionName, int versionCode) {
        this.dataRequest = dataRequest;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override
    public void onError(VolleyError error) {
        // A TimeoutError gets server_rto. Every failure path closes the screen.
        if (error instanceof TimeoutError) {
            a_2.a(this.dataRequest.context, this.dataRequest.context.getString(R.string.server_rto), Toast.LENGTH_SHORT, a_2.c_4, false).show();
        } else {
            a_2.a(this.dataRequest.context, this.dataRequest.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
        }

        ((Activity)this.dataRequest.context).finish();
    }

    @Override
    public void onSuccess(String result) {
        String[] lines = result.split(System.getProperty("line.separator"));
        boolean keepGoing = false;

        // the line for this package carries the endpoint link in its fourth field
        for (String line : lines) {
            String[] vars = line.split(", ");
            // Example: the line "name, a, b, c" splits into four fields and c is saved; a matching
            // line with fewer than four fields throws ArrayIndexOutOfBoundsException.
            if (vars[0].equals(this.dataRequest.context.getPackageName())) {
                dataRequest.db.saveEndpoint(vars[3]);
                keepGoing = true;
            }
        }

        if (keepGoing) {
            if (!dataRequest.db.getEndpoint().get("link").equals(null)) {
                new Handler().postDelayed(new RetryTask(this), 2500L);
            } else {
                a_2.a(this.dataRequest.context, this.dataRequest.context.getString(R.string.app_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                ((Activity)this.dataRequest.context).finish();
            }
        } else {
            a_2.a(this.dataRequest.context, this.dataRequest.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
            ((Activity)this.dataRequest.context).finish();
        }

    }
}
