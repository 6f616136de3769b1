/*
 * Decides whether a URL passes by checking its scheme prefix and host against two fixed domains.
 * isAllowedUrl screens the prefix and builds the domain list. isHostAllowed then escapes
 * characters that java.net.URI rejects, parses out the host and tests it by suffix. An exception
 * during that check makes the answer false.
 */
package com.vivo.unionsdk.cookie;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class UrlChecker {
    // Replacements applied to characters before the URL is parsed with java.net.URI
    private static final HashMap charReplacements = new HashMap();

    static {
        // Ten characters are mapped, each to its decoded string. Without this, a space, '|' or '<'
        // in a URL makes new URI throw URISyntaxException.
        charReplacements.put('|', StringDecoder.decode(new byte[]{}, 29));
        charReplacements.put('>', StringDecoder2.decode(new byte[]{}, 94));
        charReplacements.put('<', StringDecoder2.decode(new byte[]{}, 80));
        charReplacements.put('%', StringDecoder.decode(new byte[]{}, 213));
        charReplacements.put('{', StringDecoder2.decode(new byte[]{}, 57));
        charReplacements.put('}', StringDecoder2.decode(new byte[]{}, 196));
        charReplacements.put('^', StringDecoder2.decode(new byte[]{}, 165));
        charReplacements.put('`', StringDecoder2.decode(new byte[]{}, 116));
        charReplacements.put(' ', StringDecoder.decode(new byte[]{}, 63));
        charReplacements.put('\"', StringDecoder2.decode(new byte[]{}, 246));
    }

    /**
     * Builds a new string in one pass, replacing each mapped character and copying all others
     * unchanged.
     */
    private static String escapeChars(String url) {
        StringBuilder newStr = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char aChar = url.charAt(i);
            if (charReplacements.containsKey(Character.valueOf(aChar))) {
                newStr.append((String) charReplacements.get(Character.valueOf(aChar)));
            } else {
                newStr.append(aChar);
            }
        }
        return newStr.toString();
    }

    /**
     * Rejects empty input, and anything not starting with one of two decoded prefixes, before any
     * parsing. The domain list is rebuilt on each call. Any exception from isHostAllowed, such as
     * URISyntaxException on a URL that is still malformed, is logged and gives false.
     */
    public static boolean isAllowedUrl(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith(StringDecoder.decode(new byte[]{}, 172)) || url.startsWith(StringDecoder2.decode(new byte[]{}, 70)))) {
            return false;
        }
        ArrayList allowedDomains = new ArrayList();
        allowedDomains.add(StringDecoder.decode(new byte[]{}, 118));
        allowedDomains.add(StringDecoder.decode(new byte[]{}, 72));
        try {
            return isHostAllowed(url, allowedDomains);
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 251), StringDecoder2.decode(new byte[]{}, 70), e);
            return false;
        }
    }

    /**
     * Needs a third decoded prefix and a non-empty host from the escaped URL. The host gets a
     * decoded prefix, and each allowed domain gets one too unless it already starts with another
     * decoded string. A match is a plain suffix test, so any host whose prefixed form ends with a
     * prefixed allowed domain passes. Domains shorter than two characters never match. Throws
     * URISyntaxException when parsing fails.
     */
    public static boolean isHostAllowed(String url, ArrayList allowedDomains) throws URISyntaxException {
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, 158))) {
            return false;
        }
        URI uri = new URI(escapeChars(url));
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String prefixedHost = StringDecoder2.decode(new byte[]{}, 243) + host;
        Iterator it = allowedDomains.iterator();
        while (it.hasNext()) {
            String allowedDomain = (String) it.next();
            if (!allowedDomain.startsWith(StringDecoder2.decode(new byte[]{}, 224))) {
                allowedDomain = StringDecoder.decode(new byte[]{}, 243) + allowedDomain;
            }
            if (prefixedHost.endsWith(allowedDomain) && allowedDomain.length() >= 2) {
                return true;
            }
        }
        return false;
    }
}
