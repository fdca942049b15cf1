/*
 * Lists the photo directories passed in the arguments, under an extra header row for all photos,
 * and records the user's choice in the fragment's own argument Bundle before navigating up.
 * initData reads the "photo_dirs" list. initView then uses that list to total the counts, fill the
 * header and build the adapter, so it must run after initData. Picking a directory stores it under
 * "photoDirEntitie". The header row stores "photoAll", and back only navigates up.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PhotoDirEntity;
import com.dranemex.eduvideo.mvp.adapter.PhotoGalleryDirectoryListAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.ArrayList;

/**
 * 照片专辑文件夹
 **/
public class PhotoGalleryDirectoryFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private View view;
    @BindView(R.id.rlv_photo_dir_list)
    RecyclerView rlv_photo_dir_list;
    @BindView(R.id.tv_back)
    TextView  mTv_back;
    /**
     * Same list backs the adapter, so click positions index straight into it.
     */
    private ArrayList<PhotoDirEntity> photoDirEntities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_directory;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The arguments must contain "photo_dirs"; without it the list is null and initView fails
        // at size().
        photoDirEntities=getArguments().getParcelableArrayList("photo_dirs");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        this.view=view;
        mTv_back.setOnClickListener(this);
        // Sums each directory's count, parsed from a string: counts "12" and "30" give 42; a
        // non-numeric count makes parseInt throw NumberFormatException.
        int photoAllDirNum=0;//所有照片的数量
        for (int i = 0; i < photoDirEntities.size(); i++) {
            photoAllDirNum+=Integer.parseInt(photoDirEntities.get(i).getImageDirNums());
        }
        PhotoGalleryDirectoryListAdapter adapter=new PhotoGalleryDirectoryListAdapter(R.layout.item_photo_gallery_dir,photoDirEntities);
        // The header reuses the row layout, inflated with no parent, so it looks like a directory
        // row without being an adapter item.
        View header= LayoutInflater.from(getContext()).inflate(R.layout.item_photo_gallery_dir,null);
        ImageView    iv_dir                = header.findViewById(R.id.iv_dir);
        TextView     tv_dir_name           = header.findViewById(R.id.tv_dir_name);
        TextView     tv_dir_nums           = header.findViewById(R.id.tv_dir_nums);
        LinearLayout ll_item_all           = header.findViewById(R.id.ll_item_all);
        // Header clicks come through onClick via the ll_item_all id, since the item click listener
        // does not cover header views.
        ll_item_all.setOnClickListener(this);
        // Thumbnail comes from the first directory, so the list must hold at least one entry or
        // get(0) throws.
        ZLImageLoader.getInstance().displayImage(getContext(),photoDirEntities.get(0).getFristImagePath(),iv_dir);
        tv_dir_name.setText("所有照片");
        tv_dir_nums.setText(photoAllDirNum+"");
        adapter.addHeaderView(header);

        rlv_photo_dir_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv_photo_dir_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The directory is put into the same Bundle instance the fragment already holds, then set
        // back as its arguments.
        Bundle bundle= getArguments();
        bundle.putParcelable("photoDirEntitie",photoDirEntities.get(position));
        setArguments(bundle);
        // Navigation controller is looked up from the clicked row's view, which must be inside a
        // navigation host.
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.tv_back:
                Navigation.findNavController(v).navigateUp();
                break;
            case  R.id.ll_item_all:
                // Header choice is written as a string marker into the argument Bundle, with no
                // directory entity attached.
                Bundle bundle= getArguments();
                bundle.putString("photoAll","所有照片");
                Navigation.findNavController(v).navigateUp();
                break;
        }
    }
}
