// Stand-in for the app's data server: the HTTP engine (GET /sync?Method=NAME&Param=value...), the data file and helpers for the Methods.
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the app's data server. Loads stubs/syncserver/data.xml (or the file named by the system
 * property syncserver.data) into memory on start() and answers each Method through its registered Handler,
 * which queries that data with the request's parameters. Requests run one at a time.
 */
public class SyncServer
{
    /** One Method: reads the parameters, appends items to the reply's Result (and Info). */
    public interface Handler
    {
        void handle(Map<String, String> params, Reply reply) throws Exception;
    }

    /** A handler's refusal of a request (bad or missing parameter): answered with this code and message. */
    public static class Fault extends RuntimeException
    {
        private static final long serialVersionUID = 1L;
        final int code;

        public Fault(int code, String message)
        {
            super(message);
            this.code = code;
        }
    }

    /** The answer being built: Info and Result elements of the response document. */
    public static class Reply
    {
        public final Document doc;
        public final Element info;
        public final Element result;

        Reply(Document doc, Element info, Element result)
        {
            this.doc = doc;
            this.info = info;
            this.result = result;
        }

        /** Copies an item (deep) into the Result. */
        public Element add(Node item)
        {
            return add(result, item);
        }

        /** Copies an item (deep) into the given element of the reply. */
        public Element add(Element parent, Node item)
        {
            return (Element) parent.appendChild(doc.importNode(item, true));
        }

        /** Appends a new element (with text unless value is null) to the given element of the reply. */
        public Element put(Element parent, String name, Object value)
        {
            Element e = doc.createElement(name);
            if (value != null)
                e.setTextContent(value instanceof Date ? format((Date) value) : String.valueOf(value));
            return (Element) parent.appendChild(e);
        }

        /** Appends a new element to the Result. */
        public Element put(String name, Object value)
        {
            return put(result, name, value);
        }

        /** Appends a named value to the Info. */
        public Element info(String name, Object value)
        {
            return put(info, name, value);
        }
    }

    public static final Map<String, Handler> HANDLERS = new HashMap<>();
    static Document data;
    private static HttpServer server;

    static
    {
        TournamentMethods.register(HANDLERS);
        ListMethods.register(HANDLERS);
        MatchMethods.register(HANDLERS);
        TournamentScreensMethods.register(HANDLERS);
        DrawMethods.register(HANDLERS);
        ClubMethods.register(HANDLERS);
        PlayerMethods.register(HANDLERS);
        SearchMethods.register(HANDLERS);
        AccountMethods.register(HANDLERS);
        ProfileDataMethods.register(HANDLERS);
        ScoreMethods.register(HANDLERS);
    }

