/*
 * Shows the province list for choosing a location and hands the tapped province on to
 * ChooseCityFragment. initData loads the list from a district JSON text, preferring a copy in the
 * cache directory over the bundled raw resource. initView then binds the list to the adapter.
 * After a city is picked, the city screen posts EventBusMessage 301; onEventBus then pops one more
 * level through MainActivity's nav host, so both selection screens close.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ProvinceEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.ChooseProvinceAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChooseProvinceFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private ChooseProvinceAdapter mAdapter;
    private List<ProvinceEntity> provinceList;
    private List<ArrayList<String>> cityList = new ArrayList<>();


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
        // provinceList is still null here if loading threw, errNo was not 0, or the result did not
        // parse into a list.
        mAdapter = new ChooseProvinceAdapter(provinceList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getListData();
    }

    /**
     * Expects a top-level object with an integer errNo and, when errNo is 0, a "result" value
     * whose text is the province array. A read or parse failure is only printed, and provinceList
     * keeps whatever it held.
     */
    private void getListData() {
        String filePath = FileUtils.getCacheDirectory(getContext(), false) + "/district.json";
        try {
            String jsonData = FileUtils.readDataFromFile(filePath);
            // An empty read from the cache copy falls back to the R.raw.district resource.
            if (TextUtils.isEmpty(jsonData)) {
                jsonData = FileUtils.getRawFile(R.raw.district);
            }
            JSONObject jsonObject = new JSONObject(jsonData);

            int errNoType = jsonObject.getInt("errNo");
            // Any errNo other than 0 leaves the list unloaded and returns normally.
            switch (errNoType) {
                case 0:  //返回正常
                    String dataArray = jsonObject.getString("result");
                    provinceList = GsonUtil.jsonToList(dataArray, ProvinceEntity.class);

                    if (provinceList == null) {
                        return;
                    }
                    int size = provinceList.size();
                    // Builds one name list per province into cityList, in province order. A
                    // province with cities A and B gives [A, B]; a province P with a null or empty
                    // city list gives just [P].
                    for (int i = 0; i < size; i++) {
                        ProvinceEntity provinceEntity = provinceList.get(i);
                        List<ProvinceEntity.CitysBean> citys = provinceEntity.getCitys();
                        ArrayList list = new ArrayList();
                        if (citys == null || citys.size() == 0) {
                            list.add(provinceEntity.getName());
                        } else {
                            int citysSize = citys.size();
                            for (int j = 0; j < citysSize; j++) {
                                list.add(citys.get(j).getName());
                            }
                        }
                        cityList.add(list);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        Navigation.findNavController(mView).navigateUp();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProvinceEntity provinceEntity = mAdapter.getData().get(position);
        // Passes the whole ProvinceEntity under "province", so the city screen gets its cities as
        // well as its id and name.
        Navigation.findNavController(mView).navigate(R.id.editCityFragment, ChooseCityFragment.newIntent(provinceEntity));
    }


    @Override
    public void onEventBus(EventBusMessage eventBusMessage) {
        // ChooseCityFragment posts id 301 along with the chosen city. This handler ignores the
        // payload and only navigates up once more.
        if (eventBusMessage.getId() == 301) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.navHostFragment.getNavController().navigateUp();
        }
    }

}
