/*
 * Fills each row of a teacher list with the teacher's name, title and avatar, using the row layout
 * passed to the base class. The context given to the constructor is stored in the base adapter's
 * mContext field for the image loader, and the base adapter calls convert for each row it binds.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassHomeEntity;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class MyClassTeamAdapter extends BaseQuickAdapter<ClassHomeEntity.ResultBean.TeachListBean, BaseViewHolder> {

    public MyClassTeamAdapter(Context mContext, @Nullable List<ClassHomeEntity.ResultBean.TeachListBean> data) {
        super(R.layout.fragment_classteam_item, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassHomeEntity.ResultBean.TeachListBean item) {
        helper.setText(R.id.tv_expert_username, item.getName());
        helper.setText(R.id.tv_post, item.getTitle());
        ZLImageLoader.getInstance().displayImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_expert));
    }
}
