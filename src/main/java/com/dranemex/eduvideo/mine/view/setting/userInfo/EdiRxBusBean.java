package com.dranemex.eduvideo.mine.view.setting.userInfo;

/**
 * What EdiUserInfoActivity posts back (RxBus id 1008): the edited field's id and its new text.
 */
public class EdiRxBusBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
