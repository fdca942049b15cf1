/*
 * Renders one row per subject group: the group entity is pushed into the row's data binding, then
 * a wrapping container is filled with one tag view per child category. A child whose id equals
 * AppOpenUtil.selectFid() is drawn with the selected background and white text. A return value of
 * -1 means nothing is highlighted. Tapping a tag passes that child and its index within the group
 * to the listener given to setOnItemClick.
 */
package com.dranemex.eduvideo.main.ui.choose_subject.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.databinding.MainChooseSubjectItemBinding;
import com.dranemex.eduvideo.network.bean.main.MajorBeanNew;

public class ChooseSubjectAdapter extends BaseQuickAdapter<MajorBeanNew.ResultEntity, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private TextView oldView;


    /**
     * Creates the data binding once per holder so that helper.getBinding() in convert can find it;
     * convert skips the view-model step when no binding is found.
     */
    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        //绑定
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, MajorBeanNew.ResultEntity item) {
        if (item == null) return;
        MainChooseSubjectItemBinding binding = helper.getBinding();
        if (binding != null) {
            binding.setViewModel(item);
            //当需要立即刷新时，调用executePendingBindings()而不是requestRebind()。
            binding.executePendingBindings();
        }
        AutoLineFeedLayout llContainer = helper.getView(R.id.afl_container);
        // The container is cleared first and tags are inflated only into an empty container, so
        // binding a holder again does not keep earlier tags; null children leave the row without tags.
        llContainer.removeAllViews();
        // Because tags are inflated fresh on every bind, unselected tags need no reset and simply
        // keep the layout's default look.
        if (item.getChildren() != null && llContainer.getChildCount() == 0) {
            for (int i = 0; i < item.getChildren().size(); i++) {
                //加载设置的布局文件
                View view = LayoutInflater.from(getContext()).inflate(R.layout.main_subject_item_subject, llContainer, false);
                TextView tv_specialty_name = view.findViewById(R.id.tv_specialty_name);
                tv_specialty_name.setText(item.getChildren().get(i).getCategory_name());
                llContainer.addView(view);
                // Index within this group's children, not the adapter position; it is captured as
                // final so the click lambda can use it.
                final int position = i;
                final int selectFid = AppOpenUtil.selectFid();
                // Example: if selectFid() returns 7, only the child with id 7 is highlighted; -1
                // never matches, so no tag is highlighted.
                if (selectFid != -1 && selectFid ==  item.getChildren().get(i).getId()) {
                    tv_specialty_name.setBackground(ContextCompat.getDrawable(getContext(), R.drawable
                            .main_bg_subject_selected));
                    tv_specialty_name.setTextColor(ContextCompat.getColor(getContext(), R.color.base_white));
                }
                tv_specialty_name.setOnClickListener(view1 -> {
                    if (onItemClickListener != null) {
                        // The listener receives the child entity itself, so its generic type
                        // should be the child type, not the group type.
                        onItemClickListener.onClickListener(item.getChildren().get(position), position);
                    }

                });
            }
        }
    }

    public ChooseSubjectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * T is the type handed to onClickListener; this adapter passes child category entities.
     */
    public interface OnItemClickListener<T> {
        void onClickListener(T item, int position);
    }

}
