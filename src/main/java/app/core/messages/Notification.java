package app.core.messages;

import android.content.Context;

import java.io.Serializable;

/**
 * A push message the app was opened with (extra "notification"), and the device's push
 * registration id, kept in the app's settings file.
 */
public class Notification implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static final String REGISTRATION_ID = "RegistrationId";

    private final String messageId;
    private final String messageCode;

    public Notification(String messageId, String messageCode)
    {
        this.messageId = messageId;
        this.messageCode = messageCode;
    }

    public String getMessageId()
    {
        return messageId;
    }

    public String getMessageCode()
    {
        return messageCode;
    }

    /** The stored registration id, "" before a registration succeeded. */
    public static String getRegistrationId(Context context)
    {
        return context.getSharedPreferences("AppSettingsFile", Context.MODE_PRIVATE).getString(REGISTRATION_ID, "");
    }

    public static void setRegistrationId(Context context, String registrationId)
    {
        context.getSharedPreferences("AppSettingsFile", Context.MODE_PRIVATE).edit().putString(REGISTRATION_ID, registrationId).apply();
    }
}
