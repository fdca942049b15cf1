/*
 * Shows a swipeable gallery of chat image messages. initView reads the message list and a message
 * id from the arguments and finds the page whose message has that id. It then hands the list to an
 * inner FragmentStatePagerAdapter, which builds one image-detail fragment per message. A
 * page-change listener keeps a "current / total" indicator in step. The current page is saved with
 * the instance state and, when the fragment is recreated, restored in place of the id lookup.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.ImageDetailFragmentMsg;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.view.HackyViewPager;

import java.util.ArrayList;

public class ConversationImagePagerFragment extends BaseFragment {

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView indicator;

    private static final String STATE_POSITION = "STATE_POSITION";

    ArrayList<Message> photos = new ArrayList<>();


    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // The id is read as a long. pagerPosition stays 0 when no message matches, and if several
        // match, the last one wins. Example: ids [5, 9, 12] with id 9 gives position 1.
        long id = getArguments().getLong(EXTRA_IMAGE_INDEX, 0);
        photos = (ArrayList<Message>) getArguments().getSerializable(EXTRA_IMAGE_URLS);
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getId() == id) {
                pagerPosition = i;
            }
        }

        mPager = (HackyViewPager) contentView.findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getChildFragmentManager(), photos);
        mPager.setAdapter(mAdapter);
        indicator = (TextView) contentView.findViewById(R.id.indicator);
        // The indicator starts at page 1. The listener below corrects it when the pager starts on
        // another page.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Positions are zero-based, so the text shows arg0 + 1. On index 2 of 5 it is
            // formatted with 3 and 5.
            @Override
            public void onPageSelected(int arg0) {
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager
                        .getAdapter().getCount());
                indicator.setText(text);

            }

        });
        // A saved position from a recreated fragment overrides the one found by id.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        // This call comes after the listener is attached, so starting on a non-first page fires
        // onPageSelected and updates the indicator.
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<Message> photos;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<Message> photos) {
            super(fm);
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = "";
            Message message = photos.get(position);
            if (message.getLocalPic() != null && !"".equals(message.getLocalPic())) {
                url = "file://" + message.getLocalPic();
            } else if (message.getMessage() != null && !"".equals(message.getMessage())) {
                url = message.getMessage();
            }
            return ImageDetailFragmentMsg.newInstance(url);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_pager;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resumeInit(View contentView, Bundle savedInstanceState) {

    }
}