    /** Loads the data and starts serving on the port (0 = a free one); returns the bound port. */
    public static synchronized int start(int port) throws Exception
    {
        stop();
        data = load(new File(System.getProperty("syncserver.data", "stubs/syncserver/data.xml")));
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/sync", SyncServer::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop()
    {
        if (server != null)
            server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws Exception
    {
        System.out.println("SyncServer listening on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    static Document load(File file) throws Exception
    {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setIgnoringComments(true);
        Document doc = f.newDocumentBuilder().parse(file);
        strip(doc.getDocumentElement());
        return doc;
    }

    /** Removes whitespace-only text nodes, so that every answer is compact. */
    private static void strip(Node node)
    {
        for (Node c = node.getFirstChild(), next; c != null; c = next)
        {
            next = c.getNextSibling();
            if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().isEmpty())
                node.removeChild(c);
            else
                strip(c);
        }
    }

    private static void serve(HttpExchange ex)
    {
        try
        {
            byte[] body = answer(parse(ex.getRequestURI().getRawQuery()));
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody())
            {
                out.write(body);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            ex.close();
        }
    }

    static Map<String, String> parse(String query) throws Exception
    {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&"))
        {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty())
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** Runs the request's Method and returns the serialized response. */
    static synchronized byte[] answer(Map<String, String> params) throws Exception
    {
        String method = params.getOrDefault("Method", "");
        Handler handler = HANDLERS.get(method.toUpperCase());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.setXmlStandalone(true);
        Element root = (Element) doc.appendChild(doc.createElement("Response"));
        Element status = (Element) root.appendChild(doc.createElement("Status"));
        Reply reply = new Reply(doc, (Element) root.appendChild(doc.createElement("Info")), (Element) root.appendChild(doc.createElement("Result")));
        int code = 0;
        String message = "";
        try
        {
            if (handler == null)
                throw new Fault(1, "Unknown method " + method);
            handler.handle(params, reply);
        }
        catch (Exception e)
        {
            code = e instanceof Fault ? ((Fault) e).code : 2;
            message = e instanceof Fault ? e.getMessage() : e.toString();
            for (Element part : new Element[] {reply.info, reply.result})
                while (part.getFirstChild() != null)
                    part.removeChild(part.getFirstChild());
        }
        status.setAttribute("Code", String.valueOf(code));
        status.setAttribute("Message", message);
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.setOutputProperty(OutputKeys.INDENT, "no");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        t.transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }

    // ---- helpers for the handlers ----

    /** The items of a kind: elements with this tag directly inside a section of the data's root. */
    public static List<Element> items(String tag)
    {
        List<Element> list = new ArrayList<>();
        for (Element section : children(data.getDocumentElement(), null))
            list.addAll(children(section, tag));
        return list;
    }

    /** The section (child of the data's root) with this name, created if missing; for handlers that store. */
    public static Element section(String name)
    {
        List<Element> found = children(data.getDocumentElement(), name);
        return found.isEmpty() ? (Element) data.getDocumentElement().appendChild(data.createElement(name)) : found.get(0);
    }

    /** The child elements with the tag (any tag when null). */
    public static List<Element> children(Element parent, String tag)
    {
        List<Element> list = new ArrayList<>();
        for (Node c = parent == null ? null : parent.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element && (tag == null || tag.equals(c.getNodeName())))
                list.add((Element) c);
        return list;
    }

    public static Element child(Element parent, String tag)
    {
        List<Element> list = children(parent, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The text of the child element, "" when there is none. */
    public static String text(Element parent, String tag)
    {
        Element c = child(parent, tag);
        return c == null ? "" : c.getTextContent().trim();
    }

    public static int num(Element parent, String tag)
    {
        String s = text(parent, tag);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** The elements whose child text equals the value (ignoring case). */
    public static List<Element> where(List<Element> list, String tag, String value)
    {
        return filter(list, e -> text(e, tag).equalsIgnoreCase(value == null ? "" : value.trim()));
    }

    /** The elements whose child text contains the query (ignoring case; all for an empty query). */
    public static List<Element> like(List<Element> list, String tag, String query)
    {
        String q = query == null ? "" : query.trim().toLowerCase();
        return filter(list, e -> text(e, tag).toLowerCase().contains(q));
    }

    public static List<Element> filter(List<Element> list, Predicate<Element> test)
    {
        List<Element> out = new ArrayList<>();
        for (Element e : list)
            if (test.test(e))
                out.add(e);
        return out;
    }

    /** Sorts by the child's text (dates in the wire format sort as text). */
    public static List<Element> sort(List<Element> list, String tag)
    {
        list.sort(Comparator.comparing(e -> text(e, tag).toLowerCase()));
        return list;
    }

    /** The first element whose child text equals the value, or a Fault naming what was not found. */
    public static Element find(List<Element> list, String tag, String value, String what)
    {
        List<Element> found = where(list, tag, value);
        if (found.isEmpty())
            throw new Fault(3, what + " " + value + " not found");
        return found.get(0);
    }

    /** A required parameter. */
    public static String param(Map<String, String> params, String name)
    {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty())
            throw new Fault(2, "Missing parameter " + name);
        return v.trim();
    }

    /** An int parameter, the default when absent. */
    public static int intParam(Map<String, String> params, String name, int def)
    {
        String v = params.get(name);
        try
        {
            return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
        }
        catch (NumberFormatException e)
        {
            throw new Fault(2, "Bad parameter " + name + ": " + v);
        }
    }

    /** Parses yyyy-MM-dd'T'HH:mm:ss or yyyy-MM-dd. */
    public static Date date(String s)
    {
        try
        {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd").parse(s.trim());
        }
        catch (ParseException | RuntimeException e)
        {
            throw new Fault(2, "Bad date: " + s);
        }
    }

    public static String format(Date d)
    {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(d);
    }
}
