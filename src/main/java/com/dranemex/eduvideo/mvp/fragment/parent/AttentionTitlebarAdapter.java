/*
 * Lists experts by username and colours each row's tv_title red when that row's flag in isClicks
 * is true, or fontColor333 otherwise. The flags form a list parallel to the data. The constructor
 * fills it with false once, and convert reads the flag at the holder's position.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

public class AttentionTitlebarAdapter extends BaseQuickAdapter<QuestionEntity.ResultBean.ExpertBean, BaseViewHolder> {
    private List<QuestionEntity.ResultBean.ExpertBean> mDatas;
    private List<Boolean> isClicks = new ArrayList<>();

    public AttentionTitlebarAdapter(Context mContext, @Nullable List<QuestionEntity.ResultBean.ExpertBean> data) {
        super(R.layout.fragment_attention_titlebar_item, data);
        mDatas = data;
        // Adds one false per item at construction; null data leaves the flag list empty.
        for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
            isClicks.add(false);
        }
        this.mContext = mContext;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity.ResultBean.ExpertBean item) {
        helper.setText(R.id.tv_expert_username, item.getUsername());
        // The flag is looked up by holder position, so the flag list needs at least as many
        // entries as there are rows shown, or get throws IndexOutOfBoundsException.
        if (isClicks.get(helper.getPosition())) {
            helper.getView(R.id.tv_title).setBackgroundColor(mContext.getResources().getColor(R.color.red));
        } else {
            helper.getView(R.id.tv_title).setBackgroundColor(mContext.getResources().getColor(R.color.fontColor333));
        }
    }
}
