/*
 * Lists an array of local files, each showing its name, an icon picked from its type, and a size
 * worked out off the main thread. onBindViewHolder fills the row and starts the size thread, which
 * posts the result back through the activity only if the row still shows that file. notify swaps
 * in a new array and redraws; a null array shows no rows.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 本地文档的Adapter
 */

public class MyFileSourceAdapter extends RecyclerView.Adapter<MyFileSourceAdapter.FileSourceViewHolder> {

    private File[] mData;
    private OnItemClickListener mListener;
    private Activity mActivity;
    private Map<String, Integer> randomColor = new HashMap<>();

    public MyFileSourceAdapter(Activity context, File[] data) {
        mActivity = context;
        mData = data;
    }

    @Override
    public FileSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileSourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileSourceViewHolder holder, int position) {
        // The array is read by position, so it must not shrink between getItemCount and binding
        // without notify being called.
        final File file = mData[position];
        String name = file.getName();
        holder.tvFileTitle.setText(name);
        // Uses the file name as the path for the extension check; the icon rules are the same as
        // in the download list.
        holder.ivFileThump.setImageResource(setFileIcon(file, name));
        getFileSize(holder.tvFileSize, file);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(file);
                }
            }
        });
    }

    @NonNull
    private int setFileIcon(File f, String path) {
        // Directories get the folder icon and files are matched on the text after the last dot;
        // anything else keeps the default icon, e.g. "report.PDF" → "pdf" → the PDF icon.
        int dotIndex = path.lastIndexOf(".");
        int iconId = R.drawable.ic_file_default;
        if (f.isDirectory()) {
            iconId = R.drawable.ic_file_folder;
        } else if (f.isFile()) {
            if (dotIndex != -1) {
                switch (path.substring(dotIndex + 1).toLowerCase()) {
                    case "doc": //doc,docx
                    case "docx":
                        iconId = R.drawable.ic_file_word;
                        break;
                    case "xls": //excel
                    case "xlsx":
                        iconId = R.drawable.ic_file_excel;
                        break;
                    case "pdf": //pdf
                        iconId = R.drawable.ic_file_pdf;
                        break;
                    case "ppt": //ppt,pptx
                    case "pptx":
                        iconId = R.drawable.ic_file_ppt;
                        break;
                    case "jpg": //jpg
                    case "jpeg":
                        iconId = R.drawable.ic_file_jpg;
                        break;
                    case "png": //png
                        iconId = R.drawable.ic_file_png;
                        break;
                    case "mp4": //mp4
                        iconId = R.drawable.ic_file_mp4;
                        break;
                    case "rar": //rar,zip
                    case "zip":
                        iconId = R.drawable.ic_file_zip;
                        break;
                    case "psd": //psd
                        iconId = R.drawable.ic_file_psd;
                        break;
                    case "dwg": //dwg
                        iconId = R.drawable.ic_file_dwg;
                        break;
                    case "skp"://skp
                        iconId = R.drawable.ic_file_skp;
                        break;
                }
            }
        }
        return iconId;
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty instead of throwing.
        return mData == null ? 0 : mData.length;
    }

    /**
     * Replaces the whole array and redraws every row; nothing is compared with the old array.
     */
    public void notify(File[] data) {
        mData = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(File file);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    static class FileSourceViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFileThump;
        TextView tvFileTitle;
        TextView tvFileSize;

        FileSourceViewHolder(View view) {
            super(view);
            ivFileThump = (ImageView) view.findViewById(R.id.iv_file_thump);
            tvFileTitle = (TextView) view.findViewById(R.id.tv_file_name);
            tvFileSize = (TextView) view.findViewById(R.id.tv_file_size);
        }
    }

    private void getFileSize(TextView view, File file) {
        view.setText("正在计算...");
        // The tag records which file the text view is showing now, so a recycled view can turn
        // away a size result that arrives late.
        view.setTag(file);
        // A new thread starts for each bind, including rebinds of the same file.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String size = "";
                try {
                    // If the size lookup throws, size stays empty and the row is left with no size
                    // text.
                    long length = FileUtils.getSize(file.getAbsolutePath());
                    size = FileUtils.FormetFileSize(length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String finalSize = size;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Compares by identity: if the view was rebound to another File object
                        // meanwhile, this result is dropped so that row does not get the wrong
                        // size.
                        if (view.getTag() == file) {
                            view.setText(finalSize);
                        }
                    }
                });
            }
        }.start();
    }
}
