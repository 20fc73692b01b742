/*
 * Helps the request and model classes walk the DOM of a server answer. It finds an element by
 * name, ignoring case, anywhere below a node or among its direct children, and reads a child's
 * text as a string, number, boolean or date. Missing nodes and unparsable text become null, an
 * empty string, 0, false or an empty NodeList instead of exceptions, so optional fields can be
 * read without checks. The child readers also accept a null parent.
 */
package com.telbeza.common;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads the server's XML: finds nodes by name and reads the text of child elements.
 */
public class XmlUtils
{
    /**
     * Used both to format Date parameters in ServiceRequest and to parse full timestamps here, so
     * dates sent and dates read share one layout.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /** Depth-first search for the first element with the given name (ignoring case). */
    public static Node findNode(Node root, String name)
    {
        if (root == null)
        {
            return null;
        }
        // The root itself is tested first; a Document passed in is not an element, so the search
        // goes on to its children in pre-order and returns the first match in document order.
        if (root.getNodeType() == Node.ELEMENT_NODE && root.getNodeName().equalsIgnoreCase(name))
        {
            return root;
        }
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            Node found = findNode(children.item(i), name);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /** The first direct child element with the given name (ignoring case), or null. */
    public static Node getChildNode(Node parent, String name)
    {
        if (parent == null)
        {
            return null;
        }
        // Searches one level only, unlike findNode; a grandchild with the name is not found.
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase(name))
            {
                return child;
            }
        }
        return null;
    }

    /** Searches a whole response (or node) for an element with the given name. */
    public static Node findChildNode(Node root, String name)
    {
        return findNode(root, name);
    }

    public static NodeList getChildNodes(Node parent)
    {
        // A null parent yields an empty list instead of null, so loops over it run zero times.
        return parent == null ? new Nodes(new ArrayList<Node>()) : parent.getChildNodes();
    }

    /** The element children only, without text or comment nodes. */
    public static NodeList getChildElements(Node parent)
    {
        List<Node> elements = new ArrayList<Node>();
        NodeList children = getChildNodes(parent);
        for (int i = 0; i < children.getLength(); i++)
        {
            // Text nodes, such as the whitespace between tags, are dropped, so every item of the
            // result is an element.
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
            {
                elements.add(children.item(i));
            }
        }
        return new Nodes(elements);
    }

    public static String getAttribute(Node node, String name)
    {
        // A missing attribute, a node that is not an element, or null all read as "".
        if (node instanceof Element && ((Element) node).hasAttribute(name))
        {
            return ((Element) node).getAttribute(name);
        }
        return "";
    }

    /** The text of the named child element, "" when it is absent. */
    public static String getChildText(Node parent, String name)
    {
        Node child = getChildNode(parent, name);
        return child == null ? "" : child.getTextContent().trim();
    }

    public static String getString(Node parent, String name)
    {
        return getChildText(parent, name);
    }

    public static int getInt(Node parent, String name)
    {
        try
        {
            // An absent child gives "" and so 0, as does text such as "12a"; the text is trimmed
            // first, so " 7 " gives 7.
            return Integer.parseInt(getChildText(parent, name));
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public static float getFloat(Node parent, String name)
    {
        try
        {
            return Float.parseFloat(getChildText(parent, name));
        }
        catch (NumberFormatException e)
        {
            return 0f;
        }
    }

    public static boolean getChildBoolean(Node parent, String name)
    {
        String text = getChildText(parent, name);
        // Only "true" in any case, or "1", counts as true; "yes" or "0" give false.
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    /** Parses a child's date text (yyyy-MM-dd'T'HH:mm:ss or yyyy-MM-dd), null when absent. */
    public static Date getDate(Node parent, String name)
    {
        return parseDate(getChildText(parent, name));
    }

    public static Date parseDate(String text)
    {
        // Text shorter than yyyy-MM-dd, which is 10 characters, gives null.
        if (text == null || text.length() < 10)
        {
            return null;
        }
        try
        {
            // A 10-character text uses the date-only pattern; anything longer is read with
            // DATE_FORMAT, in the device's default time zone.
            String pattern = text.length() > 10 ? DATE_FORMAT : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    /** A NodeList over a plain list. */
    private static class Nodes implements NodeList
    {
        private final List<Node> nodes;

        Nodes(List<Node> nodes)
        {
            this.nodes = nodes;
        }

        @Override
        public Node item(int index)
        {
            // An out-of-range index gives null, as the NodeList interface expects, instead of
            // throwing.
            return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
        }

        @Override
        public int getLength()
        {
            return nodes.size();
        }
    }
}
