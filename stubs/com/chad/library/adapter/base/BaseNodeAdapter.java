/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseNodeAdapter (com.chad.library.adapter.base): a
 * tree shown as a flat list. Each node's children follow it while it is expanded (a node that is
 * not a BaseExpandNode always shows its children); one BaseNodeProvider per view type binds the
 * rows, and expandOrCollapse opens or closes a node in place.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseNodeAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {
    private final SparseArray<BaseNodeProvider> providers = new SparseArray<>();

    public BaseNodeAdapter() {
        super(0, null);
    }

    public BaseNodeAdapter(List<BaseNode> nodeList) {
        super(0, flatten(nodeList));
    }

    public void addNodeProvider(BaseNodeProvider provider) {
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    /** The view type of the node at that data position. */
    protected abstract int getItemType(List<? extends BaseNode> data, int position);

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(mData, position);
    }

    @Override
    public void setNewData(List<BaseNode> data) {
        super.setNewData(flatten(data));
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseNodeProvider provider = provider(viewType);
        BaseViewHolder holder = createBaseViewHolder(parent, provider.getLayoutId());
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            position -= getHeaderLayoutCount();
            provider.onClick(holder, v, mData.get(position), position);
        });
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseNode item) {
        provider(helper.getItemViewType()).convert(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || isFixedViewType(holder.getItemViewType())) {
            onBindViewHolder(holder, position);
            return;
        }
        provider(holder.getItemViewType()).convert(holder, getItem(position - getHeaderLayoutCount()), payloads);
    }

    private BaseNodeProvider provider(int viewType) {
        BaseNodeProvider provider = providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No BaseNodeProvider for view type " + viewType);
        }
        return provider;
    }

    /**
     * Expands a collapsed node or collapses an expanded one at that data position. With notify the
     * rows are inserted or removed and the node's row is rebound with parentPayload.
     */
    public int expandOrCollapse(int position, boolean animate, boolean notify, Object parentPayload) {
        BaseNode node = mData.get(position);
        if (!(node instanceof BaseExpandNode)) {
            return 0;
        }
        BaseExpandNode expandNode = (BaseExpandNode) node;
        int rowPosition = position + getHeaderLayoutCount();
        int count;
        // The animate argument is ignored in both branches: with notify the change always goes out
        // as an item change plus a range notification, while the library's BaseNodeAdapter falls
        // back to notifyDataSetChanged when animate is false.
        if (expandNode.isExpanded()) {
            expandNode.setExpanded(false);
            count = flatten(expandNode.getChildNode()).size();
            for (int i = 0; i < count; i++) {
                mData.remove(position + 1);
            }
            if (notify) {
                notifyItemChanged(rowPosition, parentPayload);
                notifyItemRangeRemoved(rowPosition + 1, count);
            }
        } else {
            expandNode.setExpanded(true);
            List<BaseNode> children = flatten(expandNode.getChildNode());
            count = children.size();
            mData.addAll(position + 1, children);
            if (notify) {
                notifyItemChanged(rowPosition, parentPayload);
                notifyItemRangeInserted(rowPosition + 1, count);
            }
        }
        return count;
    }

    private static List<BaseNode> flatten(Collection<? extends BaseNode> nodes) {
        List<BaseNode> flat = new ArrayList<>();
        if (nodes == null) {
            return flat;
        }
        for (BaseNode node : nodes) {
            flat.add(node);
            boolean open = !(node instanceof BaseExpandNode) || ((BaseExpandNode) node).isExpanded();
            if (open && node.getChildNode() != null) {
                flat.addAll(flatten(node.getChildNode()));
            }
        }
        return flat;
    }

}
