/*
 * Screen for writing a titled post with text and emoji and sending it through PostViewModel.
 * initData reads the launch parameters, builds a two-page emoji pager and wires the top bar. The
 * top bar's right button checks the title and content and hands a field map to the view model. A
 * tap on an emoji on either page inserts its name string at the cursor and pushes the name's
 * length onto needDelIndex, while the last cell of each grid acts as delete and can pop that
 * stack. Events from the view model open the image picker on the gallery or the camera.
 */
package com.dranemex.eduvideo.module_video.view.post;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.EmojiUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.VideoAcitivitySendQuestionOrPostBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.utils.glide.GlideEngine;
import com.dranemex.eduvideo.module_video.application.VideoModelFactory;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostActivity extends BaseActivity<VideoAcitivitySendQuestionOrPostBinding, PostViewModel> {

    /*** 表情图标数组 */
    private int[] expressionImages;

    /*** 表情图标对应的名称数组 */
    private String[] expressionImageNames;

    /*** 表情图标数组 */
    private int[] expressionImages1;

    /*** 表情图标对应的名称数组 */
    private String[] expressionImageNames1;

    private static final int REQUEST_CODE_CHOOSE = 1000;

    /**
     * Launch parameters from the "params" extra, or null when the activity is started without
     * them; in that case the right button sends nothing.
     */
    private OpenParamsBean mData;

    //存放viewpager中点所对应的view
    private ArrayList<GridView> mGridViews = new ArrayList<>();

    @Override
    public PostViewModel initViewModel() {
        // The factory gets a fresh PostModel, and ViewModelProvider scopes the view model to this
        // activity so it is kept across configuration changes.
        VideoModelFactory factory = VideoModelFactory.getInstance(getApplication(), new PostModel());
        //获取一个ActivityViewModel
        return new ViewModelProvider(this, factory).get(PostViewModel.class);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        //初始化根布局
        return R.layout.video_acitivity_send_question_or_post;
    }

    @Override
    public void initData() {
        // Extras are read before the top bar is wired, so mData is already set by the time the
        // right button can be tapped.
        if (getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                mData = (OpenParamsBean) bundle.getSerializable("params");
            }
        }

        initEmojiViewPager();
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {
                // The title is checked before the content, so when both are empty only the title
                // toast appears.
                String content = binding.ediContent.getText().toString();
                String title = binding.ediTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    viewModel.showToast("标题不能为空");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    viewModel.showToast("内容不能为空");
                    return;
                }
                // With no launch parameters nothing is sent, even when both fields pass the
                // checks.
                if (mData != null){
                    HashMap<String, String> saveMap = new HashMap<String, String>();
                    saveMap.put("lesson_id", mData.getLesson_id());
                    saveMap.put("section_id", mData.getSection_id());
                    saveMap.put("title", title);
                    saveMap.put("content", content);
                    // class_id is filled from the bean's other field.
                    saveMap.put("class_id", mData.getOther());
                    // The view model posts the map and closes this screen when the post succeeds.
                    viewModel.saveQa(saveMap);
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //选择照片
        viewModel.mUiObservable.choosePicEvent.observe(this, aBoolean -> {
            // Gallery picks come back through onActivityResult with request code 188, which must
            // match the case there.
            PictureSelector.create(PostActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setImageEngine(GlideEngine.createGlideEngine()).forResult(188);
        });
        //选择拍照
        viewModel.mUiObservable.chooseCameraEvent.observe(this, aBoolean -> {
            // A camera capture reports through this callback listener rather than through
            // onActivityResult.
            PictureSelector.create(PostActivity.this)
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {

                        }

                        @Override
                        public void onCancel() {

                        }

                    });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with RESULT_OK are handled, and codes 188 and 909 both read the
        // selected media list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    PictureSelector.obtainSelectorList(data);
                    break;
                case 909:
                    PictureSelector.obtainSelectorList(data);
                    break;
                default:
                    break;
            }
        }
    }

    /*** 初始化表情 */
    private void initEmojiViewPager() {
        // Page one uses the first icon and name arrays and page two the second; an icon's grid
        // position indexes its name in the matching name array.
        expressionImages = EmojiUtil.expressionImgs;
        expressionImageNames = EmojiUtil.expressionImgNames;

        expressionImages1 = EmojiUtil.expressionImgs1;
        expressionImageNames1 = EmojiUtil.expressionImgNames1;

        LayoutInflater inflater = LayoutInflater.from(this);

        // ViewPager 中的两页表情
        GridView gView1 = (GridView) inflater.inflate(R.layout.common_layout_emoji_grid, binding.facePager, false);
        GridView gView2 = (GridView) inflater.inflate(R.layout.common_layout_emoji_grid, binding.facePager, false);

        gView1.setAdapter(getEmojiAdapter(expressionImages));
        gView1.setOnItemClickListener((parent, view1, position, id) -> {

            String word = binding.ediContent.getText().toString();
            int index = binding.ediContent.getSelectionStart();
            // The last cell of the grid acts as delete. Example: a name of length 5 inserted so
            // the cursor ends at 12 pushes 5; a later delete with "}" before the cursor removes
            // characters 7 to 12 and pops 5, and any other case removes one character.
            if (position == expressionImages.length - 1) {
                // At the start of the text there is nothing to delete, and index - 1 would be out
                // of range.
                if (index < 1)
                    return;
                // 若光标前一个字符是}，则删除最近插入的表情字符串，否则只删除一位
                if (!TextUtils.isEmpty(word)) {
                    String lastStr = word.substring(index - 1, index);
                    // The top length must not exceed the cursor position, so the start of the
                    // delete range never falls below zero.
                    if ("}".equals(lastStr) && !needDelIndex.isEmpty()
                            && index >= needDelIndex.get(needDelIndex.size() - 1)) {
                        binding.ediContent.getText().delete(index - needDelIndex.get(needDelIndex.size() - 1), index);
                        needDelIndex.remove(needDelIndex.size() - 1);
                    } else {
                        binding.ediContent.getText().delete(index - 1, index);
                    }
                } else {
                    binding.ediContent.getText().delete(index - 1, index);
                }
            } else {
                // The length is pushed before the insert so that a later delete can remove the
                // whole name in one step.
                needDelIndex.add(expressionImageNames[position].length());
                binding.ediContent.getText().insert(index, expressionImageNames[position]);
            }
        });
        mGridViews.add(gView1);

        gView2.setAdapter(getEmojiAdapter(expressionImages1));
        gView2.setOnItemClickListener((parent, view1, position, id) -> {
            // Same rules as the first page with the same needDelIndex stack, so a delete on either
            // page can undo an insertion made from the other.
            int index = binding.ediContent.getSelectionStart();
            String word = binding.ediContent.getText().toString();
            if (position == expressionImageNames1.length - 1) {
                if (index < 1)
                    return;
                // 若光标前一个字符是}，则删除最近插入的表情字符串，否则只删除一位
                if (!TextUtils.isEmpty(word)) {
                    String lastStr = word.substring(index - 1, index);
                    if ("}".equals(lastStr) && !needDelIndex.isEmpty()
                            && index >= needDelIndex.get(needDelIndex.size() - 1)) {
                        binding.ediContent.getText().delete(index - needDelIndex.get(needDelIndex.size() - 1), index);
                        needDelIndex.remove(needDelIndex.size() - 1);
                    } else {
                        binding.ediContent.getText().delete(index - 1, index);
                    }
                } else {
                    binding.ediContent.getText().delete(index - 1, index);
                }
            } else {
                needDelIndex.add(expressionImageNames1[position].length());
                binding.ediContent.getText().insert(index, expressionImageNames1[position]);
            }

        });
        mGridViews.add(gView2);

        // 填充ViewPager的数据适配器
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the grid itself as the page key, so an identity check is
                // enough to match a view to its page.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                // The page count follows mGridViews, which already holds both grids when the
                // adapter is set.
                return mGridViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView(mGridViews.get(position));

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(mGridViews.get(position));

                // The grid added to the pager is also returned as the key that destroyItem and
                // isViewFromObject later receive.
                return mGridViews.get(position);
            }

        };

        binding.facePager.setAdapter(mPagerAdapter);

        binding.facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // There are only two dots: page 0 highlights the first dot, and any other page
                // highlights the second.
                if (arg0 == 0) {
                    binding.pageOne.setImageResource(R.drawable.common_round_dot_selected);
                    binding.pageTwo.setImageResource(R.drawable.common_round_dot_unselect);
                } else {
                    binding.pageTwo.setImageResource(R.drawable.common_round_dot_selected);
                    binding.pageOne.setImageResource(R.drawable.common_round_dot_unselect);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Stack of the lengths of inserted emoji names, newest last, shared by both grids and popped
     * only when a delete removes a whole name.
     */
    private ArrayList<Integer> needDelIndex = new ArrayList<>();

    /*** 根据表情图标数组生成GridView的适配器 */
    private SimpleAdapter getEmojiAdapter(int[] expressionImages) {
        // 每个表情生成一个Map[image]数据
        List<Map<String, Object>> data = new ArrayList<>();
        // Each icon becomes a one-entry map under "image", which SimpleAdapter binds to the
        // iv_emoji ImageView as a drawable resource, so grid positions match array indices.
        for (int expressionImage : expressionImages) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", expressionImage);
            data.add(map);
        }

        return new SimpleAdapter(this, data, R.layout.common_layout_publish_expression_item,
                new String[]{"image"}, new int[]{R.id.iv_emoji});
    }
}
