/*
 * Shows a two-column province and city picker built from district JSON. Each constructor loads the
 * data first and then builds the picker, because setPicker needs both lists ready. show displays
 * the picker, and the builder's callback turns the chosen indexes into names and ids for the
 * SelectListener. The JSON comes from the supplied object if there is one, otherwise from a cached
 * district.json file, otherwise from a bundled raw resource.
 */
package com.dranemex.eduvideo.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ProvinceEntityLog;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 省市 选取 Dialog
 */

public class ZLAreaSelectDialog {

    private Context CONTEXT;
    private OptionsPickerView pickerView = null;
    private List<ProvinceEntityLog> provinceList;
    /**
     * Parallel to provinceList: entry i holds the city names shown in column two for province i.
     */
    private List<ArrayList<String>> cityList = new ArrayList<>();
    private SelectListener mListener;
    /**
     * When non-null, this replaces both the cached file and the raw resource in getDistrictData.
     */
    private JSONObject mLocalJson;

    public ZLAreaSelectDialog(Context context) {
        this.CONTEXT = context;
        getDistrictData();
        initPickerView();
    }

    public ZLAreaSelectDialog(Context context, JSONObject localJson) {
        this.CONTEXT = context;
        mLocalJson = localJson;
        getDistrictData();
        initPickerView();
    }


    /**
     * Can be set after show, because the callback reads mListener only when the user confirms.
     */
    public ZLAreaSelectDialog setListener(SelectListener listener) {
        mListener = listener;
        return this;
    }

    public ZLAreaSelectDialog show() {
        //弹出选择器
        pickerView.show(true);
        return this;
    }

    //获取省市的数据
    private void getDistrictData() {
        String filePath = FileUtils.getCacheDirectory(CONTEXT,false) + "/district.json";
        try {
            // The file is read even when mLocalJson is set, though its content is used only when
            // mLocalJson is null.
            String jsonFile = FileUtils.readDataFromFile(filePath);
            JSONObject jsonObject = mLocalJson;
            if (jsonObject == null){
                // An empty or missing cache falls back to the bundled raw district data.
                if (TextUtils.isEmpty(jsonFile)) {
                    jsonFile = FileUtils.getRawFile(R.raw.district);
                }
                jsonObject = new JSONObject(jsonFile);
            }
            int resultObject = jsonObject.getInt("errNo");
            // Data is used only when errNo is 0; otherwise the lists stay as they are and nothing
            // is added.
            if (resultObject == 0) {
                String result = jsonObject.getString("result");
                provinceList = GsonUtil.jsonToList(result, ProvinceEntityLog.class);
                if (provinceList != null) {
                    int size = provinceList.size();
                    for (int i = 0; i < size; i++) {
                        ProvinceEntityLog province = provinceList.get(i);
                        List<ProvinceEntityLog.CitysBean> citys = province.getCitys();
                        ArrayList<String> cityName = new ArrayList<>();
                        // A province with no cities gets a one-item list holding its own name, so
                        // column two always has a row to select.
                        if (citys == null || citys.size() == 0) {
                            cityName.add(province.getName());
                            Log.i("城市前", "getDistrictData: "+province.getName());
                        } else {
                            int citySize = citys.size();
                            for (int k = 0; k < citySize; k++) {
                                cityName.add(citys.get(k).getName());
                            }
                        }
                        cityList.add(cityName);
                    }
                }
            }
        } catch (Exception e) {
            // Any read, parse or conversion error is only printed; the constructor goes on and
            // builds the picker with whatever was loaded.
            e.printStackTrace();
        }
    }

    private void initPickerView() {
        pickerView = new OptionsPickerBuilder(CONTEXT, (options1, options2, options3, v) -> {
            if (mListener != null) {
                // The indexes line up with the lists given to setPicker, so options1 picks the
                // province and options2 picks the row within that province's cityList entry.
                List<ProvinceEntityLog.CitysBean> citys = provinceList.get(options1).getCitys();
                boolean noCity = citys == null || citys.isEmpty();
                // For a province with no cities, the single row is its own name, so its id is
                // reported as the city id too and both ids equal the province id.
                String cityId = noCity ? provinceList.get(options1).getId() : citys.get(options2).getId();
                LogUtil.v("选择的城市参数--->" + "省：" + provinceList.get(options1).getName()
                        + "---市--->" + cityList.get(options1).get(options2) + "----" + (noCity ? provinceList.get(options1).getName() : citys.get(options2).getName())
                        + "-----省ID----->" + provinceList.get(options1).getId() + "----市ID-->" + cityId);
                mListener.onSelect(provinceList.get(options1).getName(), cityList.get(options1).get(options2),
                        provinceList.get(options1).getId(), cityId);
            }
        }).setTitleSize(16).setContentTextSize(18)
                .setTitleText("选择地区")//标题
                .setCancelColor(Color.parseColor("#ff001b")) //取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#ff001b")) //确定按钮文字颜色
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .setOutSideCancelable(true)//点击外部dismiss, default true
                .build();
        // Links column one to provinceList and column two to cityList by index; this must run
        // after getDistrictData has filled both lists.
        pickerView.setPicker(provinceList, cityList);
    }

    // 选择结果回调接口
    public interface SelectListener {
        //onSelect(省，市，省id，市id)
        void onSelect(String province, String city, String proId, String cityId);
    }
}
