/*
 * Holds one gift exchange record read from a JSON answer. parseJson fills a given instance key by
 * key, and the getters give the values back; there are no setters.
 */
package com.dranemex.eduvideo.entity;

import org.json.JSONObject;

import java.io.Serializable;

public class GiftRecord implements Serializable {
    private String deliverySn;
    private String name;
    private String date;
    private String price;
    private String img;

    public String getDeliverySn() {
        return deliverySn;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    /** Fills {@code record} from one exchange record of the answer (null leaves it as it is). */
    public void parseJson(GiftRecord record, JSONObject json) {
        if (json == null) {
            return;
        }
        // All five values are kept as text, date and price included; with optString a missing key
        // leaves an empty string rather than null. The target record is written, not this.
        record.deliverySn = json.optString("delivery_sn");
        record.name = json.optString("name");
        record.date = json.optString("date");
        record.price = json.optString("price");
        record.img = json.optString("img");
    }
}
