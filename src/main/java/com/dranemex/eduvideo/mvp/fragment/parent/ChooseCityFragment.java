/*
 * Lists the cities of one province passed in through the arguments bundle and reports the tapped
 * city back. newIntent builds that bundle and initData reads it. initView then gives the
 * province's city list to the adapter, so initData has to run before initView. A tap marks one row
 * as selected; 300 ms later this screen is popped and EventBusMessage 301 is posted. The message
 * carries a SelectedCityEntity pairing the province and city ids and names, and the province
 * screen reacts to it by popping itself too.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ProvinceEntity;
import com.dranemex.eduvideo.entity.SelectedCityEntity;
import com.dranemex.eduvideo.mvp.adapter.ChooseCityAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class ChooseCityFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private ChooseCityAdapter mAdapter;
    private ProvinceEntity provinceEntity;


    /**
     * The key "province" must match the one initData reads back with getParcelable.
     */
    public static Bundle newIntent(ProvinceEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("province", entity);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_province;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("所在地");
        initRecyclerView();

    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * 初始化adapter
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works on the province's own city list, so the setSelect flags written below
        // live on those same CitysBean objects.
        mAdapter = new ChooseCityAdapter(provinceEntity.getCitys());
        mRecyclerView.setAdapter(mAdapter);
        // Clears any selection flag left on the shared beans, for example from an earlier visit to
        // this screen with the same province.
        clearDataSelect();
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        provinceEntity = getArguments().getParcelable("province");
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        Navigation.findNavController(mView).navigateUp();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every bean first keeps at most one row selected, e.g. tapping row 2 after row 0
        // leaves only row 2 marked.
        clearDataSelect();
        ProvinceEntity.CitysBean cityBean = mAdapter.getData().get(position);
        cityBean.setSelect(true);
        mAdapter.notifyDataSetChanged();
        // The 300 ms delay keeps the refreshed check mark on screen before leaving. The screen is
        // popped before the message is posted, so the result arrives after this fragment is off
        // the stack.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Navigation.findNavController(mView).navigateUp();
                EventBus.getDefault().post(new EventBusMessage(301, generateSelectedCity(cityBean)));
            }
        }, 300);
    }

    /**
     * The province id and name come from this fragment's provinceEntity; the city id and name come
     * from the tapped bean.
     */
    private SelectedCityEntity generateSelectedCity(ProvinceEntity.CitysBean citysBean) {
        SelectedCityEntity selectedCityEntity = new SelectedCityEntity();
        selectedCityEntity.setProvinceId(provinceEntity.getId());
        selectedCityEntity.setProvinceName(provinceEntity.getName());
        selectedCityEntity.setCityId(citysBean.getId());
        selectedCityEntity.setCityName(citysBean.getName());
        return selectedCityEntity;
    }

    private void clearDataSelect() {
        for (ProvinceEntity.CitysBean bean : mAdapter.getData()) {
            bean.setSelect(false);
        }
        mAdapter.notifyDataSetChanged();
    }


}
