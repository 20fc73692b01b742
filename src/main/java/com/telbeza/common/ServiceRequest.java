/*
 * Builds, sends and caches one call to the sync server and gives access to the parsed answer. A
 * caller adds parameters, calls execute, reads getStatus, getMessage or the Result and Info nodes,
 * and then calls close, which drops the document. When a cache time is set, execute first looks
 * for a fresh answer in the static in-memory map shared by all requests, then in a file under the
 * cache folder. It downloads only when neither holds one. The status comes from the Code attribute
 * of the first Status element, and successful downloaded answers are written to both caches.
 */
package com.telbeza.common;

import android.net.Uri;
import android.util.Log;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request to the data server: GET http://&lt;sync server&gt;/sync?Method=NAME&amp;params, answered
 * with &lt;Response&gt;&lt;Status Code Message/&gt;&lt;Info/&gt;&lt;Result/&gt;&lt;/Response&gt;. Status 0 means
 * success; -1 means the server could not be reached or sent no XML. Answers to requests with a
 * cache time are kept in memory and stored in the app's cache folder for that many seconds.
 */
public class ServiceRequest
{
    /**
     * Shared by every request and guarded by synchronizing on itself: the key is the full URL, the
     * value a two-slot array holding the expiry time in milliseconds (Long) and the XML text.
     */
    private static final Map<String, Object[]> cache = new HashMap<String, Object[]>();

    private final String method;
    /**
     * Insertion order is kept, so the same calls in the same order build the same URL and
     * therefore hit the same cache entry; adding a name again replaces its value but keeps its
     * first position.
     */
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();
    private int cacheSeconds;
    private int timeoutSeconds = 30;
    /**
     * Stays -1 until execute finds a Status element, and is set back to -1 when it finds none.
     */
    private int status = -1;
    private String message = "";
    private Document response;

    public ServiceRequest(String method)
    {
        this(method, 0);
    }

    public ServiceRequest(String method, int cacheSeconds)
    {
        this.method = method;
        this.cacheSeconds = cacheSeconds;
    }

    /** Adds the parameters that identify the app to the server. */
    public void initialize()
    {
        ApplicationController app = ApplicationController.getInstance();
        addParameter("MobileClientType", 3);
        addParameter("AppVersionID", app.getString(R.string.versionID));
        addParameter("LicenseID", app.getString(R.string.licenseID));
    }

    public void addParameter(String name, String value)
    {
        // A null value becomes an empty one, so the parameter is still sent, just without a value.
        parameters.put(name, value == null ? "" : value);
    }

    public void addParameter(String name, int value)
    {
        addParameter(name, String.valueOf(value));
    }

    public void addParameter(String name, Integer value)
    {
        addParameter(name, value == null ? null : value.toString());
    }

    public void addParameter(String name, boolean value)
    {
        addParameter(name, String.valueOf(value));
    }

    public void addParameter(String name, Date value)
    {
        // Uses XmlUtils.DATE_FORMAT, the same pattern parseDate reads back.
        addParameter(name, value == null ? null : new SimpleDateFormat(XmlUtils.DATE_FORMAT, Locale.US).format(value));
    }

    public void setCacheTime(int seconds)
    {
        cacheSeconds = seconds;
    }

    public void setTimeout(int seconds)
    {
        timeoutSeconds = seconds;
    }

