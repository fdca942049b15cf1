/*
 * Holds one exchangeable gift read from a JSON answer, together with the user's point balance.
 * parseJson copies each key into a target instance, and the getters then give the values back
 * read-only. balance is the only field with a public setter.
 */
package com.dranemex.eduvideo.entity;

import org.json.JSONObject;

import java.io.Serializable;

public class GiftEntity implements Serializable {
    private int balance;
    private int id;
    private boolean vip;
    private String price;
    private int stock;
    private String name;
    private String img;
    private String content;

    /** The exchanging user's points, carried along to the submit screen. */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance() {
        return balance;
    }

    public int getId() {
        return id;
    }

    public boolean isVip() {
        return vip;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    /** Fills {@code entity} from a gift of the answer (null leaves it as it is). */
    public void parseJson(GiftEntity entity, JSONObject json) {
        if (json == null) {
            return;
        }
        // Writes to the entity argument, not to this, so the receiver is untouched unless both are
        // the same object. optInt gives 0 for a missing or non-numeric key, so a gift without an
        // id reads as id 0.
        entity.id = json.optInt("id");
        entity.name = json.optString("name");
        entity.img = json.optString("img");
        // Price stays as text, exactly as sent; optString gives an empty string, not null, when
        // the key is absent.
        entity.price = json.optString("price");
        entity.stock = json.optInt("stock");
        entity.balance = json.optInt("balance");
        // Only a value of 1 sets vip: {"is_vip":1} gives true, while 0, 2, a missing key or
        // non-numeric text all give false.
        entity.vip = json.optInt("is_vip") == 1;
        entity.content = json.optString("content");
    }
}
