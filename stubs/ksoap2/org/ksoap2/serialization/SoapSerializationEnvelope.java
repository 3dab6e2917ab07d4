// Stand-in for the ksoap2 library (not served by Maven Central), written for this project:
// writes the SOAP 1.1 request for the output SoapObject and reads the answer into bodyIn.
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** .NET services: the parameters are written in the method's namespace. */
    public boolean dotNet;
    /** The answer: the <XResponse> element as a SoapObject, or a SoapFault. */
    public Object bodyIn;
    private SoapObject bodyOut;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = (SoapObject) soapObject;
    }

    /** The first property of the answer (the <XResult> element); a SOAP Fault is thrown. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        SoapObject response = (SoapObject) bodyIn;
        return response == null || response.getPropertyCount() == 0 ? null : response.getProperty(0);
    }

    /** Used by HttpTransportSE: the request document. */
    public String requestXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        String ns = escape(bodyOut.namespace);
        String tag = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(ns).append("\">");
        for (int i = 0; i < bodyOut.names.size(); i++) {
            Object v = bodyOut.values.get(i);
            String n = bodyOut.names.get(i);
            sb.append('<').append(n).append('>').append(v == null ? "" : escape(v.toString())).append("</").append(n).append('>');
        }
        return sb.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Used by HttpTransportSE: reads the answer document into bodyIn. */
    public void parseResponse(byte[] xml) throws XmlPullParserException {
        Element body = null;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
            if ("Envelope".equals(root.getLocalName())) body = firstChild(root, "Body");
        } catch (Exception e) {
            throw new XmlPullParserException("unreadable SOAP answer: " + e);
        }
        Element first = body == null ? null : firstChild(body, null);
        if (first == null) throw new XmlPullParserException("no SOAP Body in the answer");
        if ("Fault".equals(first.getLocalName())) {
            Element s = firstChild(first, "faultstring");
            bodyIn = new SoapFault(s == null ? first.getTextContent() : s.getTextContent());
        } else {
            bodyIn = read(first);
        }
    }

    private static Object read(Element e) {
        SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
        for (Element c = firstChild(e, null); c != null; c = next(c)) o.add(c.getLocalName(), read(c));
        if (o.getPropertyCount() > 0 || e.getTextContent().isEmpty()) return o;
        return new SoapPrimitive(e.getTextContent());
    }

    private static Element firstChild(Element parent, String localName) {
        Node n = parent.getFirstChild();
        while (n != null && !(n instanceof Element)) n = n.getNextSibling();
        Element e = (Element) n;
        while (e != null && localName != null && !localName.equals(e.getLocalName())) e = next(e);
        return e;
    }

    private static Element next(Element e) {
        Node n = e.getNextSibling();
        while (n != null && !(n instanceof Element)) n = n.getNextSibling();
        return (Element) n;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
}
