/*
 * Shows a swipeable full-screen pager of the BuildCirclePic images passed in the arguments,
 * opening at a given index and tracking position in an indicator. In "tuku" mode each page is an
 * ImageDetailFragmentTuku and XunFeiSpeak can read the voice message aloud. Otherwise pages are
 * ImageDetailFragmentMsg and the audio button is hidden. The host MainActivity's bottom bar is
 * hidden in initView and restored in onDestroyView. The audio button's on/off state persists under
 * the "speak_tuku" preference.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.BuildCirclePic;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.ImageDetailFragmentMsg;
import com.dranemex.eduvideo.mvp.fragment.ImageDetailFragmentTuku;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.view.HackyViewPager;
import com.dranemex.eduvideo.xunfeivoice.XunFeiSpeak;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment用于显示大图浏览
 */
public class PhotoViewFragment extends BaseFragment {
    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_NO_SCROLL = "no_scroll";
    public static final String EXTRA_VOICE_MSG="voice_msg";
    public static final String EXTRA_IS_TUKU="is_tuku";
    private int pagerPosition;
    private List<BuildCirclePic> photos;
    private int result;
    private GestureDetectorCompat mGestureDetector;
    private String voiceMsg;
    private MainActivity mainActivity;
    private boolean speakTuku;
    private boolean noScroll, isTuku;//是否可滚动
    @Override
    protected void initData() {
        mainActivity = (MainActivity) getActivity();
        int position = getArguments().getInt(EXTRA_IMAGE_INDEX, 0);
        // A missing image list leaves photos null. The adapter then reports zero pages rather than
        // failing.
        photos = (ArrayList<BuildCirclePic>) getArguments().getSerializable(EXTRA_IMAGE_URLS);
        pagerPosition = position;
        noScroll = getArguments().getBoolean(EXTRA_NO_SCROLL, false);
        isTuku=getArguments().getBoolean(EXTRA_IS_TUKU,false);
        voiceMsg = getArguments().getString(EXTRA_VOICE_MSG);
        result = getArguments().getInt("result");

    }


    @Override
    protected void initView(View view, Bundle bundle) {
        // Hides the host's bottom bar while images are shown. onDestroyView shows it again.
        if (mainActivity.ll_bottom.getVisibility() == View.VISIBLE) {
            mainActivity.ll_bottom.setVisibility(View.GONE);
        }

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getChildFragmentManager(), photos);
        pager.setAdapter(mAdapter);

        // No-scroll mode hides the indicator and turns off swiping, so only the starting image is
        // reachable.
        if (noScroll) {
            indicator.setVisibility(View.GONE);
            pager.setPagingEnabled(false);
        }
        // Starts the indicator at 1. The listener below is attached before setCurrentItem, so a
        // nonzero start index rewrites it; index 2 of 5 yields arguments 3 and 5.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is zero-based, hence the +1 for display.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, pager.getAdapter().getCount());
                indicator.setText(text);

            }

        });
        pager.setCurrentItem(pagerPosition);
        pager.setDownScollFinish(true, this);
        if(isTuku){
            ivAudio.setVisibility(View.VISIBLE);
             // Defaults to speaking when the preference was never saved. A stored false leaves the
             // button selected, which marks audio off.
             speakTuku=isSpeakTuku();
            if(speakTuku){
                XunFeiSpeak.getInstance().speak(voiceMsg);
            }else{
                ivAudio.setSelected(true);
            }
        }else{
            ivAudio.setVisibility(View.GONE);
        }
    }

    @Override
    protected void resumeInit(View view, Bundle bundle) {

    }

    private boolean isSpeakTuku() {
        return SharePreferencesUtils.getBoolean(getContext(), "speak_tuku", true);
    }
    private void setSpeakTuku() {
        // Stores the inverse of the selected state, because selected means audio is off.
        boolean b = !ivAudio.isSelected();
        SharePreferencesUtils.putBoolean(getContext(), "speak_tuku", b);
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        List<BuildCirclePic> photos;


        ImagePagerAdapter(FragmentManager fm, List<BuildCirclePic> photos) {
            super(fm);
            this.photos = photos;

        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Prefers the original URL, then the bmiddle one, and passes "" when both are null.
            String url = photos.get(position).getOriginal();
            if(url==null){
                url = photos.get(position).getBmiddle();
                if(url==null){
                    url = "";
                }
            }
            // The page type follows the fragment's tuku flag, not anything in the image entry.
            if(isTuku){
                return ImageDetailFragmentTuku.newInstance(url);
            }else{
                return ImageDetailFragmentMsg.newInstance(url);
            }

        }

        /**
         * Calls super, so pages scrolled away from are removed by the adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // Restores the bottom bar before the view is torn down, undoing the hide in initView.
        if (mainActivity.ll_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.ll_bottom.setVisibility(View.VISIBLE);
        }
        super.onDestroyView();
        // Releases the speech engine only in tuku mode, the only mode that starts speech here.
        if(isTuku){
            XunFeiSpeak.getInstance().release();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }



    @OnClick(R.id.iv_audio)
    public void onViewClicked() {
        // Speech that was never started is started on the first tap. Afterwards taps alternate
        // pause and resume. Trace: with the preference on, speech starts unselected, the first tap
        // pauses and selects, the second resumes and deselects. With the preference off, the
        // button starts selected, and the first tap speaks and deselects.
        if(!speakTuku){
            XunFeiSpeak.getInstance().speak(voiceMsg);
            speakTuku=true;
        }else{
            if(ivAudio.isSelected()){
                XunFeiSpeak.getInstance().resume();
            }else{
                XunFeiSpeak.getInstance().pause();
            }
        }
        ivAudio.setSelected(!ivAudio.isSelected());
        setSpeakTuku();
    }
}
