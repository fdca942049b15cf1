/*
 * Survey screen with six score sliders, a close button and a text box fed by a two-page emoji
 * panel. Each slider routes its onSeeking events through setSeekBar. setSeekBar rewrites the
 * indicator label and swaps the thumb face for the current score. Tapping an emoji cell inserts
 * that emoji's name text at the cursor. The last cell on each page acts as backspace. needDelIndex
 * records each inserted name length so that backspace can remove a whole emoji token at once.
 */
package com.dranemex.eduvideo.main.ui.investigate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.EmojiUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MainActivityInvestigateLayoutBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.main.application.MainViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestigationActivity extends BaseActivity<MainActivityInvestigateLayoutBinding,
        InvestigationViewModel> {

    /**
     * Image ids and names are index-aligned, so grid cell i shows image i and inserts name i.
     */
    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    /**
     * ViewPager pages in display order; index 0 is the first emoji page.
     */
    private ArrayList<GridView> mGridViews = new ArrayList<>();
    /**
     * Stack of emoji name lengths in insertion order, shared by both pages and popped when
     * backspace removes a whole token.
     */
    private ArrayList<Integer> needDelIndex = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_activity_investigate_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * @return viewModel实例
     */
    @Override
    public InvestigationViewModel initViewModel() {
        //使用自定义的ViewModelFactory创建ViewModel的构造函数
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), new
                InvestigationModel());
        //创建ViewModel
        return new ViewModelProvider(this, factory).get(InvestigationViewModel.class);
    }

    @Override
    public void initData() {
        initEmojiViewPager();
        // All six sliders react only while dragging; the start and stop touch callbacks do
        // nothing.
        binding.seekDaYi.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                setSeekBar(seekParams, binding.seekDaYi);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        binding.seekFriend.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                setSeekBar(seekParams, binding.seekFriend);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        binding.seekLive.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                setSeekBar(seekParams, binding.seekLive);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        binding.seekVideo.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                setSeekBar(seekParams, binding.seekVideo);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        binding.seekTeacher.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                setSeekBar(seekParams, binding.seekTeacher);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        binding.seekZuoYe.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                setSeekBar(seekParams, binding.seekZuoYe);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // The left top-bar button closes the screen; the right button does nothing.
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {

            }
        });


    }

    /**
     * Shows the score as "N分" in the slider's indicator, but shows progress 0 or 1 as "1分", so no
     * score below 1 is displayed. Example: progress 0 gives "1分" with the ku_qi thumb, and
     * progress 4 gives "4分" with the bei_shang thumb. Progress above 10 changes the label but
     * leaves the thumb as it was.
     */
    private void setSeekBar(SeekParams seekParams, IndicatorSeekBar seekBar) {
        // The indicator's content view must contain a TextView with id tv_indicator.
        TextView indicatorTextView = (TextView) seekBar.getIndicator().getContentView().findViewById(R.id.tv_indicator);
        if (seekParams.progress <= 1) {
            indicatorTextView.setText("1" + "分");
        } else {
            indicatorTextView.setText(seekParams.progress + "分");
        }
        // Thumb bands by progress: 0–2, 3–5, 6–9, and exactly 10.
        if (seekParams.progress < 3)
            seekBar.setThumbDrawable(ContextCompat.getDrawable(this, R.drawable.ku_qi));
        else if (seekParams.progress < 6)
            seekBar.setThumbDrawable(ContextCompat.getDrawable(this, R.drawable.bei_shang));
        else if (seekParams.progress < 10)
            seekBar.setThumbDrawable(ContextCompat.getDrawable(this, R.drawable.kai_xin));
        else if (seekParams.progress == 10)
            seekBar.setThumbDrawable(ContextCompat.getDrawable(this, R.drawable.dian_zan));
    }

    //初始化表情viewpager
    private void initEmojiViewPager() {
        expressionImages = EmojiUtil.expressionImgs;
        expressionImageNames = EmojiUtil.expressionImgNames;
        expressionImages1 = EmojiUtil.expressionImgs1;
        expressionImageNames1 = EmojiUtil.expressionImgNames1;

        // The grids are inflated with the pager as parent only for layout params; instantiateItem
        // attaches them later.
        GridView view0 = (GridView) LayoutInflater.from(this).inflate(R.layout.common_layout_emoji_grid,
                binding.facePager, false);
        GridView view1 = (GridView) LayoutInflater.from(this).inflate(R.layout.common_layout_emoji_grid, binding
                .facePager, false);


        view0.setAdapter(getEmojiAdapter(expressionImages));
        view0.setOnItemClickListener((adapterView, view, i, l) -> {

            String beforeName = binding.ediContent.getText().toString();
            // The insertion and deletion point is the selection start.
            int cursor = binding.ediContent.getSelectionStart();

            // Without this guard, substring(cursor - 1, cursor) below would fail at cursor 0 or
            // less.
            if (i == (expressionImages.length - 1)) {  // 如果点击了最后一个回退按钮,则调用删除键事件
                if (cursor < 1) {  // 如果表情正巧在第一个
                    return;
                } // 否则走正常流程,删除前一个字符
                if (beforeName != null) { // 如果不为空,需要判断需要删除几个字符
                    // The single character just before the cursor.
                    String lastFourStr = beforeName.substring(cursor - 1, cursor);
                    // 光标前为"}"时按最后插入的表情长度删除
                    if ("}".equals(lastFourStr) && !needDelIndex.isEmpty()
                            && cursor >= needDelIndex.get(needDelIndex.size() - 1)) {
                        // Removes as many characters as the most recently inserted name had.
                        // Example: a last insert of length 5 with the cursor at 12 deletes
                        // characters 7 to 12 and pops that length. The cursor check keeps the
                        // start index from going negative.
                        binding.ediContent.getText().delete(cursor - needDelIndex.get(needDelIndex.size() - 1), cursor);
                        needDelIndex.remove(needDelIndex.size() - 1);
                    } else {
                        // A plain one-character delete leaves the stack untouched.
                        binding.ediContent.getText().delete(cursor - 1, cursor);

                    }
                } else {
                    binding.ediContent.getText().delete(cursor - 1, cursor);
                }
            } else {
                // The length is pushed before the insert, so the stack matches the number of emoji
                // insertions.
                needDelIndex.add(expressionImageNames[i].length());
                binding.ediContent.getText().insert(cursor, expressionImageNames[i]);
            }
        });

        mGridViews.add(view0);

        view1.setAdapter(getEmojiAdapter(expressionImages1));
        // Mirrors the first page's handler, using the second name array and the same shared stack.
        view1.setOnItemClickListener((adapterView, view, i, l) -> {
            int cursor = binding.ediContent.getSelectionStart();// 光标所在的位置插入
            String beforeName = binding.ediContent.getText().toString();
            if (i == (expressionImageNames1.length - 1)) {  // 如果点击了最后一个回退按钮,则调用删除键事件
                if (cursor < 1) {  // 如果表情正巧在第一个
                    return;
                }
                // 否则走正常流程,删除前一个字符
                if (beforeName != null) { // 如果不为空,需要判断需要删除几个字符
                    String lastFourStr = beforeName.substring(cursor - 1, cursor);
                    // 光标前为"}"时按最后插入的表情长度删除
                    if ("}".equals(lastFourStr) && !needDelIndex.isEmpty()
                            && cursor >= needDelIndex.get(needDelIndex.size() - 1)) {
                        binding.ediContent.getText().delete(cursor - needDelIndex.get(needDelIndex.size() - 1), cursor);
                        needDelIndex.remove(needDelIndex.size() - 1);
                    } else {
                        binding.ediContent.getText().delete(cursor - 1, cursor);

                    }
                } else {
                    binding.ediContent.getText().delete(cursor - 1, cursor);
                }
            } else {
                needDelIndex.add(expressionImageNames1[i].length());
                binding.ediContent.getText().insert(cursor, expressionImageNames1[i]);
            }
        });
        mGridViews.add(view1);

        // Serves the fixed list of grids. isViewFromObject compares by identity because
        // instantiateItem returns the grid view itself.
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mGridViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view stays in mGridViews, so it can be added again when its page comes back.
                container.removeView(mGridViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mGridViews.get(position));
                return mGridViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        binding.facePager.setAdapter(mPagerAdapter);
        //设置页卡切换监听事件
        binding.facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // With two pages, any position other than 0 highlights the second dot.
            @Override
            public void onPageSelected(int position) {
                // 在选择表情的界面时
                if (position == 0) {
                    binding.pageOne.setImageResource(R.drawable.common_round_dot_selected);
                    binding.pageTwo.setImageResource(R.drawable.common_round_dot_unselect);
                } else {
                    binding.pageTwo.setImageResource(R.drawable.common_round_dot_selected);
                    binding.pageOne.setImageResource(R.drawable.common_round_dot_unselect);
                }
            }
        });
    }

    // 表情显示数据获取
    private SimpleAdapter getEmojiAdapter(int[] image) {
        // Builds one map per image id under key "image", which SimpleAdapter binds into iv_emoji.
        // Order is kept, so grid position i matches array index i, as the click handlers expect.
        List<Map<String, Object>> emojiList = new ArrayList<>();
        for (int item : image) {
            Map<String, Object> mEmoji = new HashMap<>();
            mEmoji.put("image", item);
            emojiList.add(mEmoji);
        }

        return new SimpleAdapter(this, emojiList, R.layout.common_layout_publish_expression_item,
                new String[]{"image"}, new int[]{R.id.iv_emoji});
    }
}
