/*
 * Expandable node that wraps one CCVideoDownFileBean along with its child nodes, which
 * getChildNode hands to the adapter library. It starts collapsed, and setData can replace its
 * bean.
 */
package com.dranemex.eduvideo.module_video.view.video_down.adapter;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;

import java.util.List;

public class SecondNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private CCVideoDownFileBean data;

    public SecondNode(List<BaseNode> childNode, CCVideoDownFileBean data) {
        this.childNode = childNode;
        this.data = data;
        setExpanded(false);
    }

    public CCVideoDownFileBean getData() {
        return data;
    }

    public void setData(CCVideoDownFileBean data) {
        this.data = data;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
