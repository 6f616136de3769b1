package app.config;

/** Holds the XML config that ActivityHolder reads from its config file or the native side. */
public class XmlConfigParser {
    public XmlStringMap values;

    public void parse(String xml) {
        if (xml != null && xml.length() > 0) {
            values = XmlStringMap.fromXml(xml);
        }
    }
}
