// Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope (kSOAP2 is not served here): writes the
// outbound SoapObject as a SOAP 1.1 envelope and reads the reply's body into bodyIn, by local names.
package org.ksoap2.serialization;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SoapSerializationEnvelope {

    /**
     * implicitTypes, dotNet and encodingStyle are never read in this stub; kSOAP2 uses them when
     * writing.
     */
    public boolean implicitTypes;
    public boolean dotNet;
    public String env = "http://schemas.xmlsoap.org/soap/envelope/";
    public String xsd = "http://www.w3.org/2001/XMLSchema";
    public String enc = "http://schemas.xmlsoap.org/soap/encoding/";
    public String xsi = "http://www.w3.org/2001/XMLSchema-instance";
    public String encodingStyle;
    public Object bodyIn;
    public Object bodyOut;

    /** Only SOAP 1.1 (version 110) is written. */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Writes the request envelope (UTF-8). */
    public void write(OutputStream out) throws XMLStreamException {
        XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
        w.writeStartDocument("UTF-8", "1.0");
        w.writeStartElement("v", "Envelope", env);
        w.writeNamespace("v", env);
        w.writeNamespace("i", xsi);
        w.writeNamespace("d", xsd);
        w.writeNamespace("c", enc);
        w.writeStartElement("v", "Body", env);
        SoapObject o = (SoapObject) bodyOut;
        write(w, o.getNamespace(), o.name, o);
        w.writeEndDocument();
        w.close();
    }

    private void write(XMLStreamWriter w, String ns, String name, Object value) throws XMLStreamException {
        w.writeStartElement(name);
        if (ns != null) w.writeDefaultNamespace(ns);
        if (value instanceof SoapObject) {
            for (PropertyInfo pi : ((SoapObject) value).properties) write(w, pi.namespace, pi.name, pi.value);
        } else if (value != null) {
            w.writeCharacters(value.toString());
        }
        w.writeEndElement();
    }

    /** Reads a reply envelope: bodyIn is the first element in Body, or a SoapFault for a Fault. */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element body = (Element) f.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "Body").item(0);
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                NodeList fs = ((Element) n).getElementsByTagNameNS("*", "faultstring");
                bodyIn = !"Fault".equals(n.getLocalName()) ? read((Element) n)
                        : new SoapFault((fs.getLength() > 0 ? fs.item(0) : n).getTextContent());
                return;
            }
        }
    }

    /** An element with child elements, or with no content, is a SoapObject; a text-only one is its text. */
    private Object read(Element e) {
        SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
        boolean complex = false;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                complex = true;
                o.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        String text = e.getTextContent();
        // A leaf comes back as a plain String here; kSOAP2 gives a SoapPrimitive.
        return complex || text.isEmpty() ? o : text;
    }
}
