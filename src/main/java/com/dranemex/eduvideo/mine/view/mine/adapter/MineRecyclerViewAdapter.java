/*
 * Renders the grouped entries of the mine page. Each group row binds its TabBeanNew and, when it
 * has children, fills its nested recycler with a five-column MineAdapter grid. A tap on a child
 * first sends a tracking event chosen by the group's index and the child's index, then opens a
 * screen chosen by the child's numeric type. The group index comes from looking the item up in
 * this adapter's data during convert, so the click handler depends on that list's order at bind
 * time.
 */
package com.dranemex.eduvideo.mine.view.mine.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.databinding.MineItemParentLayoutBinding;
import com.dranemex.eduvideo.mine.view.download.data.MyDataActivity;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.MyVideoFolderActivity;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew;

import java.util.List;

/**
 * 我的列表
 *
 */
public class MineRecyclerViewAdapter extends BaseQuickAdapter<TabBeanNew, BaseViewHolder> {
    public MineRecyclerViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        // Binds the item view once so convert can fetch the binding from the holder.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TabBeanNew item) {
        // Only rows built from the parent layout are filled; a row with any other binding type
        // gets no data.
        if (helper.getBinding() instanceof MineItemParentLayoutBinding) {
            MineItemParentLayoutBinding mineItemLayoutBinding = (MineItemParentLayoutBinding) helper.getBinding();
            mineItemLayoutBinding.setViewModel(item);
            mineItemLayoutBinding.executePendingBindings();
            // One adapter is installed over the full child list, carrying this group's index in
            // the outer list.
            if (item != null && item.getChildren().size() > 0) {
                // indexOf returns the first equal entry, so the index passed on, and with it the
                // tracking ids, follows where this group sits in getData().
                setAdapter(getData().indexOf(item), item.getChildren(), R.layout.mine_item_layout_other, mineItemLayoutBinding.recycler);
            }
        }
    }


    /**
     * Builds a fresh MineAdapter each time it is called and replaces the nested recycler's layout
     * manager and adapter, so the grid shows exactly the list passed in.
     */
    @SuppressLint("CheckResult")
    private void setAdapter(int position, List<TabBeanNew> list, int layout, RecyclerView mRecyclerView) {
        MineAdapter mAdapter = new MineAdapter(layout);
        mAdapter.setNewData(list);
        // Five columns with both scroll directions turned off, so the grid does not scroll on its
        // own inside the outer list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // item is the tapped child's index in list. Tracking is sent before the type check, so a
        // child with an empty type is still counted but opens nothing.
        mAdapter.setOnItemClickListener((adapter, view, item) -> {
            TabBeanNew tabBeanNew = list.get(item);
            setPoint(position, item, tabBeanNew);
            if (tabBeanNew != null) {
                if (TextUtils.isEmpty(tabBeanNew.getType())) {
                    Logger.e("参数为空");
                    return;
                }
                // Example: type "3" opens MyDataActivity, while any number other than 2 and 3
                // opens a web view titled with the child's name at its url.
                int type = Integer.parseInt(tabBeanNew.getType());
                switch (type) {
                    case 2://我的下载
                        MyVideoFolderActivity.open(getContext(), null);
                        break;
                    case 3://我的资料
                        ActivityUtils.startActivity(MyDataActivity.class);
                        break;
                    default:
                        OpenParamsBean openParamsBean = new OpenParamsBean();
                        openParamsBean.setTitle(list.get(item).getName());
                        openParamsBean.setUrl(list.get(item).getUrl());
                        OpenWebViewActivity.open(getContext(), openParamsBean);
                        break;

                }
            }
        });


    }

    /**
     * position is the group's index in the outer list and item is the child's index in the grid;
     * each matched pair sends one event carrying the child's name and a from parameter. Example:
     * position 1 with item 3 sends "10091", while position 2 with item 4 matches nothing and sends
     * no event.
     */
    private void setPoint(int position, int item, TabBeanNew tabBeanNew) {
        if (tabBeanNew == null) {
            return;
        }
        // Every position other than 1 and 2 lands in the last
        // branch.
        if (position == 1) {
            if (item == 0) {

                BuriedPointStatistics.get(getContext(), "10089", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            } else if (item == 1) {

                BuriedPointStatistics.get(getContext(), "10040", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            } else if (item == 2) {

                BuriedPointStatistics.get(getContext(), "10050", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            } else if (item == 3) {

                BuriedPointStatistics.get(getContext(), "10091", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            } else if (item == 4) {

                BuriedPointStatistics.get(getContext(), "10090", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            }
        } else if (position == 2) {
            if (item == 0) {

                BuriedPointStatistics.get(getContext(), "10104", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            } else if (item == 1) {

                BuriedPointStatistics.get(getContext(), "10105", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            } else if (item == 2) {

                BuriedPointStatistics.get(getContext(), "10092", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            } else if (item == 3) {

                BuriedPointStatistics.get(getContext(), "10082", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            }
        } else {
            // Here only items 0 to 2 send an event; a child at index 3 or higher in such a group
            // is not tracked.
            if (item == 0) {

                BuriedPointStatistics.get(getContext(), "10098", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            } else if (item == 1) {

                BuriedPointStatistics.get(getContext(), "10106", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            } else if (item == 2) {

                BuriedPointStatistics.get(getContext(), "10100", tabBeanNew.getName(), 1).addParams("from", "我的页面").execute();
            }
        }
    }


}
