/*
 * Binds the folder browser's FolderBean rows to a data-bound item layout, using the bean as the
 * row's view model and its file type to pick the icon. The binding is attached once per holder in
 * onItemViewHolderCreated and read back in convert whenever a row is filled or reused.
 */
package com.dranemex.eduvideo.mine.view.download.data.folder.adapter;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.MineItemFolderLayoutBinding;

public class FolderAdapter extends BaseQuickAdapter<FolderBean, BaseViewHolder> {

    private TextView oldView;

    public FolderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Without this step getBinding returns no binding and convert leaves the row's content
        // unset.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FolderBean data) {
        if (data == null) {
            return;
        }
        final MineItemFolderLayoutBinding binding = (MineItemFolderLayoutBinding) viewHolder.getBinding();
        if (binding != null) {
            binding.setViewModel(data);
            // Applies the bean at once so a reused row does not show the previous entry's name for
            // a frame.
            binding.executePendingBindings();
            binding.ivIcon.setImageResource(setFileTypeIcon(data.getFile_type()));
        }
    }

    /**
     * 具体设置对应的icon按需修改
     */
    private int setFileTypeIcon(String fileType) {
        // Requires a non-null type, since a switch on a null String throws NullPointerException;
        // FolderActivity always sets a non-empty type, using "folder" for directories and the
        // "..." row. Matching is exact and case-sensitive, so "JPG" falls to the default icon
        // while "jpg" gets the jpg icon.
        int Rid;
        switch (fileType) {
            case "xls":
            case "xlsx":
                Rid = R.drawable.common_ic_file_type_excel;
                break;
            case "pdf":
                Rid = R.drawable.common_ic_file_type_pdf;
                break;
            case "ppt":
            case "pptx":
                Rid = R.drawable.common_ic_file_type_ppt;
                break;
            case "jpeg":
            case "jpg":
                Rid = R.drawable.common_ic_file_type_jpg;
                break;
            case "png":
                Rid = R.drawable.common_ic_file_type_png;
                break;
            case "mp4":
                Rid = R.drawable.common_ic_file_type_mp4;
                break;
            case "doc":
            case "docx":
                Rid = R.drawable.common_ic_file_type_word;
                break;
            case "zip":
            case "rar":
                Rid = R.drawable.common_ic_file_type_zip;
                break;
            case "psd":
                Rid = R.drawable.common_ic_file_type_psd;
                break;
            case "dwg":
                Rid = R.drawable.common_ic_file_type_dwg;
                break;
            case "skp":
                Rid = R.drawable.common_ic_file_type_skp;
                break;
            case "folder":
                Rid = R.drawable.common_ic_file_type_folder;
                break;
            case "txt":
                Rid = R.drawable.common_ic_file_type_txt;
                break;
            default:
                Rid = R.drawable.common_ic_file_type_default;
                break;
        }
        return Rid;
    }

}
