/*
 * Shows a swipeable full-screen pager over the shared Constants.photos list, lets the user mark
 * images, and hands the selection back to the caller. initData reads the start index, the limit,
 * the mode (type) and the selection list from the intent. initView then builds the pager, wires
 * the clicks and paints the toolbars. Page fragments and the page listener call back through
 * mHandler: what -1 fades the toolbars, MESSAGE_VIEW relabels the finish button and WEIBO_VIEW
 * re-syncs the select badge with the visible page. isSeleted and currentImageItem describe the
 * visible page, so checkSelected must refresh them after every page change.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.base.BaseHandler;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.mvp.fragment.ImageItemDetailFragmentMsg;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.view.HackyViewPager;
import com.dranemex.eduvideo.view.conversation.MessageAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 查看单张图片Fragment所显示的Activity 保存了查看的图片指针并显示具体图片所在的指针等
 */
public class ImageItemPagerActivity extends BaseActivity implements BaseHandler.BaseHandlerCallBack {

    /**
     * Bundle key under which onSaveInstanceState stores the current page, so a recreated activity
     * reopens on that page.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * These four values serve two roles: as the caller-supplied mode held in type, and as handler
     * message codes, where 1 relabels the finish button and 2 re-checks the select badge.
     */
    public final static int MESSAGE_VIEW = 1;
    public final static int WEIBO_VIEW = 2;
    public final static int PHOTO_VIEW = 3;
    public final static int BLOG_VIEW = 4;

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_SELECTED_IMAGE_URLS = "selected_image_urls";
    /**
     * Replaced in initData by the shared Constants.photos list, so the pager shows whatever that
     * list holds at that moment.
     */
    ArrayList<ImageItem> photos = new ArrayList<>();
    private int pagerPosition;
    @BindView(R.id.pager)
    HackyViewPager mPager;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.iv_select)
    TextView iv_select;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.bt_finish)
    TextView bt_finish;
    private AlphaAnimation mShowAction;
    /**
     * Overwritten in initData by the "max" extra; -1 there means no limit is shown on the button
     * or enforced by checkMax.
     */
    private int max = 9;
    private ImageItem currentImageItem;
    /**
     * True when the visible image's path appears in mSelectedImage; the select button toggles it
     * and checkSelected recomputes it.
     */
    private boolean isSeleted;
    /**
     * In MESSAGE_VIEW mode this becomes the same list object as MessageAdapter.mSelectedImage, so
     * every add or remove here is made to that list as well.
     */
    private List<ImageItem> mSelectedImage = new LinkedList<>();
    private int type = 1;
    /**
     * Handed to every page fragment so the fragment can post messages to this activity.
     */
    private Handler mHandler = new MyHandler(this);


    @Override
    public void handMessageCallBack(Message msg) {
        // -1 is not one of the type constants, so the toolbar toggle cannot be confused with the
        // relabel and re-check codes.
        switch (msg.what) {
            case -1: {
                if (rl_top.getVisibility() == View.VISIBLE) {
                    // One 100 ms fade instance is attached to all four views, so they fade
                    // together.
                    mShowAction = new AlphaAnimation(1.0f, 0.0f);
                    mShowAction.setDuration(100);
                    rl_top.setAnimation(mShowAction);
                    rl_bottom.setAnimation(mShowAction);
                    bt_finish.setAnimation(mShowAction);
                    iv_select.setAnimation(mShowAction);
                    bt_finish.setVisibility(View.INVISIBLE);
                    iv_select.setVisibility(View.INVISIBLE);
                    rl_top.setVisibility(View.INVISIBLE);
                    rl_bottom.setVisibility(View.INVISIBLE);
                } else {
                    mShowAction = new AlphaAnimation(0.0f, 1.0f);
                    mShowAction.setDuration(100);
                    rl_top.setAnimation(mShowAction);
                    rl_bottom.setAnimation(mShowAction);
                    bt_finish.setAnimation(mShowAction);
                    iv_select.setAnimation(mShowAction);
                    bt_finish.setVisibility(View.VISIBLE);
                    iv_select.setVisibility(View.VISIBLE);
                    rl_top.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                }
            }
            break;
            case MESSAGE_VIEW: {
                // MESSAGE_VIEW and WEIBO_VIEW always show a fixed cap of 9. PHOTO_VIEW and
                // BLOG_VIEW show max instead: 2 selected with max 6 gives "完成(2/6)", and with max
                // -1 just "完成(2)". This switch must stay in step with the same one in
                // initViewData.
                int size = mSelectedImage.size();
                switch (type) {
                    case MESSAGE_VIEW:
                        if (size == 0) {
                            bt_finish.setText("发送");
                        } else {
                            bt_finish.setText("发送(" + size + "/9)");
                        }
                        break;
                    case WEIBO_VIEW:
                        if (size == 0) {
                            bt_finish.setText("完成");
                        } else {
                            bt_finish.setText("完成(" + size + "/9)");
                        }
                        break;
                    case PHOTO_VIEW:
                        if (size == 0) {
                            bt_finish.setText("完成");
                        } else {
                            if (max != -1)
                                bt_finish.setText("完成(" + size + "/" + max + ")");
                            else
                                bt_finish.setText("完成(" + size + ")");
                        }
                        break;
                    case BLOG_VIEW:
                        if (size == 0) {
                            bt_finish.setText("确定");
                        } else {
                            if (max != -1)
                                bt_finish.setText("确定(" + size + "/" + max + ")");
                            else
                                bt_finish.setText("确定(" + size + ")");
                        }
                        break;
                }
            }
            break;
            case WEIBO_VIEW: {
                // Posted from onPageSelected, so the badge is recomputed after every swipe.
                checkSelected();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that none reach handMessageCallBack after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void checkSelected() {
        // Clears the flag first so that a page absent from the selection reads as unselected; the
        // refreshed currentImageItem is also what the finish button uses.
        isSeleted = false;
        currentImageItem = photos.get(mPager.getCurrentItem());
        String path = currentImageItem.getPhotoPath();
        for (int i = 0; i < mSelectedImage.size(); i++) {
            // Matching is by path, and the badge shows the match's 1-based position: if the
            // visible image is the second one selected, the badge shows "2".
            if (mSelectedImage.get(i).getPhotoPath().equals(path)) {
                iv_select.setBackgroundResource(R.drawable.msg_photo_selected);
                iv_select.setText(i + 1 + "");
                isSeleted = true;
                break;
            } else {
                iv_select.setText("");
                iv_select.setBackgroundResource(R.drawable.msg_photo_normal);
            }
        }
    }


    @Override
    protected BasePresenter getPresenter() {
        // No presenter; all of this screen's logic lives in the activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_item_pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page saved by an earlier instance replaces the intent's index; mPager must already be
        // bound when this runs.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live pager page rather than pagerPosition, because swiping never updates that
        // field.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }


    @Override
    protected void initData() {
        // Index of the first page to show; defaults to 0.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        photos = Constants.photos;
        max = getIntent().getIntExtra("max", -1);
        // Falls back to MESSAGE_VIEW when the caller gives no type.
        type = getIntent().getIntExtra("type", MESSAGE_VIEW);
        switch (type) {
            case MESSAGE_VIEW:
                // Takes the adapter's static list itself rather than a copy, which is why the
                // MESSAGE_VIEW finish path returns no extras.
                mSelectedImage = MessageAdapter.mSelectedImage;
                break;
            // The other three modes expect the caller to pass its current selection as an
            // ArrayList under EXTRA_SELECTED_IMAGE_URLS.
            case WEIBO_VIEW:
                mSelectedImage = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_SELECTED_IMAGE_URLS);//盛放选中图片
                break;
            case PHOTO_VIEW:
                mSelectedImage = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_SELECTED_IMAGE_URLS);//盛放选中图片
                break;
            case BLOG_VIEW:
                mSelectedImage = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_SELECTED_IMAGE_URLS);//盛放选中图片
                break;
        }
    }

    @Override
    protected void initView() {
        initViewPager();
        initEvent();
        initViewData();
    }

    @Override
    public void onBackPressed() {
        // Modes other than MESSAGE_VIEW return the selection under "selected" even on back, but
        // without the "complete" flag that the finish button adds. MESSAGE_VIEW cancels, because
        // its selection already lives in the shared list.
        if (type != MESSAGE_VIEW) {
            Intent intent = new Intent();
            // Copies the selection into a fresh ArrayList so that the extra is a serializable list
            // separate from mSelectedImage.
            ArrayList<ImageItem> mArrSelectedImg = new ArrayList<>();
            for (int i = 0; i < mSelectedImage.size(); i++) {
                mArrSelectedImg.add(mSelectedImage.get(i));
            }
            intent.putExtra("selected", mArrSelectedImg);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        // 结束当前Activity
        finish();
    }

    private void initViewData() {
        // Both toolbars start visible; each -1 message then flips them.
        rl_top.setVisibility(View.VISIBLE);
        rl_bottom.setVisibility(View.VISIBLE);
        int size = mSelectedImage.size();
        switch (type) {
            case MESSAGE_VIEW:
                if (size == 0) {
                    bt_finish.setText("发送");
                } else {
                    bt_finish.setText("发送(" + size + "/9)");
                }
                break;
            case WEIBO_VIEW:
                if (size == 0) {
                    bt_finish.setText("完成");
                } else {
                    bt_finish.setText("完成(" + size + "/9)");
                }
                break;
            case PHOTO_VIEW:
                if (size == 0) {
                    bt_finish.setText("完成");
                } else {
                    if (max != -1)
                        bt_finish.setText("完成(" + size + "/" + max + ")");
                    else
                        bt_finish.setText("完成(" + size + ")");
                }
                break;
            case BLOG_VIEW:
                if (size == 0) {
                    bt_finish.setText("确定");
                } else {
                    if (max != -1)
                        bt_finish.setText("确定(" + size + "/" + max + ")");
                    else
                        bt_finish.setText("确定(" + size + ")");
                }
                break;
        }
        // Sets the select badge for the page shown at start.
        checkSelected();
    }

    private void initEvent() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n;
                currentImageItem = photos.get(mPager.getCurrentItem());
                // Deselecting clears the item's takePhoto flag and removes only the first entry
                // with the same path. Selecting appends the item, so the badge shows the new size,
                // which equals the item's 1-based position.
                if (isSeleted) {
                    currentImageItem.setTakePhoto(false);
                    for (n = 0; n < mSelectedImage.size(); n++) {
                        if (TextUtils.equals(currentImageItem.getPhotoPath(), mSelectedImage.get(n).getPhotoPath())) {
                            mSelectedImage.remove(n);
                            break;
                        }
                    }
                    iv_select.setText("");
                    iv_select.setBackgroundResource(R.drawable.msg_photo_normal);
                } else {
                    // With 0 the check blocks an add once the selection is already at the cap: 9
                    // selected in MESSAGE_VIEW gives 9 > 8, a toast, and no change.
                    if (checkMax(0))
                        return;
                    currentImageItem.setTakePhoto(true);
                    mSelectedImage.add(currentImageItem);
                    iv_select.setText(String.valueOf(mSelectedImage.size()));
                    iv_select.setBackgroundResource(R.drawable.msg_photo_selected);
                }
                // Reached only after a change was made; the early return above leaves the flag
                // untouched.
                isSeleted = !isSeleted;
                // Relabels the finish button through the handler.
                mHandler.sendEmptyMessage(MESSAGE_VIEW);
            }
        });

        bt_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With 1 a selection exactly at the cap passes and only one above it is blocked: 9
                // in MESSAGE_VIEW passes, because 9 > 9 is false.
                if (checkMax(1))
                    return;
                if (type != MESSAGE_VIEW) {// 提供微博，活动等所选择的图片
                    // If nothing is selected, finishing returns the visible image.
                    if (!isSeleted && mSelectedImage.size() == 0) {
                        // currentImageItem is whatever checkSelected last stored for the visible
                        // page.
                        mSelectedImage.add(currentImageItem);
                    }
                    ArrayList<ImageItem> mArrSelImage = new ArrayList<>();
                    mArrSelImage.addAll(mSelectedImage);
                    Intent intent = new Intent();
                    // Marks a confirmed choice, which tells this result apart from the back-press
                    // result that carries no "complete" extra.
                    intent.putExtra("complete", true);
                    intent.putExtra("selected", mArrSelImage);
                    setResult(Activity.RESULT_OK, intent);
                } else {//消息
                    // In MESSAGE_VIEW the visible image goes straight into the shared list, so the
                    // result carries no extras.
                    if (mSelectedImage.size() == 0) {
                        currentImageItem = photos.get(mPager.getCurrentItem());
                        mSelectedImage.add(currentImageItem);
                    }
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });
    }

    /**
     * 检查已选图片数量是否超过上限，超过时给出提示
     *
     * @param leftCount 判断时额外允许的数量
     * @return 超过上限时为 true
     */
    private boolean checkMax(int leftCount) {
        // PHOTO_VIEW is never capped here, and BLOG_VIEW only when max is not -1. With max 3,
        // BLOG_VIEW refuses a fourth selection, because 3 > 3 - 1 + 0.
        if ((type == MESSAGE_VIEW || type == WEIBO_VIEW) && mSelectedImage.size() > 9 - 1 + leftCount) {
            showToast("图片不能超过9张");
            return true;
        }
        if ((type == BLOG_VIEW) && (max != -1) && mSelectedImage.size() > max - 1 + leftCount) {
            showToast("图片不能超过" + max + "张");
            return true;
        }
        return false;
    }

    public void initViewPager() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), photos);
        mPager.setAdapter(adapter);
        // The indicator starts at page 1 with the adapter's total; onPageSelected rewrites it
        // after each swipe.
        String text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                String text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
                // The selection re-check is posted to the handler, so it runs on a later pass of
                // the message loop rather than inside this callback.
                mHandler.sendEmptyMessage(WEIBO_VIEW);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * A state adapter destroys off-screen page fragments and keeps only their saved state.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<ImageItem> photos;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<ImageItem> photos) {
            super(fm);
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of an exception.
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageItem item = photos.get(position);
            // Each fragment receives the activity's handler so it can post messages back.
            return ImageItemDetailFragmentMsg.newInstance(mHandler, item);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ImageItemDetailFragmentMsg) object).cancelWork();
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Static, so the handler holds no hidden reference to the outer activity; the activity is
     * passed to BaseHandler explicitly.
     */
    private static class MyHandler extends BaseHandler<ImageItemPagerActivity> {

        public MyHandler(ImageItemPagerActivity imageItemPagerActivity) {
            super(imageItemPagerActivity);
        }
    }

}
