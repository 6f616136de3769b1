package app.config;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Key/value settings read from an XML text: each leaf element gives its name (or its name attribute) and its text. */
public class XmlStringMap {
    public final HashMap<String, String> values = new HashMap<>();

    public static XmlStringMap fromXml(String xml) {
        XmlStringMap map = new XmlStringMap();
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            map.read(root);
        } catch (Exception e) {
            return null;
        }
        return map;
    }

    private void read(Element element) {
        NodeList children = element.getChildNodes();
        boolean leaf = true;
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                leaf = false;
                read((Element) child);
            }
        }
        if (leaf) {
            String name = element.getAttribute("name");
            values.put(name.isEmpty() ? element.getTagName() : name, element.getTextContent().trim());
        }
    }

    public String getValue(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
