package com.telbeza.common;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.util.TypedValue;

import com.telbeza.sportapp.ApplicationController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

/**
 * Formats dates, links and contact data for display, and holds the small checks the screens share.
 */
public class DateFormatter
{
    private static Context context()
    {
        return ApplicationController.getInstance();
    }

    /** The date in the device's medium date format, "" for null. */
    public static String formatDate(Date date)
    {
        return date == null ? "" : DateFormat.getMediumDateFormat(context()).format(date);
    }

    public static String formatTime(Date date)
    {
        return date == null ? "" : DateFormat.getTimeFormat(context()).format(date);
    }

    public static String formatDateTime(Date date)
    {
        return date == null ? "" : formatDate(date) + " " + formatTime(date);
    }

    /** Adds http:// to a link without a scheme; null for an empty link. */
    public static String formatLink(String link)
    {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(link.trim()))
        {
            return null;
        }
        link = link.trim();
        return link.contains("://") || link.startsWith("mailto:") ? link : "http://" + link;
    }

    /** The text at url, or null when it cannot be read. */
    public static String downloadString(String url)
    {
        try
        {
            InputStream in = new URL(url).openStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
            {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** Converts dp to pixels. */
    public static float toPixels(float dp)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isEmpty(Collection<?> collection)
    {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text)
    {
        return TextUtils.isEmpty(text);
    }

    public static boolean isValidEmail(String email)
    {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhone(String phone)
    {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    public static boolean isValidWebsite(String website)
    {
        return !TextUtils.isEmpty(website) && Patterns.WEB_URL.matcher(website).matches();
    }

    /** A location is valid when it is not the 0,0 default and lies on the globe. */
    public static boolean isValidLocation(double latitude, double longitude)
    {
        return (latitude != 0 || longitude != 0) && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    /** Trims a website and gives it a scheme. */
    public static String normalizeWebsite(String website)
    {
        String link = formatLink(website);
        return link == null ? "" : link;
    }

    /** The text shared for a place: name, address, postal code and city, phone. */
    public static String buildShareText(Context context, String name, String address, String postalCode, String city, String phone)
    {
        StringBuilder text = new StringBuilder();
        for (String line : new String[] { name, address, (postalCode + " " + city).trim(), phone })
        {
            if (!TextUtils.isEmpty(line) && !line.equals("null"))
            {
                text.append(line).append('\n');
            }
        }
        return text.toString().trim();
    }

    /** The distances a club search offers (whole kilometres, or whole miles in imperial units). */
    public static ArrayList<Integer> getDistanceOptions()
    {
        return new ArrayList<Integer>(Arrays.asList(5, 10, 15, 20, 25, 50, 100));
    }

    /** Miles to kilometres. */
    public static double convertDistance(Integer miles)
    {
        return miles * 1.609344;
    }

    /** A player strength: whole points for rating system 1, else two decimals. */
    public static String formatStrength(int system, float value)
    {
        return system == 1 ? String.valueOf(Math.round(value)) : String.format(java.util.Locale.US, "%.2f", value);
    }

    /** The gender code "M" or "F" as text; any other value as it is. */
    public static String formatGender(String gender, Context context)
    {
        if ("M".equalsIgnoreCase(gender))
        {
            return context.getString(com.telbeza.nbb.R.string.male);
        }
        if ("F".equalsIgnoreCase(gender))
        {
            return context.getString(com.telbeza.nbb.R.string.female);
        }
        return gender == null ? "" : gender;
    }

    /** The name of a sport: the string "sport_" + id, "" when there is none. */
    public static String formatSport(int sportId, Context context)
    {
        int resId = context.getResources().getIdentifier("sport_" + sportId, "string", context.getPackageName());
        return resId > 0 ? context.getString(resId) : "";
    }

    /** A level of the sport as shown: the level's text, "" for none. */
    public static String formatLevel(int sportId, String level)
    {
        return level == null ? "" : level;
    }

    /** The name of a level id of the sport: the string "level_" + sport + "_" + id, else the id. */
    public static String getLevelName(int sportId, int levelId)
    {
        Context context = context();
        int resId = context.getResources().getIdentifier("level_" + sportId + "_" + levelId, "string", context.getPackageName());
        return resId > 0 ? context.getString(resId) : String.valueOf(levelId);
    }

    /** The non-empty levels (singles, doubles, mixed) joined by " / ", "" when all are empty. */
    public static String formatLevels(String single, String dbl, String mixed)
    {
        StringBuilder text = new StringBuilder();
        for (String level : new String[] { single, dbl, mixed })
        {
            if (!TextUtils.isEmpty(level))
            {
                text.append(text.length() > 0 ? " / " : "").append(level);
            }
        }
        return text.toString();
    }
}
