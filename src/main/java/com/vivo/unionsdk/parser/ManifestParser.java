/*
 * Reads an XML stream of component declarations with a pull parser and builds a ManifestData from
 * it. parse walks start tags in document order. Component tags create an ActivityComponent,
 * ComponentInfo or KeyValueComponent and hand it to ManifestData through add, put or register.
 * Filter-related tags fill the IntentFilter created by the most recent filter tag. The local
 * componentInfo and filter carry state from tag to tag, and end tags never reset them, so each
 * child tag binds to whatever was opened last. Any exception stops the walk and is logged, and the
 * partly filled ManifestData is still returned.
 */
package com.vivo.unionsdk.parser;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * Returns null only for a null stream; otherwise it always returns a ManifestData and closes
     * the stream. context is used only when a name or scheme needs package substitution or a theme
     * is resolved.
     */
    public static ManifestData parse(Context context, InputStream manifestStream) {
        if (manifestStream == null) {
            return null;
        }
        // Created before the try block so that the catch path can still return whatever was
        // collected before a failure.
        ManifestData manifestData = new ManifestData();
        try {
            XmlPullParser xml = Xml.newPullParser();
            String encoding = StringDecoder.decode(new byte[]{}, 108);
            xml.setInput(manifestStream, encoding);
            int eventType = xml.getEventType();
            ComponentInfo componentInfo = null;
            IntentFilter filter = null;
            // Runs until END_DOCUMENT; every other event type ends at the next() call at the
            // bottom.
            while (true) {
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                } else {
                    // getName is only compared inside the START_TAG case, where it holds the tag
                    // name.
                    String type = xml.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG: {
                            if (StringDecoder.decode(new byte[]{}, 105).equals(type)) {
                                String name = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 187));
                                if (!TextUtils.isEmpty(name)) {
                                    // Each occurrence of a fixed token in the name is replaced by
                                    // the running app's package name. Empty or missing names skip
                                    // this step and keep the activity's name as read.
                                    name = name.replace(StringDecoder.decode(new byte[]{}, 49), context.getPackageName());
                                }
                                ActivityComponent activity = new ActivityComponent(name);
                                // The activity goes to put when this attribute is non-empty by
                                // AppUtils.isEmpty. Otherwise it goes to add, and only that path
                                // resolves a theme.
                                if (!AppUtils.isEmpty(xml.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 120)), true)) {
                                    manifestData.put(activity);
                                } else {
                                    manifestData.add(activity);
                                    // the part after the last separator is looked up as a resource of the app
                                    String resource = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 228));
                                    String resourceName;
                                    int identifier;
                                    // For a resource value "a/b", where "/" stands for the
                                    // separator, lastIndexOf gives 1, so "b" is looked up. Without
                                    // a separator, lastIndexOf gives -1 and the whole string is
                                    // used.
                                    if (!TextUtils.isEmpty(resource)
                                            && !TextUtils.isEmpty(resourceName = resource.substring(resource.lastIndexOf(StringDecoder.decode(new byte[]{}, 107)) + 1, resource.length()))) {
                                        identifier = context.getResources().getIdentifier(resourceName,
                                                StringDecoder2.decode(new byte[]{}, 78),
                                                StringDecoder.decode(new byte[]{}, 198));
                                    } else {
                                        // No theme resource, or an empty name after the separator,
                                        // leaves the theme at 0.
                                        identifier = 0;
                                    }
                                    activity.setTheme(identifier);
                                }
                                // Remembered so that a following filter tag can attach its
                                // IntentFilter to this activity.
                                componentInfo = activity;
                            } else if (StringDecoder2.decode(new byte[]{}, 56).equals(type)) {
                                String name = xml.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 75));
                                ActivityComponent component = new ActivityComponent(name);
                                String isApp = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 130));
                                if (!AppUtils.isEmpty(isApp, true)) {
                                    // The component is registered only when the flag attribute is
                                    // non-empty. It still becomes the current component either
                                    // way, so later filters attach to it.
                                    manifestData.register(component);
                                }
                                componentInfo = component;
                            } else if (StringDecoder2.decode(new byte[]{}, 38).equals(type)) {
                                String name = xml.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 179));
                                ComponentInfo component = new ComponentInfo(name);
                                String isApp = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 194));
                                if (!AppUtils.isEmpty(isApp, true)) {
                                    // Plain ComponentInfo entries are added only when their flag
                                    // is non-empty, and they never receive intent filters.
                                    manifestData.add(component);
                                }
                                componentInfo = component;
                            } else if (StringDecoder2.decode(new byte[]{}, 37).equals(type)) {
                                // A new filter replaces the previous one for the action, category
                                // and data tags that follow. It is attached only when the current
                                // component is an ActivityComponent; otherwise it is filled but
                                // stored nowhere.
                                filter = new IntentFilter();
                                if (componentInfo instanceof ActivityComponent) {
                                    ((ActivityComponent) componentInfo).addIntentFilter(filter);
                                }
                            } else if (StringDecoder2.decode(new byte[]{}, 43).equals(type)) {
                                String isApp = xml.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 101));
                                // Relies on a filter tag having appeared earlier. With filter
                                // still null, this throws and the catch block ends parsing.
                                filter.addAction(isApp);
                            } else if (StringDecoder2.decode(new byte[]{}, 199).equals(type)) {
                                String isApp = xml.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 220));
                                filter.addCategory(isApp);
                            } else if (StringDecoder.decode(new byte[]{}, 210).equals(type)) {
                                String isApp = xml.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 44));
                                if (!TextUtils.isEmpty(isApp)) {
                                    // The scheme gets the same package-name substitution as
                                    // activity names before it is added.
                                    isApp = isApp.replace(StringDecoder.decode(new byte[]{}, 245), context.getPackageName());
                                    filter.addDataScheme(isApp);
                                }
                                isApp = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 57));
                                if (!TextUtils.isEmpty(isApp)) {
                                    // A null port adds a host-only authority.
                                    filter.addDataAuthority(isApp, null);
                                }
                                isApp = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 143));
                                if (!TextUtils.isEmpty(isApp)) {
                                    // Pattern type 0 is PatternMatcher.PATTERN_LITERAL, so the
                                    // path must match exactly.
                                    filter.addDataPath(isApp, 0);
                                }
                            } else if (StringDecoder.decode(new byte[]{}, 131).equals(type)) {
                                String name = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 202));
                                ComponentInfo component = new ComponentInfo(name);
                                // Unlike the other component tags, this one is stored without
                                // checking any flag attribute.
                                manifestData.put(component);
                                componentInfo = component;
                            } else if (StringDecoder.decode(new byte[]{}, 111).equals(type)) {
                                String key = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 35));
                                String value = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 7));
                                // this key always gets a fixed value instead of the declared one
                                if (StringDecoder.decode(new byte[]{}, 149).equals(key)) {
                                    value = StringDecoder.decode(new byte[]{}, 195);
                                }
                                KeyValueComponent component = new KeyValueComponent(key, value);
                                // Becomes the current component, so a filter tag after it is
                                // created but not attached, since it is no ActivityComponent.
                                componentInfo = component;
                                manifestData.add(component);
                            } else if (StringDecoder2.decode(new byte[]{}, 93).equals(type)) {
                                // The next three tags follow one shape. A flag attribute is
                                // checked, and only when it is non-empty is a second attribute
                                // passed as a String to add, put or register.
                                String isApp = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 22));
                                if (!AppUtils.isEmpty(isApp, true)) {
                                    isApp = xml.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 118));
                                    manifestData.add(isApp);
                                }
                            } else if (StringDecoder.decode(new byte[]{}, 38).equals(type)) {
                                String isApp = xml.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 239));
                                if (!AppUtils.isEmpty(isApp, true)) {
                                    isApp = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 35));
                                    manifestData.put(isApp);
                                }
                            } else if (StringDecoder.decode(new byte[]{}, 228).equals(type)) {
                                String isApp = xml.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 121));
                                if (!AppUtils.isEmpty(isApp, true)) {
                                    isApp = xml.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 125));
                                    manifestData.register(isApp);
                                }
                            }
                            // Ends the START_TAG case; tags that match no name are ignored without
                            // error.
                            break;
                        }
                        // Closing tags change nothing, so componentInfo and filter stay set after
                        // their element ends.
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    // Advances to the next parse event; a malformed document throws here and lands
                    // in the catch block.
                    eventType = xml.next();
                }
            }

        } catch (Exception e) {
            // Exceptions are logged rather than rethrown, so callers see a ManifestData whether or
            // not parsing finished.
            Logger.e(StringDecoder2.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 173), e);
        } finally {
            // Always true at this point, since a null stream already returned above.
            if (manifestStream != null) {
                try {
                    manifestStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // Holds everything registered up to the last tag that was fully processed.
        return manifestData;
    }
}
