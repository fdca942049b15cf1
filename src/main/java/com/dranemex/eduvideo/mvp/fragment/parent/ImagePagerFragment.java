/*
 * A FragmentActivity that pages through chat Message images in full screen and keeps a 1-based
 * page indicator in step with the swipes. It receives the message list and a start id through the
 * Intent, finds the page whose Message id matches, and restores the saved page index after
 * recreation. Each page is an ImageDetailFragmentMsg built from a URL chosen per message.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.mvp.fragment.ImageDetailFragmentMsg;
import com.dranemex.eduvideo.view.HackyViewPager;

import java.util.ArrayList;

public class ImagePagerFragment extends FragmentActivity {

    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView indicator;

    ArrayList<Message> photos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);

        // The start id is read as a long under EXTRA_IMAGE_INDEX, defaulting to 0. The list under
        // EXTRA_IMAGE_URLS must be an ArrayList of Message.
        long id = getIntent().getLongExtra(EXTRA_IMAGE_INDEX, 0);
        photos = (ArrayList<Message>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        // No break, so when several messages share the id the last one wins. With no match the
        // pager opens at page 0.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getId()==id) {
                pagerPosition = i;
            }
        }

        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), photos);
        mPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        // The indicator starts at page 1 before any swipe.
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

            @Override
            public void onPageSelected(int arg0) {
                // 更新下标
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        // A saved index from onSaveInstanceState takes precedence over the id lookup.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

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
            Message url = photos.get(position);
            String realUrl = "";
            if (url.getLocalPic() != null && !("".equals(url.getLocalPic()))) {
                realUrl = "file://" + url.getLocalPic();
            } else if (url.getMessage() != null && !("".equals(url.getMessage()))) {
                realUrl = url.getMessage();
            }
            return ImageDetailFragmentMsg.newInstance(realUrl);
        }

    }

}
