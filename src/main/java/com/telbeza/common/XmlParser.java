package com.telbeza.common;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses an XML text into a DOM document.
 */
public class XmlParser
{
    /** The document, or null when the text is not XML. */
    public Document parse(String xml)
    {
        if (xml == null)
        {
            return null;
        }
        try
        {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** The text of the first descendant of element with that tag name, "" when there is none. */
    public static String getElementValue(Element element, String name)
    {
        NodeList nodes = element.getElementsByTagName(name);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }
}
