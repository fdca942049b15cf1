/*
 * Search screen for photo channels. It shows channels fetched by the presenter in mRecyclerView, a
 * horizontal header of past search terms, and a child fragment container for results. Search
 * history lives in mHistoryData and is stored as a JSON string under KEY_SEARCH_HISTORY through
 * SharePreferencesUtils; it is loaded at init and reloaded after the input is cleared. A search
 * can start from the Enter key, a history tap or a group tap, and each runs showViewAndSaveData.
 * That step swaps the channel list for the result container and saves the current input text as
 * history, before the keyword or gid result fragment replaces the child fragment.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuSearchEntity;
import com.dranemex.eduvideo.manager.FragmentManagerHelper;
import com.dranemex.eduvideo.mvp.adapter.TukuSearchAdapter;
import com.dranemex.eduvideo.mvp.adapter.TukuSearchHistoryAdapter;
import com.dranemex.eduvideo.mvp.contract.TukuSearchContract;
import com.dranemex.eduvideo.mvp.presenter.impl.TukuSearchPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class TukuSearchFragment extends BaseFragment<TukuSearchContract.Presenter> implements TukuSearchContract.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Lists channels over mData, which returnData clears and refills in place rather than
     * replacing.
     */
    private TukuSearchAdapter mAdapter;
    private List<TukuSearchEntity> mData = new ArrayList<>();
    @BindView(R.id.edit_tuku_search)
    EditText etSearch;
    @BindView(R.id.iv_tuku_search_clear)
    ImageView ivEditClear;
    private static final String KEY_SEARCH_HISTORY = "TukuSearch";
    /**
     * Stays null when nothing was saved at init, because addHeaderHistory returns before creating
     * it, so callers must check for null.
     */
    private TukuSearchHistoryAdapter mSearchHistoryAdapter;
    private List<String> mHistoryData = new ArrayList<>();
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    /**
     * Built in initView over the child fragment manager; each search replaces the fragment shown
     * in fragment_container.
     */
    private FragmentManagerHelper mFMHelper;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it once it is shown.
     */
    private AlertDialog mDeleteDialog;

    /**
     * 获取layout资源id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuku_search;
    }

    /**
     * 获取Mvp Presenter
     *
     * @return
     */
    @Override
    protected TukuSearchContract.Presenter getPresenter() {
        return new TukuSearchPresenterImpl(getContext(), this);
    }

    /**
     * 初始化View
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // mAdapter must exist before addHeaderHistory, which attaches the header to it; swapping
        // these two calls would hit a null mAdapter.
        initRecyclerView();
        addHeaderHistory();
        initInput();
        mFMHelper = new FragmentManagerHelper(getChildFragmentManager(), R.id.fragment_container);
        // Channel data arrives later through returnData.
        mPresenter.getChannels();
    }

    /**
     * 添加搜索记录
     */
    private void addHeaderHistory() {
        // Loads stored terms first; with none saved, no header is added at all.
        initHistoryData();
        if (mHistoryData.size() == 0) {
            return;
        }
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout
                .header_tuku_search_history, mRecyclerView, false);
        RecyclerView rvSearch = headerView.findViewById(R.id.rv_tuku_search);
        mSearchHistoryAdapter = new TukuSearchHistoryAdapter(mHistoryData);
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper
                .HORIZONTAL, false));
        rvSearch.addItemDecoration(new DividerItemDecoration(getActivity(), OrientationHelper
                .HORIZONTAL).setDividerSpace(10).setDivider(R.color.transparent));
        rvSearch.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String str = (String) adapter.getItem(position);
                // The input text is set before searching because addSearchHistory reads the term
                // from etSearch, not from the tapped item.
                changeEditContent(str);
                showResultFragmentByKey(str);
            }
        });
        headerView.findViewById(R.id.tv_search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
        mAdapter.addHeaderView(headerView);
    }

    /**
     * 清除搜索记录弹窗
     */
    private void showDeleteDialog() {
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
                        // Empties memory, writes the emptied list over the stored string and drops
                        // the header, so the next initHistoryData also finds nothing.
                        mHistoryData.clear();
                        saveSearchHistory();
                        mAdapter.removeAllHeaderView();
                        mDeleteDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 初始化搜索记录数据
     */
    private void initHistoryData() {
        String strHistory = SharePreferencesUtils.getString(getContext(), KEY_SEARCH_HISTORY);
        List<String> listHistory = null;
        // An empty or missing stored string skips parsing and leaves listHistory null.
        if (!TextUtils.isEmpty(strHistory)) {
            listHistory = GsonUtil.jsonToList(strHistory, String.class);
        }
        // Cleared before refilling so repeated calls, such as from onEditClearClick, do not
        // duplicate entries; a null or empty parsed list leaves history empty.
        mHistoryData.clear();
        if (listHistory == null || listHistory.size() == 0) { return; }
        mHistoryData.addAll(listHistory);
    }

    /**
     * 输入框相关
     */
    private void initInput() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon only while the input has text; setText("") in
                // onEditClearClick also fires this and hides it.
                if (etSearch.getText().toString().length() > 0) {
                    ivEditClear.setVisibility(View.VISIBLE);
                } else {
                    ivEditClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the ACTION_DOWN of Enter starts a search, so the matching ACTION_UP does
                // not start a second one. An empty input still opens a keyword result fragment,
                // though addSearchHistory skips recording it.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    String strKey = etSearch.getText().toString();
                    showResultFragmentByKey(strKey);
                }
                // Returning false leaves the key event unconsumed, so the EditText's default
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mAdapter = new TukuSearchAdapter(this, mData);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 取消
     */
    @OnClick(R.id.tv_tuku_cancel)
    public void onBackClick() {
        // Hides the keyboard before navigating up so it does not stay open on the previous
        // destination.
        hideSoftInput(etSearch);
        NavController controller = Navigation.findNavController(view);
        controller.navigateUp();
    }

    /**
     * 清空搜索输入框中内容
     */
    @OnClick(R.id.iv_tuku_search_clear)
    public void onEditClearClick() {
        // Goes back to the channel list, then reloads history from storage so the header shows
        // terms saved since init.
        etSearch.setText("");
        showPhotoChannel();
        initHistoryData();
        // Null when no history existed at init; then there is no header to refresh.
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
    }

    /**
     * 获取到图库渠道数据
     *
     * @param entityList
     */
    @Override
    public void returnData(List<TukuSearchEntity> entityList) {
        // A null or empty response keeps the previous channels, and the adapter is refreshed
        // either way.
        if (entityList != null && entityList.size() != 0) {
            mData.clear();
            mData.addAll(entityList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data can hold other item types; only an Infogroup opens a gid search, with
        // its group name shown in the input and recorded as the term.
        Object item = adapter.getData().get(position);
        if (item instanceof TukuSearchEntity.Infogroup) {
            TukuSearchEntity.Infogroup info = (TukuSearchEntity.Infogroup) item;
            changeEditContent(info.getGroup_name());
            showResultFragmentByGid(info.getGid());
        }
    }

    private void changeEditContent(String str) {
        etSearch.setText(str);
        // Puts the cursor after the inserted text: "abc" places it at index 3.
        etSearch.setSelection(str.length());
    }

    /**
     * 显示图库接口请求数据列表
     *
     * @param gid
     */
    private void showResultFragmentByGid(String gid) {
        // Runs before the fragment is replaced, so history records whatever etSearch holds at this
        // moment.
        showViewAndSaveData();
        Fragment fragment = TukuSearchGidResultFragment.newInstance(gid);
        mFMHelper.replace(fragment);
    }

    /**
     * 显示普通搜索请求数据列表
     *
     * @param keyWord
     */
    private void showResultFragmentByKey(String keyWord) {
        showViewAndSaveData();
        Fragment fragment = TukuSearchKeyResultFragment.newInstance(keyWord);
        mFMHelper.replace(fragment);
    }

    /**
     * 显示Fragment、记录数据
     */
    private void showViewAndSaveData() {
        // Order matters: addSearchHistory must run before saveSearchHistory, or the new term would
        // not be stored.
        showResultFragment();
        addSearchHistory();
        saveSearchHistory();
    }

    /**
     * 添加搜索记录
     */
    private void addSearchHistory() {
        String str = etSearch.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            // Removing first keeps terms unique and moves a repeated one to the front: [a, b, c]
            // searched with "b" becomes [b, a, c], and a new "d" gives [d, a, b, c].
            mHistoryData.remove(str);
            mHistoryData.add(0, str);
        }
    }

    /**
     * 保存搜索记录
     */
    private void saveSearchHistory() {
        // Writes the whole list each time, replacing the previously stored string.
        SharePreferencesUtils.putString(getContext(), KEY_SEARCH_HISTORY, GsonUtil.GsonString(mHistoryData));
    }

    /**
     * 显示搜索结果列表Fragment
     */
    private void showResultFragment() {
        // The result container and the channel list are shown one at a time; showPhotoChannel does
        // the reverse.
        fragmentContainer.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        hideSoftInput(etSearch);
    }

    /**
     * 显示图库渠道
     */
    private void showPhotoChannel() {
        fragmentContainer.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
}
