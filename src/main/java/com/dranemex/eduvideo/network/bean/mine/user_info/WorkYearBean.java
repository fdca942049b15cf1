/*
 * Supplies value-label pairs to a picker through the contrarywind IPickerViewData interface. The
 * wheel displays label, while value is the string kept for the chosen item.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class WorkYearBean implements Serializable, IPickerViewData {
    private String value;
    private String label;

    /**
     * Both strings are set together here; the setters can change either one later.
     */
    public WorkYearBean(String value, String label) {
        this.value = value;
        this.label = label;
    }

    /** What a picker wheel shows for it. */
    @Override
    public String getPickerViewText() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
