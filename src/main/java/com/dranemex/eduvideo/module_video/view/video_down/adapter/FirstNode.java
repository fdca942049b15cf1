/*
 * Top-level group node for an expandable list. It holds a title, a position that can be changed
 * and a list of child nodes, which getChildNode hands to the adapter library.
 */
package com.dranemex.eduvideo.module_video.view.video_down.adapter;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    //标题名称
    private String title;
    private Integer position;

    public FirstNode(List<BaseNode> childNode, String title, Integer position) {
        this.childNode = childNode;
        this.title = title;
        this.position = position;
        // Starts collapsed, so its children stay hidden until the node is expanded.
        setExpanded(false);
    }

    public String getTitle() {
        return title;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Reads the size of the list given at construction, so it fails if that list was null.
     */
    public Integer getChildNodeSize() {
        return childNode.size();
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
