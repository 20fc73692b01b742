package com.telbeza.common;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Makes the value of the "Token" header sent with the app's web page requests: a SHA-256 of the
 * requested value and the current UTC day, in hex.
 */
public class TokenGenerator
{
    public String generateToken(String value)
    {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        try
        {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((value + day.format(new Date())).getBytes("UTF-8"));
            StringBuilder token = new StringBuilder();
            for (byte b : hash)
            {
                token.append(String.format("%02x", b));
            }
            return token.toString();
        }
        catch (Exception e)
        {
            return "";
        }
    }
}
