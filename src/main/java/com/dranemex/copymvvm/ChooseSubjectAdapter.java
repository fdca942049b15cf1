package com.dranemex.copymvvm;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.network.bean.main.MainTopAndBottomData;

/**
 * Adapter for ClassifyForBean rows, all drawn from the single layout id given to the constructor.
 */
public class ChooseSubjectAdapter extends BaseQuickAdapter <MainTopAndBottomData.ResultBean.ClassifyForBean,BaseViewHolder>{
    private TextView oldView;

    public ChooseSubjectAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Binds each row view once, when its holder is created, so its binding exists before
        // convert runs.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MainTopAndBottomData.ResultBean.ClassifyForBean classifyForBean) {
    }


}
