/*
 * Read-only record of one gift: its price, count, name, id and creation time, all kept as Strings.
 * The class has no setters or constructor arguments, so the fields can only be filled from
 * outside, for example by deserialization.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class RecordGiftEntity implements Serializable {
    private String price;
    private String number;
    private String gift_name;
    private String gift_id;
    private String create_time;

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getCreate_time() {
        return create_time;
    }

}
