/*
 * Loads subject data for ChooseSubjectActivity through the model. getMainMenuData starts
 * getCategoryList and the main-menu request together, so their callbacks may arrive in either
 * order. Each usable response is cached as JSON in MMKV, and the category list is also published
 * through mUIChangeObservable.loadingOk, which the activity observes to rebuild its list.
 * setCategory only relays the model's result to the caller's callback.
 */
package com.dranemex.eduvideo.main.ui.choose_subject;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.main.config.MainConfig;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.main.MainTopAndBottomData;
import com.dranemex.eduvideo.network.bean.main.MajorBeanNew;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ChooseSubjectViewModel extends BaseViewModel<ChooseSubjectModel> implements IChooseSubjectContractView.IViewModel {
    private Disposable mSubscription;
    //给RecyclerView添加ObservableList
    public ObservableList<MainTopAndBottomData.ResultBean.ClassifyForBean> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<ChooseSubjectViewModel> itemBinding = ItemBinding.of(4, R.layout.main_choose_subject_item);
    //封装一个界面发生改变的观察者
    public UIChangeObservable mUIChangeObservable = new UIChangeObservable();

    public ChooseSubjectViewModel(Application application, ChooseSubjectModel model) {
        super(application, model);
    }

    public void getCategoryList(){
        model.getCategoryList(new OkHttpCallBack<MajorBeanNew>() {
            @Override
            public void onSuccess(MajorBeanNew data) {
                // An empty or missing list is neither cached nor published, so the activity keeps
                // showing what it already has.
                if (data != null && data.getResult() != null && data.getResult().size() > 0){
                    MMKV.defaultMMKV().putString(MainConfig.KeyConfig.KEY_MAIN_CHOOSE_SUBJECT_DATA_NEW, GsonUtils.toJson(data));
                    mUIChangeObservable.loadingOk.setValue(data.getResult());
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // Failures with status 9999 show no toast; every other failure shows msg.
                if (status != 9999){
                    showToast(0,msg);
                }
            }
        });
    }

    @Override
    public void getMainMenuData() {
        // The category request is started before the menu request but not awaited.
        getCategoryList();
        model.getMainMenuData(new OkHttpCallBack<MainTopAndBottomData.ResultBean>() {
            @Override
            public void onSuccess(MainTopAndBottomData.ResultBean data) {
                // Cached only when the bottom menu section exists; this uses the library_base
                // GsonUtils, not the blankj one used for categories.
                if (data != null && data.appcommon != null && data.appcommon.bottom != null){
                    MMKV.defaultMMKV().putString(MainConfig.KeyConfig.KEY_MAIN_MENU_DATA, com.dranemex.eduvideo.library_base.utils.GsonUtils.toJson(data));
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (status != 9999){
                    showToast(0,msg);
                }
            }
        });
    }

    @Override
    public void setCategory(String fid, OkHttpCallBack<BaseBean> callBack) {
        // Plain relay: status, message and data pass through unchanged.
        model.setCategory(fid, new OkHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                callBack.onFail(status, msg);
            }
        });
    }

    public static class UIChangeObservable {
        /**
         * Carries the non-empty category list from getCategoryList to the activity's observer.
         */
        public SingleLiveEvent<List<MajorBeanNew.ResultEntity>> loadingOk = new SingleLiveEvent<>();
    }
}
