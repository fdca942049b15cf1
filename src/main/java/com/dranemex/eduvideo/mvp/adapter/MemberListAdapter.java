/*
 * Lists group members under section headers, with each member row showing name, specialty, a role
 * label and avatar.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Member;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class MemberListAdapter extends BaseSectionQuickAdapter<Member, BaseViewHolder> {

    private ZLImageLoader.LoaderConfig config;

    public MemberListAdapter() {
        super(R.layout.item_member, R.layout.item_member_section_header, null);
        // The same config is reused for every row and shows the default avatar both while loading
        // and when loading fails.
        config = new ZLImageLoader.LoaderConfig();
        config.defaultResId = R.drawable.avatar;
        config.errorResId = R.drawable.avatar;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, Member member) {
        // The spacer above a header is hidden only for the row at adapter position 0, so the list
        // starts without a gap while later sections stay separated.
        helper.setVisible(R.id.space,helper.getAdapterPosition() != 0);
        helper.setText(R.id.tv_section_title, member.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, Member item) {
        helper.setText(R.id.tv_username,item.getUsername())
                .setText(R.id.tv_user_specialty,item.getSpecialty());

        TextView tv_user_type = helper.getView(R.id.tv_user_type);
        ImageView img = helper.getView(R.id.iv_avatar);

        // Made visible first because a recycled row may still be hidden from an earlier member
        // with no role.
        tv_user_type.setVisibility(View.VISIBLE);

        // Types 1, 2 and 3 each map to a role label ("组长", "管理员", "专家"); any other value,
        // including 0, hides the label.
        switch (item.getType()) {
            case 1:
                tv_user_type.setText("组长");
                break;
            case 2:
                tv_user_type.setText("管理员");
                break;
            case 3:
                tv_user_type.setText("专家");
                break;

            default:
                tv_user_type.setVisibility(View.GONE);
                break;
        }

        ZLImageLoader.getInstance().displayImage(mContext,item.getAvatar(),img,config);
    }
}
