/*
 * Search page that lists saved history words as tags until the user submits a word. It then swaps
 * to a result pane whose ViewPager holds one QuestionSearchResultFragment. History lives in
 * mLocalWorld: initHistorySearch loads it from the "mLocalWorld" preference as JSON, queryKey
 * moves each submitted word to the front, and onStop hands the list to presenter.saveSearchWord. A
 * search starts from the Enter key or a tap on a history tag. The first search builds the pager,
 * and later searches push the new word into the existing result fragments. The page also hides
 * MainActivity's tab bar and adjusts its sliding panel.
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

public class ConcrenSearchFragment extends BaseFragment<QuestionSearchPresenterImpl> {
    /**
     * Index of the selected pager page, updated from onPageSelected.
     */
    private int currentPage;
    /**
     * The word being searched. initResultView and updateSearchResult read it, so it must be set
     * before they run.
     */
    private String mWord;
    /**
     * History words, most recent first. queryKey removes one earlier copy of a word before
     * inserting it at index 0.
     */
    private List<String> mLocalWorld = new ArrayList<>();
    private QuestionSearchKeyEntity mHotSearchWord;
    private AlertDialog mDeleteDialog;
    DranemexUrlRegex regex;
    private MainActivity mainActivity;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concren_search;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The host must be MainActivity, or the cast throws. Its tab bar is hidden while this page
        // is open.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility()==View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // Order matters here. The listeners are attached first, then the history tags are built,
        // then initShow leaves only the history pane visible.
        initSearchBar();//搜索框
        initHistorySearch();
        initShow();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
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
        // While the host's sliding panel is collapsed, its peek height is set to 90 dp converted
        // to pixels for the device's density.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED){
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(),90));
        }
        regex = new DranemexUrlRegex(getContext(), this);
    }

    @Override
    public void onStop() {
        if (mPresenter == null) return;
        // History is handed over on every stop, including after the clear dialog emptied it. This
        // is the only place the cleared list reaches the presenter.
        mPresenter.saveSearchWord(mLocalWorld);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initSearchEvent() {
        // Path used by history taps. It matches the Enter-key path but skips its empty check,
        // because a tag's word comes from the stored list.
        mWord = mSearchInput.getText().toString();
        queryKey(mWord);
        initResultView();
        mSearchWord.setVisibility(View.GONE);
        searchResult.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_delete, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The keyboard is hidden first. If the panel is collapsed, its state is set to
                // collapsed again 200 ms later, so that runnable runs after navigateUp has already
                // returned.
                hideSoftInput(mSearchInput);
                if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED){
                    mSearchInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        }
                    },200);
                }
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.tv_delete:
                // Confirmation dialog. Cancel only closes it. OK empties the in-memory history,
                // removes the tags and hides the history bar.
                mDeleteDialog = new AlertDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_r_okcancel)
                        .setText(R.id.dialog_title, "清空")
                        .setText(R.id.dialog_message, "您确定清空搜索记录吗?")
                        .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDeleteDialog.dismiss();
                            }
                        }).setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mLocalWorld.clear();
                                mHistorySearch.removeAllViews();
                                mHistorySearchBar.setVisibility(View.GONE);
                                mDeleteDialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.iv_clear:
                // Clearing the input shows the history pane again. The tags are removed before
                // setHistoryWord rebuilds them, because it appends and would otherwise duplicate
                // them. The rebuilt order includes words searched since the page opened.
                mSearchInput.setText("");
                mSearchWord.setVisibility(View.VISIBLE);
                mHistorySearch.removeAllViews();
                setHistoryWord();
                break;
        }
    }

    public void initSearchBar() {
        // Focus and the soft keyboard are requested 200 ms later through the input view's queue
        // instead of at once.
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
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down of ENTER is handled. queryKey runs before the empty check, so
                // an empty entry shows a toast, leaves the history unchanged and keeps the current
                // pane. Returning false lets the EditText still process the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //按回车键显示搜索结果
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
                // The clear icon is visible only while the input holds text.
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
            public void onPageSelected(int index) {
                currentPage = index;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initHistorySearch() {
        // A missing or empty preference leaves mHistoryWorld null. A null or empty list hides the
        // history bar.
        String localJson = SharePreferencesUtils.getString(getContext(), "mLocalWorld");
        List<String> mHistoryWorld = null;
        if (!TextUtils.isEmpty(localJson)) {

            mHistoryWorld = GsonUtil.jsonToList(localJson, String.class);
        }
        // The list is cleared before loading, so a second initView does not double the stored
        // words.
        mLocalWorld.clear();
        if (mHistoryWorld == null || mHistoryWorld.size() == 0) {
            //隐藏历史搜索
            mHistorySearchBar.setVisibility(View.GONE);
        } else {
            mLocalWorld.addAll(mHistoryWorld);
        }
        setHistoryWord();
    }

    private void initShow() {
        searchResult.setVisibility(View.GONE);
        mSearchWord.setVisibility(View.VISIBLE);
    }

    private void initResultView() {
        // The first search creates an adapter with one tab titled "全部" ("all") and one result
        // fragment seeded with mWord. The tab strip is bound but hidden because there is a single
        // tab. Later searches reuse the adapter and push mWord through updateSearchResult. The
        // keyboard is hidden in both cases.
        TabViewPagerAdapter adapter = (TabViewPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            String[] titles = {"全部"};
            final List<Fragment> fragments = new ArrayList<>();
            fragments.add(QuestionSearchResultFragment.newInstance(mWord));
            adapter = new TabViewPagerAdapter(getChildFragmentManager(), titles, fragments);
            // The offscreen limit equals the fragment count, 1, so every page stays alive while
            // the user moves between pages.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setVisibility(View.GONE);
        } else {
            //更新Fragment
            updateSearchResult(adapter);
        }
        hideSoftInput(mSearchInput);
    }

    private void updateSearchResult(TabViewPagerAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getItem(i);
            // Only fragments that implement IFragmentNotify and are currently added receive the
            // new word. Others are skipped without error.
            if (fragment instanceof IFragmentNotify && fragment.isAdded()) {
                ((IFragmentNotify) fragment).notify(mWord);
            }
        }
    }

    private void setHistoryWord() {
        // This method can show the history bar but never hides it, so callers handle hiding. It
        // appends one tag per word in list order onto whatever tags already exist.
        if (mLocalWorld.size() > 0) {
            // 显示历史搜索
            mHistorySearchBar.setVisibility(View.VISIBLE);
        }

        for (final String s : mLocalWorld) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_tag_word, mHistorySearch, false);
            textView.setText(s);
            mHistorySearch.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap puts the word in the input, moves the cursor to its end and runs the
                    // search. queryKey then moves that word to the front of the history.
                    mWord = s;
                    mSearchInput.setText(mWord);
                    mSearchInput.setSelection(mWord.length());
                    initSearchEvent();
                }
            });
        }
    }

    private void queryKey(String key) {
        // For a non-empty key, one existing copy is removed and the key is inserted at index 0.
        // For example, ["a","b","c"] searched with "b" becomes ["b","a","c"]. A null or empty key
        // only shows the toast "请输入要搜索的内容" ("please enter search content").
        if (key != null && !"".equals(key)) {
            mLocalWorld.remove(key);
            mLocalWorld.add(0, key);
        } else {
            showToast("请输入要搜索的内容");
        }

    }
}