    private String getUrl()
    {
        // Method comes first, then the parameters in the order they were added;
        // appendQueryParameter encodes each value.
        Uri.Builder uri = Uri.parse("http://" + ApplicationController.getConfig().getSyncServer() + "/sync")
                .buildUpon().appendQueryParameter("Method", method);
        for (Map.Entry<String, String> parameter : parameters.entrySet())
        {
            uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        return uri.build().toString();
    }

    /** Sends the request (or takes a cached answer) and returns the status code. */
    public int execute()
    {
        String url = getUrl();
        // With no cache time, neither the memory map nor the stored files are consulted.
        String xml = cacheSeconds > 0 ? fromCache(url) : null;
        boolean fresh = xml == null;
        if (fresh)
        {
            xml = download(url);
        }
        // A failed download (null) or non-XML text parses to null, and findNode on null returns
        // null, so both cases end in status -1.
        response = new XmlParser().parse(xml);
        Node statusNode = XmlUtils.findNode(response, "Status");
        if (statusNode == null)
        {
            status = -1;
            response = null;
        }
        else
        {
            String code = XmlUtils.getAttribute(statusNode, "Code");
            // A Code such as "3" or "-2" is taken as is; empty or non-numeric text counts as -1.
            status = code.matches("-?\\d+") ? Integer.parseInt(code) : -1;
            message = XmlUtils.getAttribute(statusNode, "Message");
            // Only answers that were just downloaded and succeeded are stored, so error answers
            // are never cached and a cached copy never gets its expiry extended.
            if (status == 0 && fresh && cacheSeconds > 0)
            {
                store(url, xml);
            }
        }
        return status;
    }

    private String download(String url)
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Seconds become milliseconds: the default 30 gives 30000 ms for connecting and again
            // for reading.
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            return readAll(connection.getInputStream());
        }
        catch (IOException e)
        {
            // The exception text becomes the message callers see alongside status -1.
            message = e.toString();
            Log.e("ServiceRequest", method + ": " + message);
            return null;
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
        {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private String fromCache(String url)
    {
        synchronized (cache)
        {
            Object[] entry = cache.get(url);
            // A memory entry expires by the time stored with it; a stale one is skipped and the
            // file is tried instead.
            if (entry != null && (Long) entry[0] > System.currentTimeMillis())
            {
                return (String) entry[1];
            }
        }
        File file = storedFile(url);
        // A file expires by its modification time plus this request's cache time, multiplied as
        // long: with 60 seconds, a file written 30 seconds ago is used and one written 90 seconds
        // ago is not.
        if (file.exists() && file.lastModified() + cacheSeconds * 1000L > System.currentTimeMillis())
        {
            try
            {
                return readAll(new FileInputStream(file));
            }
            catch (IOException e)
            {
                return null;
            }
        }
        return null;
    }

    private void store(String url, String xml)
    {
        synchronized (cache)
        {
            // The expiry is now plus the cache time in milliseconds; for example, 300 seconds
            // gives now + 300000.
            cache.put(url, new Object[] { System.currentTimeMillis() + cacheSeconds * 1000L, xml });
        }
        try
        {
            // A failed write only logs; the memory entry just made still serves later requests.
            FileOutputStream out = new FileOutputStream(storedFile(url));
            out.write(xml.getBytes("UTF-8"));
            out.close();
        }
        catch (IOException e)
        {
            Log.w("ServiceRequest", "could not store " + method);
        }
    }

    private static File storedFolder()
    {
        File folder = new File(ApplicationController.getInstance().getCacheDir(), "sync");
        folder.mkdirs();
        return folder;
    }

    private static File storedFile(String url)
    {
        // The file name is the URL's hash code in hex, so repeated answers for one URL overwrite
        // the same file.
        return new File(storedFolder(), Integer.toHexString(url.hashCode()) + ".xml");
    }

    public int getStatus()
    {
        return status;
    }

    public String getMessage()
    {
        return message;
    }

    /** The whole response document, null when none was received. */
    public Document getResponse()
    {
        return response;
    }

    public Node getResultNode()
    {
        // Searched depth-first through the whole document; null after close or when nothing was
        // received.
        return XmlUtils.findNode(response, "Result");
    }

    public Node getInfoNode()
    {
        return XmlUtils.findNode(response, "Info");
    }

    public void close()
    {
        // After this the node getters return null, while status and message stay readable.
        response = null;
    }

    /** Forgets the answers kept in memory. */
    public void clearCache()
    {
        synchronized (cache)
        {
            cache.clear();
        }
    }

    /** Deletes the answers stored in the cache folder. */
    public void clearStoredData()
    {
        // Deletes every file in the sync folder, not only this request's; entries in memory remain
        // until clearCache.
        for (File file : storedFolder().listFiles())
        {
            file.delete();
        }
    }
}
