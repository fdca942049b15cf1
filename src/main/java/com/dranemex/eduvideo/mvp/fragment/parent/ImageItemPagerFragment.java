/*
 * Shows the images of the shared Constants.photos list in a swipeable pager and lets the user pick
 * or unpick the image on screen, keeping the picks in mSelectedImage. Each page fragment is given
 * mHandler. Message 1 refreshes the count on the finish button, message 2 syncs the pick badge
 * with the current page, and message -1 fades the top and bottom bars in or out. The type argument
 * decides where the pick list comes from, the button wording and which caps checkMax enforces. The
 * back and finish buttons both write into the shared MainActivity.resultBundle before navigating
 * up.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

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

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.base.BaseHandler;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.ImageItemDetailFragmentMsg;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.view.HackyViewPager;
import com.dranemex.eduvideo.view.conversation.MessageAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageItemPagerFragment extends BaseFragment implements BaseHandler.BaseHandlerCallBack {
    /**
     * Bundle key under which onSaveInstanceState stores the index of the page on screen.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_SELECTED_IMAGE_URLS = "selected_image_urls";
    /**
     * Caller context codes read from the "type" argument. MESSAGE_VIEW and WEIBO_VIEW are capped
     * at a fixed 9, while PHOTO_VIEW and BLOG_VIEW show max in their labels.
     */
    public static final int MESSAGE_VIEW = 1;
    public static final int WEIBO_VIEW = 2;
    public static final int PHOTO_VIEW = 3;
    public static final int BLOG_VIEW = 4;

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

    /**
     * Replaced in initData by Constants.photos itself, so setTakePhoto calls here change the same
     * ImageItem objects other holders of that list see.
     */
    ArrayList<ImageItem> photos = new ArrayList<>();
    /**
     * Overwritten from the "max" argument, which defaults to -1. A value of -1 drops the "/max"
     * part of the labels and turns off the BLOG_VIEW cap in checkMax.
     */
    private int max = 9;
    private int pagerPosition;
    private List<ImageItem> mSelectedImage = new LinkedList<>();
    private int type=1;
    /**
     * True when the current page's image path matches an entry in mSelectedImage. checkSelected
     * sets it and the select click flips it.
     */
    private boolean isSeleted;
    /**
     * Image of the current page as last read by checkSelected or the select click. The finish
     * button appends this object when it is not yet picked.
     */
    private ImageItem currentImageItem;
    private AlphaAnimation mShowAction;
    /**
     * Copied unchanged from the "result" argument (0 when absent) into resultBundle, so the caller
     * can tell which request is being answered.
     */
    private int result;

    private MainActivity mainActivity;

    /**
     * Holds this fragment as the BaseHandler target. Incoming messages reach handMessageCallBack,
     * which this fragment implements.
     */
    private static class MyHandler extends BaseHandler<ImageItemPagerFragment> {

        public MyHandler(ImageItemPagerFragment activity) {
            super(activity);
        }
    }

    private Handler mHandler = new MyHandler(this);

    @Override
    public void handMessageCallBack(Message msg) {
        switch (msg.what) {
            case 1:
                // Label example: WEIBO_VIEW with 3 picks shows the done text plus "(3/9)".
                // MESSAGE_VIEW and WEIBO_VIEW always use 9 as the denominator.
                int size = mSelectedImage.size();
                switch (type){
                    case MESSAGE_VIEW://消息
                        if(size==0){
                            bt_finish.setText("发送");
                        }else {
                            bt_finish.setText("发送"+"("+size+"/9"+")");
                        }
                        break;
                    case WEIBO_VIEW://发布动态

                        if(size==0){
                            bt_finish.setText("完成");
                        }else {
                            bt_finish.setText("完成"+"("+size+"/9"+")");
                        }
                        break;
                    // For PHOTO_VIEW with 3 picks and max 6 the suffix is "(3/6)". With max -1 it
                    // is just "(3)".
                    case PHOTO_VIEW://相册
                        if(size==0){
                            bt_finish.setText("完成");
                        }else if(max!=-1) {
                            bt_finish.setText("完成"+"("+size+"/"+max+")");
                        }else {
                            bt_finish.setText("完成"+"("+size+")");
                        }
                        break;
                    case BLOG_VIEW://帖子
                        if(size==0){
                            bt_finish.setText("确定");
                        }else if(max!=-1) {
                            bt_finish.setText("确定"+"("+size+"/"+max+")");
                        }else {
                            bt_finish.setText("确定"+"("+size+")");
                        }
                        break;
                }
                break;
            case 2:
                checkSelected();
                break;
            // Toggles the bars: if rl_top is visible, all four views fade out over 100 ms and
            // become INVISIBLE; otherwise they fade back in.
            case -1:
                if (rl_top.getVisibility() == View.VISIBLE) {
                    // One animation object is shared by the four views so they fade in step.
                    mShowAction = new AlphaAnimation(1.0f, 0f);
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
                    mShowAction = mShowAction = new AlphaAnimation(0f, 1.0f);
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
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so none reach the bound views after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Scans the picks in order for the first one whose path equals the current page's path. On a
     * match it shows the 1-based pick order as the badge, so the third pick shows "3", and sets
     * isSeleted.
     */
    private void checkSelected() {
        isSeleted = false;
        // Requires photos to hold an item at the pager's current index.
        currentImageItem = photos.get(mPager.getCurrentItem());
        String photoPath = currentImageItem.getPhotoPath();
        // With no picks the loop body never runs and isSeleted stays false.
        for (int i = 0; i < mSelectedImage.size(); i++) {
            if (mSelectedImage.get(i).getPhotoPath().equals(photoPath)) {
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    protected void initData() {
        // The start page comes only from the arguments, defaulting to 0.
        pagerPosition = getArguments().getInt(EXTRA_IMAGE_INDEX, 0);
        photos = Constants.photos;
        max = getArguments().getInt("max",-1);
        type = getArguments().getInt("type",MESSAGE_VIEW);
        result = getArguments().getInt("result");
        switch (type){
            case MESSAGE_VIEW://消息
                // Uses MessageAdapter's static list itself, so picks made here are seen there
                // without being passed back.
                mSelectedImage = MessageAdapter.mSelectedImage;
                break;
            case WEIBO_VIEW://发布动态
                // The other three types use the list passed under EXTRA_SELECTED_IMAGE_URLS, which
                // must be an ArrayList of ImageItem for the cast.
                mSelectedImage =  (ArrayList<ImageItem>) getArguments().getSerializable(EXTRA_SELECTED_IMAGE_URLS);
                break;
            case PHOTO_VIEW://相册
                mSelectedImage =  (ArrayList<ImageItem>) getArguments().getSerializable(EXTRA_SELECTED_IMAGE_URLS);
                break;
            case BLOG_VIEW://帖子
                mSelectedImage =  (ArrayList<ImageItem>) getArguments().getSerializable(EXTRA_SELECTED_IMAGE_URLS);
                break;

        }
        mPager.setCurrentItem(pagerPosition);
    }

    /**
     * Shows both bars, sets the finish label with the same wording and count rules as message 1,
     * then marks the current page's badge.
     */
    private void initViewData() {
        rl_top.setVisibility(View.VISIBLE);
        rl_bottom.setVisibility(View.VISIBLE);
        int size = mSelectedImage.size();
        if (size == 0) {
            switch (type){
                case MESSAGE_VIEW://消息
                    bt_finish.setText("发送");
                    break;
                case WEIBO_VIEW://发布动态
                    bt_finish.setText("完成");
                    break;
                case PHOTO_VIEW://相册
                    bt_finish.setText("完成");
                    break;
                case BLOG_VIEW://帖子
                    bt_finish.setText("确定");
                    break;
            }
        } else {
            switch (type){
                case MESSAGE_VIEW://消息
                    bt_finish.setText("发送" + "(" + size + "/9" + ")");
                    break;
                case WEIBO_VIEW://发布动态
                    bt_finish.setText("完成" + "(" + size + "/9" + ")");
                    break;
                case PHOTO_VIEW://相册
                    if(max!=-1) {
                        bt_finish.setText("完成"+"("+size+"/"+max+")");
                    }else {
                        bt_finish.setText("完成"+"("+size+")");
                    }
                    break;
                case BLOG_VIEW://帖子
                    if(max!=-1) {
                        bt_finish.setText("确定"+"("+size+"/"+max+")");
                    }else {
                        bt_finish.setText("确定"+"("+size+")");
                    }
                    break;
            }
        }
        checkSelected();
    }

    private void initEvent() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For types other than messages, back returns a copy of the picks and the result
                // code without the "complete" flag. For messages it only sets result to 0.
                if(type!= MESSAGE_VIEW) {
                    Bundle bundle = new Bundle();
                    ArrayList<ImageItem> arrayList = new ArrayList<>();
                    for (int i = 0; i < mSelectedImage.size(); i++) {
                        arrayList.add(mSelectedImage.get(i));
                    }
                    bundle.putSerializable("selected", arrayList);
                    bundle.putInt("result", result);
                    MainActivity.resultBundle.putAll(bundle);
                }else {
                    MainActivity.resultBundle.putInt("result", 0);
                }
                Navigation.findNavController(view).navigateUp();

            }
        });
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the current page, because the user may have swiped since checkSelected
                // last ran.
                currentImageItem = photos.get(mPager.getCurrentItem());
                if (isSeleted) {
                    currentImageItem.setTakePhoto(false);
                    for (int i = 0; i < mSelectedImage.size(); i++) {
                        if (TextUtils.equals(currentImageItem.getPhotoPath(), mSelectedImage.get(i).getPhotoPath())) {
                            // Removes only the first entry with the same path, then stops.
                            mSelectedImage.remove(i);
                            break;
                        }
                    }
                    iv_select.setText("");
                    iv_select.setBackgroundResource(R.drawable.msg_photo_normal);
                } else {
                    // checkMax(0) blocks a new pick once the cap is already full. In that case
                    // isSeleted and the label stay unchanged.
                    if (checkMax(0)) return;
                    currentImageItem.setTakePhoto(true);
                    mSelectedImage.add(currentImageItem);
                    // A new pick always goes last, so its badge number is the new list size.
                    iv_select.setText(String.valueOf(mSelectedImage.size()));
                    iv_select.setBackgroundResource(R.drawable.msg_photo_selected);
                }
                // Flipped only after the list actually changed, keeping isSeleted in step with
                // mSelectedImage.
                isSeleted = !isSeleted;
                // Queues a label refresh with the new count.
                mHandler.sendEmptyMessage(1);
            }
        });
        bt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // num 1 loosens each cap by one for finishing, unless finishing will add the shown
                // photo, in which case num is 0. Message stops only when size > 9.
                if (checkMax(type != MESSAGE_VIEW && !isSeleted ? 0 : 1)) return;
                // Finishing while the shown image is unpicked counts it as a pick, so the caller
                // always gets at least that image.
                if (type != MESSAGE_VIEW) {//不是消息 可选多张
                    if (!isSeleted) {
                        mSelectedImage.add(currentImageItem);
                    }
                    ArrayList<ImageItem> arrayList = new ArrayList<>();
                    arrayList.addAll(mSelectedImage);
                    Bundle bundle = new Bundle();
                    // The "complete" flag separates finishing from the back path, which writes the
                    // same keys without it.
                    bundle.putBoolean("complete", true);
                    bundle.putSerializable("selected", arrayList);
                    bundle.putInt("result", result);
                    MainActivity.resultBundle.putAll(bundle);
                } else {//消息（单张）
                    // A message send with nothing picked sends the photo on screen.
                    if (mSelectedImage.size() == 0) {
                        currentImageItem = photos.get(mPager.getCurrentItem());
                        mSelectedImage.add(currentImageItem);
                    }
                    MainActivity.resultBundle.putInt("result", result);
                }
                Navigation.findNavController(view).navigateUp();
            }
        });
    }


    /**
     * Returns true and shows a toast when finishing or picking would exceed the cap. The num
     * argument widens the limit by that many. Example: WEIBO_VIEW with 9 picks and num 0 gives 9 >
     * 8, so it is blocked; with num 1 it gives 9 > 9, which is false, so it is allowed.
     */
    private boolean checkMax(int num) {
        if ((type == WEIBO_VIEW || type == MESSAGE_VIEW) && mSelectedImage.size() > 8 + num) {
            showToast("图片不能超过9张");
            return true;
        }
        // BLOG_VIEW example with max 5: 5 picks and num 0 gives 5 > 4, so it is blocked.
        if(type == BLOG_VIEW&&max!=-1&&mSelectedImage.size() > (max-1+num)){
            showToast("图片不能超过"+max+"张");
            return true;
        }
        // PHOTO_VIEW is never capped here, and neither is BLOG_VIEW with max -1.
        return false;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        // The pager's adapter must exist before initViewData, because checkSelected reads the
        // pager's current item.
        initViewPager();
        initEvent();
        initViewData();
    }

    public void initViewPager() {
        // Built on the child fragment manager, so the page fragments belong to this fragment.
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getChildFragmentManager(), photos);
        mPager.setAdapter(mAdapter);
        // The indicator starts at page 1 and is updated only through onPageSelected.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Passes the 1-based page number and the total, so index 2 of 5 formats with 3 and
                // 5.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
                // Asks the handler to refresh the pick badge for the newly shown page.
                mHandler.sendEmptyMessage(2);
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_item_pager;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Builds one ImageItemDetailFragmentMsg per photo and hands it mHandler so the page can post
     * messages back.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<ImageItem> photos;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<ImageItem> photos) {
            super(fm);
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager.
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageItem photo = photos.get(position);
            return ImageItemDetailFragmentMsg.newInstance(mHandler, photo);
        }

        /**
         * Calls cancelWork on the page before the state adapter removes it. The cast holds because
         * getItem only creates ImageItemDetailFragmentMsg pages.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ImageItemDetailFragmentMsg) object).cancelWork();
            super.destroyItem(container, position, object);
        }

    }

}
