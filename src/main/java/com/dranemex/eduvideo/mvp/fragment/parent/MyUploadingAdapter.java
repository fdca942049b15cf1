/*
 * Renders each uploaded-file entry into the item_file_chuan row layout: convert writes the entry's
 * title and size text and picks a thumbnail drawable from its file type through getFileIcon. The
 * list passed to the constructor becomes the adapter's backing data, so a caller that changes that
 * list and then notifies the adapter changes what is shown.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyUploadingEntity;

import java.util.List;

public class MyUploadingAdapter extends BaseQuickAdapter<MyUploadingEntity.ResultBean.ListBean, BaseViewHolder> {
    public MyUploadingAdapter(Context mContext, @Nullable List<MyUploadingEntity.ResultBean.ListBean> list) {
        super(R.layout.item_file_chuan, list);
        // mContext is the base adapter's context field, filled here from the caller.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUploadingEntity.ResultBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_size, item.getSize());
        helper.setImageResource(R.id.iv_file_thump, getFileIcon(item.getFiletype()));
    }

    /**
     * The type string is matched exactly and case-sensitively, so "docx" gives ic_file_word, while
     * "DOCX", ".docx", any unlisted type, null or an empty string all fall through to
     * ic_file_default.
     */
    private int getFileIcon(String s) {
        if (!TextUtils.isEmpty(s)) {

            switch (s) {
                case "doc":
                case "docx":
                    return R.drawable.ic_file_word;
                case "xls":
                case "xlsx":
                    return R.drawable.ic_file_excel;
                case "pdf":
                    return R.drawable.ic_file_pdf;
                case "ppt":
                case "pptx":
                    return R.drawable.ic_file_ppt;
                case "jpg":
                case "jpeg":
                    return R.drawable.ic_file_jpg;
                case "png":
                    return R.drawable.ic_file_png;
                case "mp4":
                    return R.drawable.ic_file_mp4;
                case "rar":
                case "zip":
                    return R.drawable.ic_file_zip;
                case "psd":
                    return R.drawable.ic_file_psd;
                case "dwg":
                    return R.drawable.ic_file_dwg;
                case "skp":
                    return R.drawable.ic_file_skp;
            }
        }
        return R.drawable.ic_file_default;
    }
}
