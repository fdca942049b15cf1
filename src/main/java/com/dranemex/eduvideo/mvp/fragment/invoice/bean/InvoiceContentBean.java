/*
 * An id and display-name pair for one invoice content choice.
 */
package com.dranemex.eduvideo.mvp.fragment.invoice.bean;

import java.io.Serializable;

public class InvoiceContentBean implements Serializable {
    private String name;
    private String id;

    public InvoiceContentBean() {
    }

    /**
     * Takes id first, then name, which is the reverse of the field order.
     */
    public InvoiceContentBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

}
