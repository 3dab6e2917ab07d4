package com.info.traffic;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/** Reads the XML (DataSet) answers of the handlers. */
public class XMLfunctions {

    /** The parsed document, or null when the text is not XML. */
    public static Document XMLfromString(String xml) {
        try {
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(xml));
            return db.parse(is);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text of the first child element named name, or "" when it is absent. */
    public static String getValue(Element item, String name) {
        NodeList n = item.getElementsByTagName(name);
        if (n.getLength() == 0) {
            return "";
        }
        Node elem = n.item(0);
        return elem.getTextContent() == null ? "" : elem.getTextContent();
    }
}
