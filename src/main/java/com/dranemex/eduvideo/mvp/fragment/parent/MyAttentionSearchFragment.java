/*
 * Runs a keyword search screen with past search words shown as tappable tags, and a result pager
 * that replaces the tag area once a search runs. History is read from SharedPreferences as a JSON
 * string list when the view is set up. queryKey keeps it most-recent-first, and the list goes to
 * the presenter for saving when the fragment stops. A search starts from the Enter key or a tag
 * tap; initResultView then creates the single result page or passes the new word to the existing
 * pages. The main activity's tab bar and sliding panel are adjusted on entry, resume and cancel.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.dranemex.eduvideo.entity.QuestionSearchKeyEntity;
import com.dranemex.eduvideo.interfaces.IFragmentNotify;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.QuestionSearchPresenterImpl;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionSearchFragment extends BaseFragment<QuestionSearchPresenterImpl> {

    @BindView(R.id.et_search_input)
    EditText mSearchInput;
    @BindView(R.id.iv_clear)
    ImageView mClear;
    @BindView(R.id.sv_search_word)
    ScrollView mSearchWord;
    @BindView(R.id.history_tags)
    AutoLineFeedLayout mHistorySearch;
    @BindView(R.id.rl_historysearch)
    RelativeLayout mHistorySearchBar;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.search_result)
    LinearLayout searchResult;
    /**
     * Search history, most recent first. The tag views in mHistorySearch are built from it and
     * must be rebuilt after it changes.
     */
    private List<String> mLocalWorld = new ArrayList<>();

    private QuestionSearchKeyEntity mHotSearchWord;
    DranemexUrlRegex regex;
    // 对话框
    private AlertDialog mDeleteDialog;
    /**
     * Word of the latest search, read when the result page is created or notified.
     */
    private String mWord;
    /**
     * Index of the selected result page, set by the pager listener.
     */
    private int currentPage;
    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myattention_search;
    }

    @Override
    protected void resumeInit(View view, @Nullable Bundle savedInstanceState) {

    }


    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Assumes the host is MainActivity; the cast throws otherwise.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }

        // initSearchBar registers input, key and pager listeners. initHistorySearch fills the
        // tags. initShow starts with results hidden and tags shown.
        initSearchBar();
        initHistorySearch();
        initShow();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected QuestionSearchPresenterImpl getPresenter() {
        return new QuestionSearchPresenterImpl(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the main sliding panel is collapsed, its visible height is set to 90 dp, converted
        // to pixels for the screen density.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }

        // A new url-regex helper bound to this fragment is created on every resume.
        regex = new DranemexUrlRegex(getContext(), this);
    }

    /**
     * 当前的Fragment stop后,保存搜索关键字
     */
    @Override
    public void onStop() {
        // History is passed to the presenter for saving only when a presenter exists. A history
        // emptied through the delete dialog is passed as an empty list.
        if (mPresenter == null) {
            return;
        }
        mPresenter.saveSearchWord(mLocalWorld);
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 搜索事件
     */
    private void initSearchEvent() {
        // Used by history tags. Unlike the Enter key path, it switches to results without checking
        // for an empty word.
        mWord = mSearchInput.getText().toString();
        queryKey(mWord);
        initResultView();
        mSearchWord.setVisibility(View.GONE);
        searchResult.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the input returns to the tag view. Tags are removed first because
            // setHistoryWord only appends.
            case R.id.iv_clear:
                mSearchInput.setText("");
                mSearchWord.setVisibility(View.VISIBLE);
                mHistorySearch.removeAllViews();
                setHistoryWord();
                break;
            // If the main panel is collapsed, it is set collapsed again 200 ms later, after the
            // keyboard is hidden and navigation has left this screen.
            case R.id.tv_cancel:
                hideSoftInput(mSearchInput);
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
                // Confirming empties only the in-memory history and the tag views. The stored copy
                // changes when onStop saves mLocalWorld.
                mDeleteDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_r_okcancel)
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
                        }).show();
                break;
        }
    }

    /**
     * 搜索控件点击事件
     */
    public void initSearchBar() {
        // 进来就获取输入焦点并打开输入法
        mSearchInput.postDelayed(new Runnable() {
            // Runs 200 ms after setup rather than at once, then focuses the input and opens the
            // keyboard.
            @Override
            public void run() {
                mSearchInput.setFocusable(true);
                mSearchInput.isFocusableInTouchMode();
                mSearchInput.requestFocus();
                // 打开输入法
                showSoftInput(mSearchInput);
            }
        }, 200);

        // 回车键事件监听
        mSearchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter searches, so one press runs one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mWord = mSearchInput.getText().toString();
                    // queryKey runs before the empty check. An empty input shows the prompt toast
                    // and stops here without leaving the tag view.
                    queryKey(mWord);
                    if (TextUtils.isEmpty(mWord)) {
                        return false;
                    }
                    initResultView();
                    mSearchWord.setVisibility(View.GONE);
                    searchResult.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the key event unconsumed in every case.
                return false;
            }
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = mSearchInput.getText().toString();
                // The clear icon is visible exactly while the input holds at least one character.
                if (trim.length() > 0) {
                    mClear.setVisibility(View.VISIBLE);
                } else {
                    mClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * A missing or empty stored string leaves strings null. The history bar is then hidden and the
     * list stays empty.
     */
    private void initHistorySearch() {
        List<String> strings = null;
        String localWord = SharePreferencesUtils.getString(getContext(), "mLocalWorld");
        if (!TextUtils.isEmpty(localWord)) {
            strings = GsonUtil.jsonToList(localWord, String.class);
        }
        // The list is cleared before loading so that running setup again does not duplicate
        // entries.
        mLocalWorld.clear();
        if (strings == null || strings.size() == 0) {
            mHistorySearchBar.setVisibility(View.GONE);
        } else {
            mLocalWorld.addAll(strings);
        }
        setHistoryWord();
    }

    private void initShow() {
        searchResult.setVisibility(View.GONE);
        mSearchWord.setVisibility(View.VISIBLE);
    }

    private void initResultView() {
        // A null adapter marks the first search, when no result page exists yet.
        TabViewPagerAdapter adapter = (TabViewPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            // Only one page, titled 全部, is built. The tab strip is hidden, and the offscreen limit
            // is set to the page count.
            String[] titles = {"全部"};
            ArrayList<Fragment> fragments = new ArrayList<>();
            TabViewPagerAdapter searchAdapter;
            for (int i = 0; i < titles.length; i++) {
                Fragment fragment = QuestionSearchResultFragment.newInstance(mWord);
                fragments.add(fragment);
            }
            searchAdapter = new TabViewPagerAdapter(getChildFragmentManager(), titles, fragments);
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(searchAdapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setVisibility(View.GONE);
        } else {
            // Later searches keep the same pages and push the new word to them.
            updateSearchResult(adapter);
        }

        hideSoftInput(mSearchInput);
    }

    private void updateSearchResult(TabViewPagerAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getItem(i);
            // Only pages that are attached and implement IFragmentNotify receive the word; any
            // other page is skipped.
            if (fragment instanceof IFragmentNotify && fragment.isAdded()) {
                IFragmentNotify frag = (IFragmentNotify) fragment;
                frag.notify(mWord);
            }
        }
    }

    private void setHistoryWord() {
        // The bar is only shown here, never hidden. Code that empties the list hides the bar
        // itself.
        if (mLocalWorld.size() > 0) {
            mHistorySearchBar.setVisibility(View.VISIBLE);
        }
        for (final String s : mLocalWorld) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.layout_tag_word, mHistorySearch, false);
            view.setText(s);
            mHistorySearch.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tag copies its word into the input, moves the cursor to the end
                    // and searches with it.
                    mWord = s;
                    mSearchInput.setText(mWord);
                    mSearchInput.setSelection(mWord.length());
                    initSearchEvent();
                }
            });
        }
    }

    /**
     * 将搜索关键字移到历史记录的最前面
     */
    private void queryKey(String word) {
        // Example: with history [b, a], searching a removes it and reinserts it at index 0, giving
        // [a, b]; searching c then gives [c, a, b]. Null or empty input shows a toast and leaves
        // the list unchanged. Matching is exact, so "a" and "a " are kept as separate entries.
        if (word == null || "".equals(word)) {
            showToast("请输入要搜索的内容");
            return;
        }
        mLocalWorld.remove(word);
        mLocalWorld.add(0, word);
    }

}
