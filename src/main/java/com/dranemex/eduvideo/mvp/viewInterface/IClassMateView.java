/*
 * List view that also receives a channel id together with a ClassMateEntity.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

import com.dranemex.eduvideo.entity.ClassMateEntity;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;

public interface IClassMateView extends IBaseListView {
    void onLoadedChannelId(String channelId, ClassMateEntity entity);
}
