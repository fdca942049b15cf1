/*
 * Binds each downloaded-file record to a data-bound list row: the record becomes the row's view
 * model, the file type picks the icon, and the download status picks a state for the progress
 * view. The binding is attached once when the holder is created. It is read back in convert each
 * time the row is filled, including when a recycled row is reused for another record.
 */
package com.dranemex.eduvideo.mine.view.download.data.adapter;

import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.databinding.MineItemDownloadLayoutBinding;

public class MyDataAdapter extends BaseQuickAdapter<MyDownFileBean, BaseViewHolder> {

    public MyDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Attaches the generated binding to the row view so that getBinding in convert can find
        // it; without this step convert gets no binding.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyDownFileBean data) {
        if (data == null) {
            return;
        }
        final MineItemDownloadLayoutBinding binding = (MineItemDownloadLayoutBinding) viewHolder.getBinding();
        if (binding != null) {
            binding.setViewModel(data);
            // Applies the new record at once, so a recycled row does not show the previous
            // record's values until the next frame.
            binding.executePendingBindings();
            binding.ivIcon.setImageResource(setFileTypeIcon(data.getFileType()));
        }
        // map the download status to the progress view state
        switch (data.getStatus()) {
            case 0:
                binding.ivStartDownloadProgress.setState(data.getProgress(), 100);
                break;
            case 1:
                binding.ivStartDownloadProgress.setState(data.getProgress(), 200);
                break;
            case 2:
            case 3:
                binding.ivStartDownloadProgress.setState(data.getProgress(), 300);
                break;
            case 4:
                binding.ivStartDownloadProgress.setState(data.getProgress(), 400);
                break;
        }
    }

    /**
     * Matches the exact lowercase extension, so null or empty gives the default icon, and an
     * unlisted or upper-case value such as "PDF" also falls to the default.
     */
    private int setFileTypeIcon(String fileType) {
        if (TextUtils.isEmpty(fileType)) {
            return R.drawable.common_ic_file_type_default;
        }
        switch (fileType) {
            case "xls":
            case "xlsx":
                return R.drawable.common_ic_file_type_excel;
            case "pdf":
                return R.drawable.common_ic_file_type_pdf;
            case "ppt":
            case "pptx":
                return R.drawable.common_ic_file_type_ppt;
            case "jpeg":
            case "jpg":
                return R.drawable.common_ic_file_type_jpg;
            case "png":
                return R.drawable.common_ic_file_type_png;
            case "mp4":
                return R.drawable.common_ic_file_type_mp4;
            case "doc":
            case "docx":
                return R.drawable.common_ic_file_type_word;
            case "zip":
            case "rar":
                return R.drawable.common_ic_file_type_zip;
            case "psd":
                return R.drawable.common_ic_file_type_psd;
            case "dwg":
                return R.drawable.common_ic_file_type_dwg;
            case "skp":
                return R.drawable.common_ic_file_type_skp;
            case "folder":
                return R.drawable.common_ic_file_type_folder;
            case "txt":
                return R.drawable.common_ic_file_type_txt;
            default:
                return R.drawable.common_ic_file_type_default;
        }
    }

}
