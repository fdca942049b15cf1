/*
 * Shows a feed of followed posts, binding each into one of two row layouts chosen by how many
 * source pictures the post has. The Delegate maps a post with at most one source picture to the
 * single-picture layout and any other post to the grid layout. convert then fills the shared
 * header and text fields, and the layout type decides whether one image is shown or a nested image
 * grid is built. Tapping a grid image navigates, through the fragment's view, to the post browser
 * with the post id and the index of the tapped picture.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.FollowEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.FollowListFragment;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class FollowListAdapter extends QuickAdapter<FollowEntity> {
    /**
     * View-type keys for the two layouts. They are returned by Delegate and switched on in
     * convert, so each must map to a registered layout.
     */
    private static final int FOLLOW_IMG = 0X0102;
    private static final int FOLLOW_IMG_SINGLE = 0X0101;
    /**
     * Kept only so that grid image clicks can find the fragment's navigation controller.
     */
    private final FollowListFragment followListFragment;
    /**
     * Shadows the base adapter's context; every image load and the grid layout manager in this
     * class use this field.
     */
    private Context mContext;
    private final Delegate mDelegate;

    public FollowListAdapter(Context context, FollowListFragment followListFragment, List<FollowEntity> data) {
        // 不在此处给setLayoutId赋值
        super(0, data);
        this.followListFragment = followListFragment;
        this.mContext = context;
        // 必须先初始化mDelegate,在setMultiTypeDelegate前
        mDelegate = new Delegate();
        mDelegate.registerItemType(FOLLOW_IMG, R.layout.item_follow_list);
        mDelegate.registerItemType(FOLLOW_IMG_SINGLE, R.layout.item_follow_list_single);

        setMultiTypeDelegate(mDelegate);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FollowEntity item) {
        //处理时间
        String listTime = TimeUtil.getListTime(item.getCreate_time() * 1000L);
        ((TextView) viewHolder.getView(R.id.tv_create_time)).setText("" + listTime);
        // Type 0 rows show the poster's avatar in the plain image view and name the group the post
        // was published in. Any other type shows the group logo in the other image view and
        // credits the user. Both branches set the visibility of both image views, since a recycled
        // holder may have either one hidden.
        if (item.getType() == 0) {
            ((TextView) viewHolder.getView(R.id.tv_username)).setText(item.getUsername());
            ((TextView) viewHolder.getView(R.id.tv_groupName)).setText("发布于 " + item.getGroup_name() + " 小组");
            ZLImageLoader.getInstance().displayImage(mContext, item.getAvatar(), (ImageView) viewHolder.getView(R.id.iv_item_photo));
            viewHolder.getView(R.id.siv_item_photo).setVisibility(View.GONE);
            viewHolder.getView(R.id.iv_item_photo).setVisibility(View.VISIBLE);
        } else {
            ZLImageLoader.getInstance().displayImage(mContext, item.getGroup_logo(), (ImageView) viewHolder.getView(R.id.siv_item_photo));
            viewHolder.getView(R.id.iv_item_photo).setVisibility(View.GONE);
            viewHolder.getView(R.id.siv_item_photo).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.tv_username)).setText(item.getGroup_name() + "小组");
            ((TextView) viewHolder.getView(R.id.tv_groupName)).setText("有了 " + item.getUsername() + " 的精华内容");
        }
        ((TextView) viewHolder.getView(R.id.tv_view_num)).setText("" + item.getView_num());
        ((TextView) viewHolder.getView(R.id.tv_titile)).setText(item.getTitle());
        ((TextView) viewHolder.getView(R.id.tv_content)).setText(item.getContent());

        // Reads the view type again for the holder's position, which matches the layout the
        // Delegate chose for this item.
        switch (getItemViewType(viewHolder.getPosition())) {
            case FOLLOW_IMG_SINGLE:
                // Visibility is keyed on the source picture list, but the image shown comes from
                // pic_path, and an empty list hides the picture. Because the single layout is
                // chosen for at most one source picture, this branch only sees zero or one.
                if (item.getSourcePics().size() == 0) {
                    viewHolder.getView(R.id.siv_pic).setVisibility(View.GONE);
                } else {
                    // recycled holders may still have the picture hidden
                    viewHolder.getView(R.id.siv_pic).setVisibility(View.VISIBLE);
                    ZLImageLoader.getInstance().displayImage(mContext, item.getPic_path(), (ImageView) viewHolder.getView(R.id.siv_pic));
                }
                break;
            case FOLLOW_IMG:
                RecyclerView mRecyclerVew = (RecyclerView) viewHolder.getView(R.id.rlv_grid_image);
                // Every grid item spans all 3 columns, so the images stack one per row even though
                // the grid has three columns.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        return 3;
                    }
                });
                mRecyclerVew.setLayoutManager(gridLayoutManager);
                // A new image adapter and layout manager are built each time the row is bound,
                // over the post's pics list.
                rclGridImageAdapter rclGridImageAdapter = new rclGridImageAdapter(mContext, R.layout.item_grid_image, item.getPics());
                rclGridImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // At click time the post is looked up again from the holder's current
                        // position rather than taken from the bound item. The tapped index i is
                        // passed as the picture to open, and the extra "result" value is 0.
                        Bundle bundle = BrowserPostFragment.newIntent(FollowListAdapter.this.getItem(viewHolder.getPosition()).getTid(), i);
                        bundle.putInt("result", 0);
                        Navigation.findNavController(followListFragment.view).navigate(R.id.action_followListFragment_to_browserPostFragment, bundle);
                    }
                });

                mRecyclerVew.setAdapter(rclGridImageAdapter);        //将创建的适配器添加到RecyclerView中
                break;
        }
    }

    /**
     * Picks the layout per post: 0 or 1 source pictures give FOLLOW_IMG_SINGLE, and 2 or more give
     * FOLLOW_IMG; for example, a post with 3 pictures gets the grid.
     */
    static class Delegate extends MultiTypeDelegate<FollowEntity> {
        @Override
        protected int getItemType(FollowEntity entity) {
            //根据你的实体类来判断布局类型
            return entity.getSourcePics().size() <= 1 ? FOLLOW_IMG_SINGLE : FOLLOW_IMG;
        }
    }
}
