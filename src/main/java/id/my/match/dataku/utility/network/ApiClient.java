package id.my.match.dataku.utility.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import id.my.match.dataku.utility.database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * Sends one Volley request per execute call to the stored endpoint and hands the reply to the
 * listener. All calls share one queue, whose "https" scheme is TlsSocketFactory.
 */
public class ApiClient {

    public interface ResponseListener {
        void onSuccess(String result);

        void onError(VolleyError error);
    }

    private static RequestQueue queue;
    private final ResponseListener listener;
    private final Context context;

    public ApiClient(ResponseListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    private static synchronized RequestQueue queueFor(Context context) {
        if (queue == null) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", new TlsSocketFactory(), 443));
            HttpParams httpParams = new BasicHttpParams();
            DefaultHttpClient httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams, registry), httpParams);
            queue = Volley.newRequestQueue(context.getApplicationContext(), new HttpClientStack(httpClient));
        }
        return queue;
    }

    /**
     * method is a Volley Request.Method code. url follows the stored endpoint, except for the tag
     * "splash", whose url is whole. GET sends params as the query string, PUT and POST as a form
     * body. unused is null in every call.
     */
    public void execute(Context context, int method, String url, Map<String, String> params, final ProgressDialog dialog, Object unused, String tag) {
        String address = "splash".equals(tag) ? url : new DatabaseHelper(context).getEndpoint().get("link") + url;
        // A copy, since the caller keeps changing its table after this call.
        final Map<String, String> form = new HashMap<>(params);
        if (method == Request.Method.GET) {
            Uri.Builder builder = Uri.parse(address).buildUpon();
            for (Map.Entry<String, String> param : form.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            address = builder.build().toString();
        }
        StringRequest request = new StringRequest(method, address, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onError(error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        queueFor(this.context).add(request);
    }
}
