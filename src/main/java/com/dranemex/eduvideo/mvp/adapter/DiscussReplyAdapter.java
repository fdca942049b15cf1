/*
 * Binds reply rows whose items can be either of two comment types, held as Object:
 * PlayDetailQuestion.Comment or PlayDetail.getcomment. The name and text come from whichever type
 * matches, using getMessagetext or getSourcemessage respectively. An item marked as a teacher with
 * "1" shows the head icon and a fixed red label in place of the username. An item of neither type
 * shows empty name and text in the non-teacher style.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PlayDetail;
import com.dranemex.eduvideo.entity.PlayDetailQuestion;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;

class DiscussReplyAdapter extends QuickAdapter<Object> {


    /**
     * These fields are reassigned on every convert, so they only ever point at the views of the
     * row bound most recently.
     */
    private ImageView mIvHead ;
    private TextView mTvName;
    private TextView mTvDesc;


    public DiscussReplyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        mIvHead  = helper.getView(R.id.iv_head);
        mTvName = helper.getView(R.id.tv_name);
        mTvDesc = helper.getView(R.id.tv_desc);

        String name = "";
        String desc = "";
        boolean isTeacher = false;
        if (item instanceof PlayDetailQuestion.Comment){
            PlayDetailQuestion.Comment comment = (PlayDetailQuestion.Comment)item;
            // Only the exact string "1" counts as a teacher; null or any other value leaves
            // isTeacher false.
            if (comment.getIs_teacher()!=null&&"1".equals(comment.getIs_teacher())){
                isTeacher = true;
            }
            name = comment.getUsername();
            desc = comment.getMessagetext();
        }
        if (item instanceof PlayDetail.getcomment){
            PlayDetail.getcomment comment = (PlayDetail.getcomment)item;
            if (comment.getIs_teacher()!=null&&"1".equals(comment.getIs_teacher())){
                isTeacher = true;
            }
            name = comment.getUsername();
            desc = comment.getSourcemessage();
        }
        // Each branch sets visibility, colour and text so a recycled row never keeps teacher
        // styling from an earlier item.
        if (isTeacher){
            mIvHead.setVisibility(View.VISIBLE);
            mTvName.setTextColor(mContext.getResources().getColor(R.color.red));
            mTvName.setText("老师");
        }else {
            mTvName.setTextColor(mContext.getResources().getColor(R.color.blue));
            mIvHead.setVisibility(View.GONE);
            mTvName.setText(name);
        }
        mTvDesc.setText(desc);

    }
}
