/*
 * Contract for starting and stopping voice input tied to a view.
 */
package com.dranemex.eduvideo.xunfeivoice;

import android.view.View;

public interface IXunFeiManager {
    void openVoice();

    void close();

    void setViewRef(View view);
}
