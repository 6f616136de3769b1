/*
 * Builds a report query string by joining seven decoded text pieces with the results of six
 * az.pyRyYS calls on the given map, each with its own decoded key, and one az.DKpQNlrZln call on
 * the current time in milliseconds.
 */
package app.settings.config;

import com.reyun.tracking.utils.az;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class QueryBuilder {

    public static void init() {
    }

    public static void buildReportQuery(HashMap queryMap) {
        // Fixed text and az results alternate in this order, so the time, taken at the moment of
        // the call, always comes last.
        String queryStr = StringDecoder2.decode(new byte[]{}, 227) + az.pyRyYS(queryMap, StringDecoder.decode(new byte[]{}, 66))
                + StringDecoder2.decode(new byte[]{}, 55) + az.pyRyYS(queryMap, StringDecoder2.decode(new byte[]{}, 123))
                + StringDecoder.decode(new byte[]{}, 60) + az.pyRyYS(queryMap, StringDecoder.decode(new byte[]{}, 83))
                + StringDecoder.decode(new byte[]{}, 26) + az.pyRyYS(queryMap, StringDecoder.decode(new byte[]{}, 207))
                + StringDecoder2.decode(new byte[]{}, 42) + az.pyRyYS(queryMap, StringDecoder.decode(new byte[]{}, 123))
                + StringDecoder.decode(new byte[]{}, 255) + az.pyRyYS(queryMap, StringDecoder2.decode(new byte[]{}, 141))
                + StringDecoder.decode(new byte[]{}, 202) + az.DKpQNlrZln(System.currentTimeMillis(), (StringDecoder2.decode(new byte[]{}, 84)));
    }



}
