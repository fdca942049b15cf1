/*
 * Browses a directory tree, showing one directory per fragment instance. initData builds a
 * FileManager from the "path" argument, and initView uses it to fill the list and header, so it
 * depends on initData having run. Clicking an item asks FileManager.next whether it is a directory
 * or a file. A directory opens in a new instance of this fragment through the self navigation
 * action. A file is opened with FileManager.open, and a progress dialog reports the work while it
 * runs.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.adapter.MyFileSourceAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpFragment;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.FileManager;

import java.io.File;

/**
 * 我的资料
 */

public class MyFileSourceFragment extends BaseMvpFragment implements MyFileSourceAdapter.OnItemClickListener {

    @BindView(R.id.iv_file_thump)
    ImageView ivFileThump;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.file_header)
    RelativeLayout fileHeader;
    @BindView(R.id.file_list)
    RecyclerView fileList;
    private FileManager mFileManager;
    private MyFileSourceAdapter mAdapter;


    /**
     * Stored so the back button and directory navigation can look up the NavController.
     */
    private View view;

    /**
     * Builds the argument Bundle under the key "path", which initData reads back.
     */
    public static Bundle newIntent(Context context, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_file_source;
    }


    @Override
    protected BasePresenter getPresenter() {
        // No presenter; all work goes through FileManager.
        return null;
    }


    @Override
    protected void initData() {
        // Expects arguments built by newIntent.
        String path = getArguments().getString("path");
        mFileManager = new FileManager(path);
    }

    @Override
    protected void resumeInit(View root, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        ((TextView)view.findViewById(R.id.tv_title)).setText(getString(R.string.myFileSourceFragment));
        this.view = view;
        mAdapter = new MyFileSourceAdapter(getActivity(), mFileManager.getFiles());
        fileList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 1 px space between rows.
        fileList.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(1));
        fileList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The header always uses the folder icon together with the current directory's name.
        notifyHeader(mFileManager.getCurrentFile());
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored view, because the listener's own View parameter is the back
                // button.
                Navigation.findNavController(MyFileSourceFragment.this.view).navigateUp();
            }
        });
    }

    private void notifyHeader(File file) {
        ivFileThump.setImageResource(R.drawable.ic_file_folder);
        tvFileName.setText(file.getName());
    }


    private void notifyList(File[] files) {
        mAdapter.notify(files);
    }


    /**
     * 文件被点击的回调方法实现
     */
    @Override
    public void onItemClick(final File file) {
        mFileManager.next(file, new FileManager.FileResultCallback() {
            @Override
            public void directory(File[] files) {
                // mFileManager.back() runs before navigating. The child directory is then shown by
                // a new fragment instance carrying the clicked path, and this instance stays on
                // the back stack.
                mFileManager.back();
                Navigation.findNavController(view).navigate(R.id.action_myFileSourceFragment_self,
                        newIntent(getContext(), file.getAbsolutePath()));
            }

            @Override
            public void file(File file) {
                openFile(file);
            }

            // Failures from next are ignored, so nothing is shown to the user.
            @Override
            public void exception() {

            }
        });
    }
    //打开预览文件(zip)并处理
    private void openFile(File file) {
        // The dialog is created lazily, on the first executing call with start set to true.
        // complete and error both dismiss it if it exists.
        mFileManager.open(getContext(), file, new FileManager.FileOpenCallback() {
            private ProgressDialog dialog;
            @Override
            public void executing(boolean start, long total, long current) {
                if (start) {
                    if (dialog == null) {
                        dialog = new ProgressDialog(getContext());
                        dialog.setTitle("正在解压。。。");
                        dialog.setMax(100);
                        dialog.show();
                    }
                    // The value is a percentage; for example, current 512 of total 2048 gives 25.
                    dialog.setProgress((int) (1.0f * current / total * 100));
                }
            }

            @Override
            public void complete(boolean success, String path) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void error(Exception e) {
                // A fallback message is used when no exception object is supplied.
                String msg = e != null ? e.getMessage() : "暂不支持文件类型";
                if (dialog != null) {
                    dialog.dismiss();
                }
                showToast(msg);
            }
        });
    }


}
