/*
 * Runs a question search screen made of a search box, a tag cloud of past keywords, and a results
 * pager whose single page is a QuestionSearchResultFragment. initView hides the host activity's
 * tab bar, wires the input and pager listeners, loads the stored keyword list, and then shows the
 * history pane instead of results. Pressing Enter or tapping a history tag records the keyword at
 * the front of mLocalWorld. The first search creates the results pager, and later searches push
 * the new keyword into the existing result page through IFragmentNotify. mLocalWorld is shared by
 * the history tags, the delete dialog and onStop, which hands it to the presenter's
 * saveSearchWord.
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

public class QuestionSearchFragment extends BaseFragment<QuestionSearchPresenterImpl> {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.search_result)
    LinearLayout searchResult;

    @BindView(R.id.et_search_input)
    EditText mSearchInput;
    @BindView(R.id.history_tags)
    AutoLineFeedLayout mHistorySearch; //历史关键字展示
    @BindView(R.id.sv_search_word)
    ScrollView mSearchWord;
    @BindView(R.id.iv_clear)
    ImageView mClear;  //清除搜索关键字
    @BindView(R.id.rl_historysearch)
    RelativeLayout mHistorySearchBar; //历史搜索栏
    /**
     * Index of the last selected pager page, written by the page-change listener set up in
     * initSearchBar.
     */
    private int currentPage ;
    DranemexUrlRegex regex;

    private MainActivity mainActivity;

    /**
     * Keyword of the current search, read by initResultView when building the result page and by
     * updateSearchResult when notifying it.
     */
    private String mWord;
    private QuestionSearchKeyEntity mHotSearchWord;
    /**
     * Search history, most recent first; queryKey moves a repeated keyword to index 0 rather than
     * adding it twice, so searching "a", then "b", then "a" leaves [a, b].
     */
    private List<String> mLocalWorld = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog mDeleteDialog;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The fragment must be hosted by MainActivity; this reference is reused in onResume and in
        // the cancel handler to reach the activity's tab bar and sliding panel.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }

        // initHistorySearch fills mLocalWorld and renders its tags, then initShow makes the
        // history pane visible and the result area hidden.
        initSearchBar();
        initHistorySearch();
        initShow();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_search;
    }

    @Override
    protected QuestionSearchPresenterImpl getPresenter() {
        return new QuestionSearchPresenterImpl(getContext());
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();


        // While the activity's sliding panel is collapsed, its visible height is set to 90dp,
        // converted to pixels for this screen's density.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED){
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(),90));
        }

        regex = new DranemexUrlRegex(getContext(), this);


    }

    @Override
    public void onStop() {
        if (mPresenter == null){
            return;
        }
        // History is handed over on every stop, so new searches and a cleared list from this visit
        // are kept for the next time the screen opens.
        mPresenter.saveSearchWord(mLocalWorld);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.tv_cancel, R.id.iv_clear, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:

                // Cancel hides the keyboard and leaves the screen; if the panel was collapsed, the
                // collapsed state is applied again 200 ms later through the input view's queue,
                // after navigateUp has already run.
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
            case R.id.iv_clear:
                // Clearing the input returns to the history pane; the tags are removed first
                // because setHistoryWord only appends views and would otherwise duplicate them.
                mSearchInput.setText("");
                mSearchWord.setVisibility(View.VISIBLE);
                mHistorySearch.removeAllViews();
                setHistoryWord();
                break;
            case R.id.tv_delete:

                // The OK button clears only the in-memory list, the tags and the bar; the stored
                // list changes when onStop saves the now empty list.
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
                        }).show();
                break;
        }
    }

    public void initSearchBar() {

        // Focus and the soft keyboard are requested 200 ms after the view is built, through the
        // input view's message queue.
        mSearchInput.postDelayed(new Runnable() {//简单粗暴
            @Override
            public void run() {
                mSearchInput.setFocusable(true);
                mSearchInput.isFocusableInTouchMode();
                mSearchInput.requestFocus();

                showSoftInput(mSearchInput);
            }
        }, 200);

        /**
         * 监听enter键
         */
        mSearchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN counts, so one key press searches once rather than on both down
                // and up. queryKey runs before the empty check, so empty input shows its toast and
                // then returns without switching to results. Both paths return false, which lets
                // the key event continue to default handling.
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

        /**
         * 搜索框监听
         */
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown exactly while the input holds at least one character.
                if (mSearchInput.getText().toString().length()>0){
                    mClear.setVisibility(View.VISIBLE);
                }else{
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
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initHistorySearch() {
        // The history is stored as a JSON string list under the key "mLocalWorld"; an empty or
        // missing string is not parsed and counts as no history.
        String searchWord = SharePreferencesUtils.getString(getContext(), "mLocalWorld");
        List<String> history = null;
        if (!TextUtils.isEmpty(searchWord)) {
            history = GsonUtil.jsonToList(searchWord, String.class);
        }

        // Clearing first keeps repeated calls from duplicating entries.
        mLocalWorld.clear();
        // With no stored entries the bar is hidden; setHistoryWord still runs but adds no tags.
        if (history == null || history.size() == 0) {
            mHistorySearchBar.setVisibility(View.GONE);

        } else {
            mLocalWorld.addAll(history);
        }
        setHistoryWord();
    }

    private void initShow() {
        searchResult.setVisibility(View.GONE);
        mSearchWord.setVisibility(View.VISIBLE);
    }

    /**
     * 展示搜索问题结果
     */
    private void initResultView() {
        // On the first search the pager has no adapter, so one page titled "全部" is built for
        // mWord. Its tab strip is bound but hidden because there is only one tab. The offscreen
        // limit equals the page count, which keeps every page alive. Later searches reuse the
        // adapter and notify its pages instead.
        TabViewPagerAdapter adapter = (TabViewPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            String[] strings = {"全部"};
            List<Fragment> mFragments = new ArrayList<>();
            mFragments.add(QuestionSearchResultFragment.newInstance(mWord));

            adapter = new TabViewPagerAdapter(getChildFragmentManager(), strings, mFragments);
            viewPager.setOffscreenPageLimit(mFragments.size());
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setVisibility(View.GONE);
        } else {
            updateSearchResult(adapter);
        }
        // The keyboard is hidden in both branches, so the results are not covered.
        hideSoftInput(mSearchInput);
    }

    private void updateSearchResult(TabViewPagerAdapter adapter) {

        // Each page that implements IFragmentNotify and is currently added receives mWord; pages
        // not yet attached are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getItem(i);
            if (fragment instanceof IFragmentNotify && fragment.isAdded()) {
                ((IFragmentNotify) fragment).notify(mWord);
            }
        }


    }

    /**
     * This shows the bar when entries exist but never hides it, so callers hide it themselves. It
     * appends one tag per entry in list order, most recent first.
     */
    private void setHistoryWord() {
        if (mLocalWorld.size() > 0) {
            mHistorySearchBar.setVisibility(View.VISIBLE);
        }

        for (final String word : mLocalWorld) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_tag_word, mHistorySearch, false);
            textView.setText(word);
            mHistorySearch.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tag tap fills the input with its word, moves the cursor to the end, and
                    // runs the same search path as Enter, which moves that word to the front of
                    // mLocalWorld; the tag views themselves are not rebuilt here.
                    mWord = word;
                    mSearchInput.setText(mWord);
                    mSearchInput.setSelection(mWord.length());
                    initSearchEvent();

                }
            });
        }
    }

    private void queryKey(String word) {
        // A null or empty keyword only shows a toast and leaves the history unchanged.
        if (word == null || "".equals(word)) {
            showToast("请输入要搜索的内容");
        } else {
            mLocalWorld.remove(word);
            mLocalWorld.add(0, word);
        }
    }

    /**
     * Unlike the Enter handler, this switches to results without checking for an empty keyword; it
     * is reached from history tags, whose words came through queryKey.
     */
    private void initSearchEvent() {
        mWord = mSearchInput.getText().toString();
        queryKey(mWord);
        initResultView();
        mSearchWord.setVisibility(View.GONE);
        searchResult.setVisibility(View.VISIBLE);
    }

}
