/*
 * Parses an order, a duration and a label from JSON and makes the items sortable. compareTo orders
 * items by duration alone, ascending, and ignores order and label. toString builds a debug text
 * from decoded labels.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class RankedItem implements Comparable<RankedItem>, Serializable {
    private int order;
    private int duration;
    private String label;

    public RankedItem(JSONObject jsonObject) {
        this.order = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 127), jsonObject);
        this.duration = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 220), jsonObject);
        this.label = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 134), jsonObject);
    }

    public int getDuration() {
        return duration;
    }

    public int getOrder() {
        return order;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 127) + order +
                StringDecoder2.decode(new byte[]{}, 42) + duration + '\'' +
                StringDecoder.decode(new byte[]{}, 39) + label + '\'' +
                '}';
    }

    @Override
    public int compareTo(RankedItem another) {
        // Returns the difference of the two durations, so only its sign matters: durations 3 and 5
        // give -2, which places this item first when sorted.
        return this.getDuration() - another.getDuration();
    }
}
