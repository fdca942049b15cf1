/*
 * Full-screen image viewer. newIntent packs a list of PhotoViewItem and a start index into an
 * Intent, and initData reads them back. initView builds a pager with one ImageDetailFragmentMsg
 * per item, shows a page counter and jumps to the start index. The counter is refreshed from
 * onPageSelected. A no-scroll extra, which newIntent never sets, hides the counter and disables
 * paging.
 */
package com.dranemex.eduvideo.mvp.adapter.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.adapter.PhotoViewItem;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvp.fragment.ImageDetailFragmentMsg;
import com.dranemex.eduvideo.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_NO_SCROLL = "no_scroll";

    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.indicator)
    TextView indicator;

    private List<PhotoViewItem> photos;
    private int pagerPosition;
    private boolean noScroll;

    /**
     * Leaves the no-scroll flag unset, so viewers opened this way allow swiping.
     */
    public static Intent newIntent(Context context, ArrayList<PhotoViewItem> photos, int position) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGE_URLS, photos);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        return intent;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override protected BasePresenter getPresenter() {
        return null;
    }

    @Override protected void initData() {
        photos = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_URLS);
        // A missing index defaults to the first image.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        noScroll = getIntent().getBooleanExtra(EXTRA_NO_SCROLL, false);


    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override protected void initView() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.black), 0);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), photos);
        pager.setAdapter(mAdapter);
        if(noScroll) {
            indicator.setVisibility(View.GONE);
            pager.setPagingEnabled(false);
        }
        // The counter starts at 1 of the adapter's count; with no photos it reads 1 of 0.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);
        // The listener is added before setCurrentItem so that jumping to the start index updates
        // the counter. For example, opening at index 2 of 5 first shows 1 of 5, then
        // onPageSelected(2) changes it to 3 of 5.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CharSequence text = getString(R.string.viewpager_indicator, position + 1,
                        pager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pager.setCurrentItem(pagerPosition);
    }


    /**
     * Creates each page's fragment on demand; FragmentStatePagerAdapter keeps only nearby pages
     * alive and saves state for the rest.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        List<PhotoViewItem> photos;

        ImagePagerAdapter(FragmentManager fm, List<PhotoViewItem> photos) {
            super(fm);
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // A null list, as when the extra was absent, yields an empty pager instead of a crash.
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Prefers the original URL, then the bmiddle URL, then an empty string, so the
            // fragment never receives null.
            String url = photos.get(position).getOriginal();
            if (url==null){
                url = photos.get(position).getBmiddle();
                if (url==null){
                    url = "";
                }
            }
            return ImageDetailFragmentMsg.newInstance(url);
        }

        /**
         * Calls super, so the fragments of pages scrolled away are removed and have their state
         * saved.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

}
