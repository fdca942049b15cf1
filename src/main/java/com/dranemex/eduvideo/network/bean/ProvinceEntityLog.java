/*
 * Item type for the picker library, which calls getPickerViewText for display text.
 */
package com.dranemex.eduvideo.network.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class ProvinceEntityLog implements IPickerViewData {

    @Override
    public String getPickerViewText() {
        return null;
    }
}
