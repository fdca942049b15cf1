/*
 * Runs the search screen: a text box, tags for recent and hot searches, and a tabbed result area
 * that takes the place of the tags once a search runs. initView hides the host activity's tab bar,
 * wires up the input, loads the history list from shared preferences, asks the presenter for hot
 * words, and shows the tag panel. Entering a word or tapping a tag moves that word to the front of
 * the shared history list mLocalWorld and shows the results. The first search builds five result
 * pages, and later searches pass the new word to the pages already added. onStop hands the history
 * list to the presenter to be saved.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchKeyEntity;
import com.dranemex.eduvideo.interfaces.IFragmentNotify;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.SearchAllFragment;
import com.dranemex.eduvideo.mvp.fragment.SearchCourseFragment;
import com.dranemex.eduvideo.mvp.fragment.SearchGroupFragment;
import com.dranemex.eduvideo.mvp.fragment.SearchInfoFragment;
import com.dranemex.eduvideo.mvp.fragment.SearchTopicFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.SearchPresenterImpl;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchFragment extends BaseFragment<SearchPresenterImpl> {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.search_result)
    LinearLayout searchResult;
    @BindView(R.id.et_search_input)
    EditText mSearchInput;
    @BindView(R.id.history_tags)
    AutoLineFeedLayout mHistorySearch;
    @BindView(R.id.hots_tags)
    AutoLineFeedLayout mHotSearch;
    @BindView(R.id.sv_search_word)
    ScrollView mSearchWord;
    @BindView(R.id.iv_clear)
    ImageView mClear;
    @BindView(R.id.rl_historysearch)
    RelativeLayout mHistorySearchBar;

    /**
     * Search history, newest first. queryKey keeps each word in it only once, and onStop passes
     * this list to saveSearchWord.
     */
    private List<String> mLocalWorld = new ArrayList<>();
    /**
     * The current query. It must be set before initResultView runs, because the result pages and
     * notify() both read it.
     */
    private String mWord;

    private AlertDialog mDeleteDialog;
    /**
     * Hot search data, null until the network callback in getSearchKeyForNet fills it;
     * setHotSearch and setHotRecommend are only called after that.
     */
    private SearchKeyEntity mHotSearchWord;
    private MainActivity mainActivity;
    private int currentPage;
    /**
     * Recreated on every onResume with this fragment. Hot tags that carry a URL send it here.
     */
    DranemexUrlRegex regex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Assumes the host is a MainActivity; any other host makes this cast throw.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // The order matters: the input listeners and the history tags are ready before initShow
        // makes the tag panel visible. The hot tags arrive later, through the presenter callback.
        initSearchBar();
        initHistorySearch();
        getSearchKeyForNet();
        initShow();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected SearchPresenterImpl getPresenter() {
        return new SearchPresenterImpl(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the activity's bottom panel is collapsed, its peek height is set to 90 dp,
        // converted to pixels for this device.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }
        regex = new DranemexUrlRegex(getContext(), this);
    }

    @Override
    public void onStop() {
        if (mPresenter == null) {
            return;
        }
        // Saves the history, including any clear done in the delete dialog, every time the
        // fragment stops.
        mPresenter.saveSearchWord(mLocalWorld);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The clear icon empties the input and brings back the tag panel. Old history tags are
            // removed first, because setHistoryWord only appends, so without this each tag would
            // appear twice.
            case R.id.iv_clear:
                mSearchInput.setText("");
                mSearchWord.setVisibility(View.VISIBLE);
                mHistorySearch.removeAllViews();
                setHistoryWord();
                break;
            case R.id.tv_cancel:
                hideSoftInput(mSearchInput);
                // If the panel is collapsed, the collapsed state is applied again 200 ms after the
                // keyboard is hidden, and then the screen navigates back.
                if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mSearchInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        }
                    }, 200);
                }
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.tv_delete:
                // Asks for confirmation before clearing. OK empties the history in memory and
                // removes its tags, and the empty list is what onStop will later save.
                mDeleteDialog = new AlertDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_r_okcancel)
                        .setText(R.id.dialog_title, "清空")
                        .setText(R.id.dialog_message, "您确定清空搜索记录吗?")
                        .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDeleteDialog.dismiss();
                            }
                        })
                        .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLocalWorld.clear();
                                mHistorySearch.removeAllViews();
                                mHistorySearchBar.setVisibility(View.GONE);
                                mDeleteDialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    public void initSearchBar() {
        // Focus and the soft keyboard are requested from a runnable posted 200 ms after setup, not
        // during initView.
        mSearchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchInput.setFocusable(true);
                mSearchInput.isFocusableInTouchMode();
                mSearchInput.requestFocus();
                showSoftInput(mSearchInput);
            }
        }, 200);

        mSearchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter acts. queryKey records the word or shows a toast
                // if it is empty, and an empty word returns before any results are shown.
                // Returning false lets the key event go on to other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mWord = mSearchInput.getText().toString();
                    queryKey(mWord);
                    if (TextUtils.isEmpty(mWord)) {
                        return false;
                    }
                    initResultView();
                    mSearchWord.setVisibility(View.GONE);
                    searchResult.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the input holds at least one character.
                if (mSearchInput.getText().toString().length() > 0) {
                    mClear.setVisibility(View.VISIBLE);
                } else {
                    mClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 each report one statistics event with a count of 1;
                // positions 3 and 4 report nothing.
                currentPage = position;
                switch (position) {
                    case 0:
                        BuriedPointStatistics.get(getContext(), "10006", "课程搜索量", 1).execute();
                        break;
                    case 1:
                        BuriedPointStatistics.get(getContext(), "10007", "小组搜索量", 1).execute();
                        break;
                    case 2:
                        BuriedPointStatistics.get(getContext(), "10008", "帖子搜索量", 1).execute();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initHistorySearch() {
        List<String> searchWords;
        // History is stored as a JSON array of strings; a missing or empty value means there is no
        // history.
        String words = SharePreferencesUtils.getString(getContext(), "mLocalWorld");
        if (!TextUtils.isEmpty(words)) {
            searchWords = GsonUtil.jsonToList(words, String.class);
        } else {
            searchWords = null;
        }
        // The list is cleared before it is filled, so loading again never doubles the entries. If
        // the stored list is empty, the history bar is hidden here, because setHistoryWord only
        // ever shows it.
        mLocalWorld.clear();
        if (searchWords == null || searchWords.size() == 0) {
            mHistorySearchBar.setVisibility(View.GONE);
        } else {
            mLocalWorld.addAll(searchWords);
        }
        setHistoryWord();
    }

    private void initShow() {
        searchResult.setVisibility(View.GONE);
        mSearchWord.setVisibility(View.VISIBLE);
    }

    private void initResultView() {
        // Whether the pager has an adapter tells the first search apart from later ones.
        TabViewPagerAdapter pageAdapter = (TabViewPagerAdapter) viewPager.getAdapter();
        if (pageAdapter == null) {
            // Titles and fragments are in the same order. Each page fragment is created with the
            // word current at that time.
            String[] titles = new String[]{"全部", "课程", "帖子", "资料", "小组"};
            ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(SearchAllFragment.newInstance(mWord));
            fragments.add(SearchCourseFragment.newInstance(mWord));
            fragments.add(SearchTopicFragment.newInstance(mWord));
            fragments.add(SearchInfoFragment.newInstance(mWord));
            fragments.add(SearchGroupFragment.newInstance(mWord));
            pageAdapter = new TabViewPagerAdapter(getChildFragmentManager(), titles, fragments);
            // The offscreen limit equals the page count, so every page is kept alive and can be
            // notified when a later search runs.
            viewPager.setOffscreenPageLimit(fragments.size()); // 设置缓存数量
            viewPager.setAdapter(pageAdapter); // 设置适配器
            tabLayout.setViewPager(viewPager);
        } else {
            updateSearchResult(pageAdapter);
        }
        hideSoftInput(mSearchInput);
    }

    private void updateSearchResult(TabViewPagerAdapter pageAdapter) {
        // Only pages that are added and implement IFragmentNotify get the new word; any other page
        // keeps the word it was created with.
        for (int index = 0; index < pageAdapter.getCount(); index++) {
            Fragment fragment = pageAdapter.getItem(index);
            if (fragment instanceof IFragmentNotify && fragment.isAdded()) {
                ((IFragmentNotify) fragment).notify(mWord);
            }
        }
    }

    private void setHistoryWord() {
        // This only shows the bar and only appends tags. Hiding the bar and removing old tags are
        // left to the callers.
        if (mLocalWorld.size() > 0) {
            mHistorySearchBar.setVisibility(View.VISIBLE);
        }
        for (final String s : mLocalWorld) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_tag_word, mHistorySearch, false);
            tv.setText(s);
            mHistorySearch.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuriedPointStatistics.get(getContext(), "10004", "历史搜索词点击量", 1).execute();
                    // A tapped tag is put into the input with the cursor at the end, and
                    // initSearchEvent then reads it back from there. For example, tapping c in the
                    // history [a, b, c] gives [c, a, b].
                    mWord = s;
                    mSearchInput.setText(mWord);
                    mSearchInput.setSelection(mWord.length());
                    initSearchEvent();
                }
            });
        }
    }

    private void initSearchEvent() {
        // Unlike the Enter key path, this one shows results even when the word is empty, after
        // queryKey has shown its toast.
        mWord = mSearchInput.getText().toString();
        queryKey(mWord);
        initResultView();
        mSearchWord.setVisibility(View.GONE);
        searchResult.setVisibility(View.VISIBLE);
    }

    private void queryKey(String key) {
        // A null or empty key shows a toast and leaves the history unchanged. Otherwise the key is
        // removed and then put at index 0, so searching b in [a, b] gives [b, a]. The tag views on
        // screen are not refreshed here.
        if (key == null || "".equals(key)) {
            showToast("请输入要搜索的内容");
            return;
        }
        mLocalWorld.remove(key);
        mLocalWorld.add(0, key);
    }

    private void setHotSearch() {
        // A hot word that has a non-empty URL goes to the URL handler, and any exception from it
        // is only printed. A hot word without a URL runs an ordinary search for its text.
        for (final SearchKeyEntity.MainBean s : mHotSearchWord.getMain()) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_tag_word, mHotSearch, false);
            tv.setText(s.getWord());
            mHotSearch.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuriedPointStatistics.get(getContext(), "10005", "热门搜索词点击量", 1).execute();
                    if (!TextUtils.isEmpty(s.getUrl())) {
                        try {
                            regex.doUrlType(s.getUrl());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mWord = s.getWord();
                        mSearchInput.setText(mWord);
                        mSearchInput.setSelection(mWord.length());
                        initSearchEvent();
                    }
                }
            });
        }
    }

    private void setHotRecommend() {
        // These words are appended to the same container after the main hot words, and a tap on
        // one reports no statistics event.
        for (final SearchKeyEntity.OtherBean s : mHotSearchWord.getOther()) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_tag_word, mHotSearch, false);
            tv.setText(s.getWord());
            mHotSearch.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(s.getUrl())) {
                        try {
                            regex.doUrlType(s.getUrl());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mWord = s.getWord();
                        mSearchInput.setText(mWord);
                        mSearchInput.setSelection(mWord.length());
                        initSearchEvent();
                    }
                }
            });
        }
    }

    private void getSearchKeyForNet() {
        // The callback stores the result before building both tag lists from it, because both
        // methods read mHotSearchWord.
        mPresenter.getSearchKeyForNet(new SearchPresenterImpl.SuccessCallback() {
            @Override
            public void success(SearchKeyEntity searchKeyEntity) {
                mHotSearchWord = searchKeyEntity;
                setHotSearch();
                setHotRecommend();
            }
        });
    }
}
