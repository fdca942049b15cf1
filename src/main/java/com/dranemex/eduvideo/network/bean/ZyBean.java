/*
 * Pairs an id with a name and offers the name as its picker wheel label through IPickerViewData.
 */
package com.dranemex.eduvideo.network.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class ZyBean implements Serializable, IPickerViewData {
    private String id;
    private String name;

    /** What a picker wheel shows for it. */
    @Override
    public String getPickerViewText() {
        // Returns the same field as getName(), so a null name gives a null label.
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
