/*
 * Lists the photo folders passed in as "photo_dirs" under a header row for all photos, and returns
 * the user's choice to PhotoGalleryActivity. The header's count is the sum of the folder counts. A
 * folder tap returns its PhotoDirEntity under "photoDirEntitie", the header returns the string
 * under "photoAll", and back finishes with no result.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PhotoDirEntity;
import com.dranemex.eduvideo.mvp.adapter.PhotoGalleryDirectoryListAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.ArrayList;

public class PhotoGalleryDirectoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.rlv_photo_dir_list)
    RecyclerView rlv_photo_dir_list;
    @BindView(R.id.tv_back)
    TextView mTv_back;
    /**
     * getParcelableArrayListExtra gives null if the launching intent lacks "photo_dirs".
     */
    private ArrayList<PhotoDirEntity> photoDirEntities;

    @Override
    protected void initData() {
        //获取传过来的专辑数据集
        photoDirEntities = getIntent().getParcelableArrayListExtra("photo_dirs");
    }

    @Override
    protected void initView() {
        mTv_back.setOnClickListener(this);
        //总数目
        int totalNums = 0;
        //累计所有目录的图片数
        for (int i = 0; i < photoDirEntities.size(); i++) {
            // Counts arrive as strings, so folders with "2" and "1" give a total of 3; a
            // non-numeric count would throw NumberFormatException.
            totalNums += Integer.parseInt(photoDirEntities.get(i).getImageDirNums());
        }
        //创建图片目录适配器
        PhotoGalleryDirectoryListAdapter adapter = new PhotoGalleryDirectoryListAdapter(R.layout.item_photo_gallery_dir, photoDirEntities);
        //给图片目录添加【所有照片】 和数目
        View view = LayoutInflater.from(this).inflate(R.layout.item_photo_gallery_dir, null);
        ImageView iv_dir = view.findViewById(R.id.iv_dir);
        TextView tv_dir_name = view.findViewById(R.id.tv_dir_name);
        TextView tv_dir_nums = view.findViewById(R.id.tv_dir_nums);
        LinearLayout ll_item_all = view.findViewById(R.id.ll_item_all);
        // Header clicks reach onClick rather than onItemClick, so ll_item_all has its own case
        // there.
        ll_item_all.setOnClickListener(this);
        if (!photoDirEntities.isEmpty()) {
            // The header's cover is the first folder's cover; with no folders it stays blank.
            ZLImageLoader.getInstance().displayImage(this, photoDirEntities.get(0).getFristImagePath(), iv_dir);
        }
        tv_dir_name.setText("所有照片");
        tv_dir_nums.setText(totalNums + "");

        adapter.addHeaderView(view);
        //设置对齐
        rlv_photo_dir_list.setLayoutManager(new LinearLayoutManager(PhotoGalleryDirectoryActivity.this));
        rlv_photo_dir_list.setAdapter(adapter);
        //设置item的监听
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reuses the launching intent as the result, so its "photo_dirs" extra travels back too.
        Intent intent = getIntent();
        //将选中的专辑对象直接传到 相册界面 相册界面进行显示展示
        intent.putExtra("photoDirEntitie", photoDirEntities.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_directory;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_all:
                //获取所有照片
                Intent intent = getIntent();
                intent.putExtra("photoAll", "所有照片");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Back sets no result; PhotoGalleryActivity ignores results that are not RESULT_OK.
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
