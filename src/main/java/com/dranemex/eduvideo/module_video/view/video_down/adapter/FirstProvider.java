/*
 * Binds the top-level (parent) rows of the lesson tree and expands or collapses them when tapped.
 * A tap stores an MMKV flag under "item-<position>" and asks the adapter to toggle the row with
 * payload 110. Either the partial bind, which sees the payload, or the full bind, which sees the
 * flag, then runs setArrowSpin once and clears the flag. setArrowSpin turns the arrow and keeps
 * LessonListActivity.mParentPosition, a static list of expanded parent positions, in step. As
 * children are inserted or removed below a parent, it shifts every stored position after that
 * parent by the child count.
 */
package com.dranemex.eduvideo.module_video.view.video_down.adapter;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.video_down.LessonListActivity;

import java.util.List;

public class FirstProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // The flag is set only by onClick, so this branch runs at most once per tap and is cleared
        // right away, so later rebinds skip it.
        if (MMKV.defaultMMKV().getBoolean("item-" + helper.getLayoutPosition(),false)){
            setArrowSpin(helper,data,true);
            MMKV.defaultMMKV().putBoolean("item-" + helper.getLayoutPosition(),false);
        }


        FirstNode entity = (FirstNode) data;
        ImageView ivNext = (ImageView) helper.getView(R.id.iv_next);
        // This part only sets the static look: expanded rows hide the divider, show "收起" and turn
        // the arrow to -90 degrees; collapsed rows show the divider, "展开" and an arrow at 0.
        if (entity.isExpanded()) {
            helper.findView(R.id.line).setVisibility(View.GONE);

            helper.setText(R.id.tv_tag,"收起");
            ivNext.setRotation(-90);
        } else {
            helper.findView(R.id.line).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tag,"展开");
            ivNext.setRotation(0);
        }
        helper.setText(R.id.tv_first_title, entity.getTitle());
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data, List<?> payloads) {
        for (Object payload : payloads) {
            // 110 为展开/收起的局部刷新标记
            if (payload instanceof Integer && (int) payload == 110) {
                setArrowSpin(helper, data, true);
                MMKV.defaultMMKV().putBoolean("item-" + helper.getLayoutPosition(), false);
            }
        }
    }

    /**
     * Worked example: with mParentPosition [2, 8], expanding the parent at 5 with 3 children turns
     * 8 into 11, leaves 2 alone and appends 5, giving [2, 11, 5]; collapsing it again restores 8
     * and removes 5.
     */
    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        FirstNode entity = (FirstNode) data;
        ImageView ivNext = (ImageView) helper.getView(R.id.iv_next);
        if (entity.isExpanded()) {
            //展示
            for (int i = 0; i < LessonListActivity.mParentPosition.size(); i++) {
                Integer position = LessonListActivity.mParentPosition.get(i);
                // Only positions below this row move, because its children are inserted or removed
                // directly under it.
                if (position > helper.getLayoutPosition()) {
                    int num = entity.getChildNodeSize();
                    LessonListActivity.mParentPosition.set(i, position + num);
                }
            }
            LessonListActivity.mParentPosition.add(helper.getLayoutPosition());
            if (isAnimate) {
                ViewCompat.animate(ivNext).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(-90f).start();
            } else {
                ivNext.setRotation(-90f);
                // Only the non-animated path shows the divider; both callers in this class pass
                // true for isAnimate.
                helper.findView(R.id.line).setVisibility(View.VISIBLE);
            }
        } else {
            //收缩
            for (int i = 0; i < LessonListActivity.mParentPosition.size(); i++) {
                Integer position = LessonListActivity.mParentPosition.get(i);
                if (position > helper.getLayoutPosition()) {
                    int num = entity.getChildNodeSize();
                    LessonListActivity.mParentPosition.set(i, position - num);
                }
            }
            // Integer.valueOf makes this remove the stored position value, not the element at that
            // index.
            LessonListActivity.mParentPosition.remove(Integer.valueOf(helper.getLayoutPosition()));
            if (isAnimate) {
                ViewCompat.animate(ivNext).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                ivNext.setRotation(0f);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The flag is written before the toggle, so whichever bind path the refresh triggers can
        // see it.
        MMKV.defaultMMKV().putBoolean("item-" + position,true);
        // Toggles without animating the rows, notifies the adapter, and sends 110 as the parent's
        // payload for the partial bind above.
        getAdapter().expandOrCollapse(position, false, true, 110);
    }

    @Override
    public int getItemViewType() {
        // View type 1 marks parent rows; child rows use type 2.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lesson_list_first_item;
    }
}
