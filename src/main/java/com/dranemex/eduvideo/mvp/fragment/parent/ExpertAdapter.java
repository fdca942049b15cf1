/*
 * Binds each expert's username and avatar into the fragment_expert_item layout of a
 * BaseQuickAdapter list.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class ExpertAdapter extends BaseQuickAdapter<QuestionEntity.ResultBean.ExpertBean, BaseViewHolder> {

    public ExpertAdapter(Context mContext, @Nullable List<QuestionEntity.ResultBean.ExpertBean> data) {
        super(R.layout.fragment_expert_item, data);
        // Stores the context in the base class field, which convert uses to load avatars.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper,QuestionEntity.ResultBean.ExpertBean item) {
        helper.setText(R.id.tv_expert_username, item.getUsername());
        // The avatar URL is loaded into the iv_expert ImageView through the app's shared image
        // loader instance.
        ZLImageLoader.getInstance().displayImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_expert));
    }

}
