/*
 * List view that is told when joining or cancelling a group succeeds.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;

public interface IGroupListView extends IBaseListView {
    void joinGroupSuccess();

    void cancelGroupSuccess();
}
