/*
 * Runs the search screen: a search box, a list of past search words shown as tappable tags, and a
 * result pager that appears once a word is searched. Each search, whether typed and confirmed with
 * Enter or chosen from a tag, goes through queryKey, which moves the word to the front of
 * mLocalWorld, and then through initResultView, which builds the pager on the first search and
 * pushes the new word to its pages after that. The history list is loaded from shared preferences
 * when the view is set up and handed to the presenter to save when the fragment stops. While this
 * screen shows, the host activity's tab bar is hidden and its sliding panel may be resized.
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

/**
 *  查询页面结果页展示
 */
public class ChairSearchFragment extends BaseFragment<QuestionSearchPresenterImpl> {


    /**
     * ButterKnife fills these view fields through ChairSearchFragment_ViewBinding; they are null
     * before binding and after unbind.
     */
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
    @BindView(R.id.sv_search_word)
    ScrollView mSearchWord;
    @BindView(R.id.iv_clear)
    ImageView mClear;
    @BindView(R.id.rl_historysearch)
    RelativeLayout mHistorySearchBar;

    DranemexUrlRegex regex;
    /**
     * 当前选中的tab页码，默认是0
     */
    private int currentPage;
    private MainActivity mainActivity;
    private QuestionSearchKeyEntity mHotSearchWord;
    /**
     * Word of the latest search; initResultView and updateSearchResult read it, so it must be set
     * before either runs.
     */
    private String mWord;
    //本地历史搜索记录
    private List<String> mLocalWorld = new ArrayList<>();
    /**
     * Held in a field so the dialog's own cancel and confirm listeners can dismiss it.
     */
    private AlertDialog mDeleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chair_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast assumes the host activity is MainActivity, whose tab bar is hidden while the
        // search screen shows.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        initSearchBar();
        initHistorySearch();
        // Runs last so the history area starts visible and the result area hidden until the first
        // search.
        initShow();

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
        // When the activity's sliding panel is collapsed, its height is set to 90dp converted to
        // pixels for this screen's density.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }
        regex = new DranemexUrlRegex(getContext(), this);
    }


    @Override
    public void onStop() {
        if (mPresenter == null) return;
        // Saves the history, most recent first, through the presenter, so new searches and a
        // cleared list are kept.
        mPresenter.saveSearchWord(mLocalWorld);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Searches the current text of the box and swaps the history area for the results; history
     * tags call it after copying their word into the box.
     */
    private void initSearchEvent() {
        mWord = mSearchInput.getText().toString();
        queryKey(mWord);
        initResultView();
        mSearchWord.setVisibility(View.GONE);
        searchResult.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // removeAllViews comes first because setHistoryWord only appends, so skipping it would
            // show each word twice.
            case R.id.iv_clear://清除输入框文字
                mSearchInput.setText("");
                mSearchWord.setVisibility(View.VISIBLE);
                mHistorySearch.removeAllViews();
                setHistoryWord();
                break;
            case R.id.tv_cancel:
                hideSoftInput(mSearchInput);
                // If the panel is collapsed now, its collapsed state is set again 200 ms later,
                // posted on the input view, while navigateUp runs at once.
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
            case R.id.tv_delete://清除历史记录
                // Confirming clears the in-memory history and its tags and hides the history bar;
                // the empty list reaches storage when onStop saves it.
                mDeleteDialog = new AlertDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_r_okcancel)
                        .setText(R.id.dialog_title, "清空")
                        .setText(R.id.dialog_message, "您确定清空搜索记录吗?")
                        .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDeleteDialog.dismiss();
                            }
                        }).setOnClickLisenter(R.id.ok, new View.OnClickListener() {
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
     * 搜索栏
     */
    public void initSearchBar() {

        // Focus and the soft keyboard are requested 200 ms later, posted on the input view, rather
        // than at once during view setup.
        mSearchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchInput.setFocusable(true);
                mSearchInput.isFocusableInTouchMode();
                mSearchInput.requestFocus();
                showSoftInput(mSearchInput);
            }
        }, 200);
        //输入框按下搜索的监听
        mSearchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter key-down searches, so the matching key-up does not search again.
                // queryKey runs before the empty check so an empty box still shows its toast, and
                // an empty word then leaves the screen as it is. Returning false lets the EditText
                // handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The clear icon shows only while the box holds at least one character.
                if (mSearchInput.getText().toString().length() > 0) {
                    mClear.setVisibility(View.VISIBLE);
                } else {
                    mClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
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
     * 历史搜索栏
     */
    private void initHistorySearch() {
        // History is stored as a JSON array of strings under the key mLocalWorld; a missing or
        // empty value leaves local null and the history bar hidden.
        String mLocalWorldJson = SharePreferencesUtils.getString(getContext(), "mLocalWorld");
        List<String> local = null;
        if (!TextUtils.isEmpty(mLocalWorldJson)) {
            local = GsonUtil.jsonToList(mLocalWorldJson, String.class);
        }
        // Cleared before refilling so that setting the view up again does not duplicate entries
        // already held in memory.
        mLocalWorld.clear();
        if (local != null && local.size() != 0) {
            mLocalWorld.addAll(local);
        } else {
            mHistorySearchBar.setVisibility(View.GONE);
        }
        setHistoryWord();

    }

    private void initShow() {
        searchResult.setVisibility(View.GONE);
        mSearchWord.setVisibility(View.VISIBLE);

    }

    private void initResultView() {
        // A null adapter means this is the first search since the view was made.
        TabViewPagerAdapter adapter = (TabViewPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            // One tab holding one result fragment created with the current word; the tab strip is
            // hidden because there is nothing to switch between.
            String[] titles = new String[]{"全部"};
            //默认搜索全部
            ArrayList<Fragment> fragments = new ArrayList<>();
            QuestionSearchResultFragment search = QuestionSearchResultFragment.newInstance(mWord);
            fragments.add(search);
            adapter = new TabViewPagerAdapter(getChildFragmentManager(), titles, fragments);
            // Keeps every page, here just one, alive off screen so it can still be told about
            // later words.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setVisibility(View.GONE);

        } else {
            // Later searches reuse the existing pages and only pass them the new word.
            updateSearchResult(adapter);
        }
        hideSoftInput(mSearchInput);

    }

    /**
     * 通知已添加的结果页更新搜索词
     */
    private void updateSearchResult(TabViewPagerAdapter adapter) {
        // Only fragments that are added and implement IFragmentNotify receive the word; any others
        // are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getItem(i);
            if (fragment instanceof IFragmentNotify) {
                if (fragment.isAdded()) {
                    ((IFragmentNotify) fragment).notify(mWord);
                }
            }
        }
    }

    /**
     * 历史搜索展示
     */
    private void setHistoryWord() {
        // Shows the history bar when there are words but never hides it; callers hide it
        // themselves for an empty list.
        if (mLocalWorld.size() > 0) {
            mHistorySearchBar.setVisibility(View.VISIBLE);
        }
        // Appends one tag per word in list order, most recent first, without clearing the layout.
        for (final String word : mLocalWorld) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_tag_word, mHistorySearch, false);
            textView.setText(word);
            mHistorySearch.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tag copies its word into the box, puts the cursor after its last
                    // character and searches it, which also moves the word to the front of the
                    // history.
                    mWord = word;
                    mSearchInput.setText(mWord);
                    mSearchInput.setSelection(mWord.length());
                    initSearchEvent();
                }
            });
        }
    }

    /**
     * 查询关键词，并记录
     */
    private void queryKey(String key) {
        // Null or empty keys are rejected with a toast and leave the history unchanged.
        if (key == null || "".equals(key)) {
            showToast("请输入要搜索的内容");
            return;
        }
        // Removing first keeps each word at most once: for history [a, b, c], querying b gives [b,
        // a, c], and querying d gives [d, a, b, c]. The tags on screen are not rebuilt here.
        mLocalWorld.remove(key);
        mLocalWorld.add(0, key);
    }

}
