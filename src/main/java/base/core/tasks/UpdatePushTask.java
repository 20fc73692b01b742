package base.core.tasks;

import android.os.AsyncTask;

import app.core.messages.Notification;
import base.net.service.request.RequestHelper;

import com.telbeza.common.ServiceRequest;
import com.telbeza.sportapp.ApplicationController;

/**
 * Sends the stored push registration id of this device (with the user's profile code) to the server
 * and returns the server's result code (0 = stored).
 */
public class UpdatePushTask extends AsyncTask<Void, Void, Integer>
{
    @Override
    protected Integer doInBackground(Void... params)
    {
        ApplicationController app = ApplicationController.getInstance();
        ServiceRequest request = RequestHelper.createRequest("UPDATEPUSHREGISTRATION");
        request.addParameter("RegistrationID", Notification.getRegistrationId(app));
        request.addParameter("ProfileCode", app.getProfile().getProfileCode());
        int result = request.execute();
        request.close();
        return result;
    }
}
