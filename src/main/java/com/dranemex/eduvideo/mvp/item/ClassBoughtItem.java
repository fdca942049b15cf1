/*
 * Binds one purchased-course row: title and cover image, plus several labels whose text and
 * visibility depend on status fields of the entity. Price and count views are always hidden. The
 * installment, invoice and registration labels follow contract_url, fp_status and is_register. The
 * progress line shows live state for live lessons and learning progress otherwise. Child click
 * listeners are attached so the hosting adapter can react to taps on the labels.
 */
package com.dranemex.eduvideo.mvp.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.CourseBoughtEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class ClassBoughtItem extends BaseItem<CourseBoughtEntity> {

    public ClassBoughtItem(CourseBoughtEntity data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so every row gets its own view type and holders are never
        // shared between positions.
        return position;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_lesson_isbuy;
    }

    @Override
    public BaseItem<CourseBoughtEntity>.Builder builder() {
        return new BaseItem<CourseBoughtEntity>.Builder() {
            @Override
            public BaseItem<CourseBoughtEntity> create(CourseBoughtEntity data) {
                return new ClassBoughtItem(data);
            }
        };
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(BaseViewHolder holder, Context context) {
        // With recycling off for this holder, the visibility changes made below cannot carry over
        // into another row's binding.
        holder.setIsRecyclable(false);
        holder.setVisible(R.id.tv_price, false).setVisible(R.id.ll_count, false);
        holder.setText(R.id.tv_title, mData.getLesson_name());
        ZLImageLoader.getInstance().displayImage(context, mData.getPic(), (ImageView) holder.getView(R.id.iv_photo));
        if (TextUtils.isEmpty(mData.getContract_url())) {
            holder.setVisible(R.id.tv_fenqi, false);
        } else {
            holder.setVisible(R.id.tv_fenqi, true);
        }
        // String.valueOf lets the status match whether the field is numeric or textual. 0 hides
        // the label, 1 shows "issue invoice", 2 shows "view invoice", and any other value leaves
        // the layout's default.
        if ("0".equals(String.valueOf(mData.getFp_status()))) {
            holder.setVisible(R.id.tv_fapiao, false);
        } else if ("1".equals(String.valueOf(mData.getFp_status()))) {
            holder.setText(R.id.tv_fapiao, "去开发票");
        } else if("2".equals(String.valueOf(mData.getFp_status()))){
            holder.setText(R.id.tv_fapiao, "查看发票");
        }

        // 2 hides the registration label and 1 shows "view student registration form". Other
        // values keep the layout's text.
        if ("2".equals(String.valueOf(mData.getIs_register()))) {
            holder.setVisible(R.id.tv_dengji, false);
        } else if ("1".equals(String.valueOf(mData.getIs_register()))) {
            holder.setText(R.id.tv_dengji, "查看学员登记表");
        }
        if (!TextUtils.isEmpty(mData.getContract_url())) {
            holder.setVisible(R.id.tv_fenqi, false);
        }
        // Live lessons swap the description for the live state: 1 means not started, 2 means live,
        // 3 means ended. Any other status keeps the existing text.
        if("1".equals(mData.getIs_live())){
            holder.setVisible(R.id.tv_des, false);
            holder.setVisible(R.id.tv_progress_of_learn, true);
            if(mData.getLive_status() == 1){
                holder.setText(R.id.tv_progress_of_learn, "直播未开始");
            }else if(mData.getLive_status() == 2){
                holder.setText(R.id.tv_progress_of_learn, "直播中");
            }else if(mData.getLive_status() == 3){
                holder.setText(R.id.tv_progress_of_learn, "直播已结束");
            }

        }else {
            holder.setVisible(R.id.tv_des, true);
            if (!TextUtils.isEmpty(mData.getDate_str())) {
                holder.setText(R.id.tv_des, mData.getDate_str());
            }else {
                holder.setText(R.id.tv_des,"");
            }
            // When learn is not "0", class_buy_learn is filled with learn and length parsed as
            // integers. For example, "3" and "10" become 3 and 10. A non-numeric value makes
            // Integer.valueOf throw.
            String learn = !"0".equals(mData.getLearn()) ? String.format(context.getString(R.string.class_buy_learn), Integer.valueOf(mData.getLearn()), Integer.valueOf(mData.getLength())) : context.getString(R.string.class_buy_nolearn);
            // Type "5" blanks the text, which sends the next check into the branch that hides the
            // progress line.
            if("5".equals(mData.getType())){
                learn = "";
            }
            if (!TextUtils.isEmpty(learn)) {
                holder.setText(R.id.tv_progress_of_learn, learn);
                holder.setVisible(R.id.tv_progress_of_learn, true);
            }else{
                holder.setVisible(R.id.tv_progress_of_learn, false);
            }
            // The Q&A group label is shown and clickable only for course_type "3" with a non-empty
            // gid.
            if ("3".equals(mData.getCourse_type()) && !TextUtils.isEmpty(mData.getGid())) {
                holder.setVisible(R.id.tv_qa_group, true);
                holder.addOnClickListener(R.id.tv_qa_group);
            } else {
                holder.setVisible(R.id.tv_qa_group, false);
            }
        }
        // These three listeners are registered on every row, including rows where the labels are
        // hidden.
        holder.addOnClickListener(R.id.tv_fenqi);
        holder.addOnClickListener(R.id.tv_dengji);
        holder.addOnClickListener(R.id.tv_fapiao);
    }
}
