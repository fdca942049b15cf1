/*
 * Feeds a tabbed pager from a caller-supplied list of fragments and uses each fragment's getTitle
 * as its tab text. getItem, getCount, getPageTitle and getPagerTitleView all read that one list.
 * Replacing the list through setFragments, combined with POSITION_NONE, makes the pager rebuild
 * every page. For the sliding tab layout it also supplies a custom tab view with an animated icon,
 * but only for the tab titled "直播" whose fragment reports a live session.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.view.SlidingTabImplLayout;

import java.util.List;

public class LessonDetailPagerAdapter extends FragmentStatePagerAdapter implements SlidingTabImplLayout.IPagerTitle {

    private List<BaseFragment> fragments;
    private Context mContext;

    /**
     * Keeps the given list itself rather than a copy, so changes the caller later makes to it are
     * picked up on the next refresh.
     */
    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public LessonDetailPagerAdapter(FragmentManager fm, Context context, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    //返回POSITION_NONE，数据变更后所有页面都会重新创建
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    @Override
    public View getPagerTitleView(int position) {
        // Returns a view only when the title equals "直播" and the fragment implements
        // IfragmentStatus with havaIsLiveing returning true; every other tab gets null.
        if(TextUtils.equals(fragments.get(position).getTitle(), "直播")){
            if (fragments.get(position) instanceof IfragmentStatus && ((IfragmentStatus) fragments.get(position)).havaIsLiveing()){
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_left_live,null);
                ((TextView) view.findViewById(R.id.tv_tab_title)).setText(fragments.get(position).getTitle());
                Glide.with(mContext).asGif().load(R.drawable.play).into(((ImageView) view.findViewById(R.id.iv_tab_icon)));
                return view;
            }
        }
        return null;
    }

    //仅当该位置的页面已被替换时调用父类实现，否则页面不会被销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // indexOf compares with equals, so a fragment that is no longer in the list gives -1,
        // which never matches a valid position, and that fragment is destroyed.
        if (fragments.indexOf(object) != position) {
            super.destroyItem(container, position, object);
        }
    }

    public interface IfragmentStatus{
        boolean havaIsLiveing();
    }

}
