package com.dranemex.eduvideo.module_video.view.cc.view.adapter;

/**
 * One entry of a player menu (definition or speed): its name and whether it is the one in use.
 */
public class ItemBean {
    private String name;
    private Boolean checked;

    public ItemBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public Boolean isChecked() {
        return checked;
    }
}
