/*
 * Lists a directory taken from the download record passed in as "params", lets the user step into
 * subfolders and back up, and hands other files to an outside app to view. initParam reads the
 * record. initData then pushes the root path onto mPathList, fills mItemData through setData, and
 * connects the adapter and click handler. Each tap on a folder pushes or pops mPathList, rebuilds
 * mItemData through setData and then calls notifyDataSetChanged, so the stack top and the listed
 * rows stay in step.
 */
package com.dranemex.eduvideo.mine.view.download.data.folder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivityFolderBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.view.download.data.folder.adapter.FolderAdapter;
import com.dranemex.eduvideo.mine.view.download.data.folder.adapter.FolderBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderActivity extends BaseActivity<MineActivityFolderBinding, FolderViewModel> {
    private FolderAdapter mFolderAdapter;
    private List<FolderBean> mItemData = new ArrayList<>();//recyclerView 列表加载的数据

    /**
     * Root directory; setData lists it when given null or when the stack holds only this entry.
     */
    private String unZipPath;//解压根目录
    /**
     * Stack of visited directories, with the root at index 0 and the directory on screen at the
     * end.
     */
    private List<String> mPathList = new ArrayList<>();//目录路径信息
    /**
     * Stays null when the intent has no "params" extra, in which case initData sets up nothing.
     */
    MyDownFileBean mData;


    @Override
    public FolderViewModel initViewModel() {
        return new ViewModelProvider(this).get(FolderViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    mData = (MyDownFileBean) bundle.getSerializable("params");
                }
            }
        }

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_folder;
    }

    @Override
    public void initData() {
        if (mData != null) {
            if (!TextUtils.isEmpty(mData.getUnZipPath())) {
                unZipPath = mData.getUnZipPath();
                mItemData.clear();
                // The root is pushed before the first setData so the stack has one entry and no
                // "..." row is added at the top level.
                mPathList.add(unZipPath);
                setData(null);
                mFolderAdapter = new FolderAdapter(R.layout.mine_item_folder_layout);
                mFolderAdapter.setNewData(mItemData);
                binding.recyclerView.setAdapter(mFolderAdapter);
                mFolderAdapter.setOnItemClickListener((adapter, view, position) -> {
                    FolderBean data = mItemData.get(position);
                    if (FileUtils.isDir(data.getFile_path())) {
                        // The "..." row only ever sits at position 0 of a subfolder listing, and
                        // its path is the current folder, so isDir is true for it. Example: with
                        // stack [root, root/a, root/a/b], tapping it pops to [root, root/a] and
                        // lists root/a; popping back to [root] lists the root without a "..." row.
                        if (position == 0 && TextUtils.equals(data.getFile_name(), "...")) {
                            mPathList.remove(mPathList.size() - 1);
                            setData(mPathList.get(mPathList.size() - 1));
                        } else {
                            // Pushing first makes the stack longer than one, which is what makes
                            // setData put the "..." row above the child's entries.
                            mPathList.add(data.getFile_path());
                            setData(data.getFile_path());
                        }
                        mFolderAdapter.notifyDataSetChanged();

                    } else {
                        getOpenAssignFolderIntentByPath(FileUtils.getFileByPath(data.getFile_path()));
                    }
                });
                binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
                    @Override
                    public void onClickRightButton() {
                    }

                    @Override
                    public void onClickLeftButton() {
                        finish();
                    }
                });
            }
        }

    }

    /**
     * Rebuilds mItemData in place for path, or for the root when path is null or the stack has a
     * single entry, adding a "..." back row only in the first case.
     */
    private void setData(String path) {
        try {
            List<File> files;
            mItemData.clear();
            if (path != null && mPathList.size() > 1) {
                FolderBean data = new FolderBean();
                data.setFile_name("...");
                data.setFile_type("folder");
                data.setFile_path(path);
                mItemData.add(data);
                files = FileUtils.listFilesInDir(path);
            } else {
                files = FileUtils.listFilesInDir(unZipPath);
            }
            for (File file : files) {
                FolderBean fModal = new FolderBean();
                String fileType;
                if (FileUtils.isDir(file)) {
                    fileType = "folder";

                } else {
                    String[] split = Uri.fromFile(file).toString().split("\\.");
                    if (split.length >= 2) {
                        //判断文件类型，取文件名后面的后缀名
                        fileType = split[split.length - 1];
                    } else {
                        // Reached only when the URI holds no dot at all; if MimeTypeMap finds no
                        // extension either, the type becomes "other".
                        if (!TextUtils.isEmpty(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()))) {
                            fileType = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                        } else {
                            fileType = "other";
                        }
                    }

                }
                // An empty type is shown as a folder row and flagged with setFolder(true).
                if (TextUtils.isEmpty(fileType)) {
                    fModal.setFile_type("folder");
                    fModal.setFolder(true);
                } else {
                    fModal.setFile_type(fileType);
                }
                fModal.setFile_name(file.getName());
                fModal.setFile_path(file.getAbsolutePath());


                mItemData.add(fModal);
                Logger.v(fModal.toString());
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 跳转手机其他程序打开
     */
    private void getOpenAssignFolderIntentByPath(File file) {
        Logger.v("path:" + file.getPath());
        if (!file.exists()) {
            return;
        }
        // The action set here is replaced by ACTION_VIEW two lines below, so a view intent is what
        // gets sent.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //访问内容提供者的权限 开关
        try {
            // setFlags replaces the flags set so far, so from here the intent carries only the
            // read-permission grant the viewing app needs for the URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            // For an extension MimeTypeMap does not know, the MIME type is null and the intent
            // goes out without a type.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setDataAndType(UriUtils.file2Uri(file), mimeType);
            startActivity(intent);

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            ToastUtils.showLong("打开失败，文件目录：" + file.getPath());
        }
    }
}
