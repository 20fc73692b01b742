package base.net.service.request;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.telbeza.common.ServiceRequest;

/**
 * Creates the app's server requests and reports their failures.
 */
public class RequestHelper
{
    public static ServiceRequest createRequest(String method)
    {
        return createRequest(method, 0);
    }

    public static ServiceRequest createRequest(String method, int cacheSeconds)
    {
        ServiceRequest request = new ServiceRequest(method, cacheSeconds);
        request.initialize();
        return request;
    }

    /**
     * Logs a failed request and shows the message resId on the first activity that is not null.
     * Safe to call from a background thread.
     */
    public static void reportError(Activity activity, final int resId, Activity fallback, String tag, String message)
    {
        Log.e(tag, message);
        final Activity target = activity != null ? activity : fallback;
        if (target != null)
        {
            target.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Toast.makeText(target, target.getString(resId), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
