/*
 * Builds the home screen list for the subject id stored in preferences by chaining requests. A
 * refresh first fetches the carousel response, which fills datalist with banner, shortcut, live
 * and study header items. Only when that request finishes does it fetch the first page of
 * recommended courses, which are appended after those headers, and once that page is delivered the
 * class list is requested. Cached copies of both responses are parsed into a separate list and
 * shown as soon as the carousel request starts. The isNetRun flag serialises refreshes and page
 * loads, while the watch record, ad url and sign-in requests run on their own.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ADCourseEntity;
import com.dranemex.eduvideo.entity.ADentity;
import com.dranemex.eduvideo.entity.HomeClassEntity;
import com.dranemex.eduvideo.entity.HomepageEntity;
import com.dranemex.eduvideo.entity.IndexCommondEntity;
import com.dranemex.eduvideo.entity.LivingEntity;
import com.dranemex.eduvideo.entity.ShortCutsEntity;
import com.dranemex.eduvideo.entity.WatchRecordEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.presenter.HomepagePresenter;
import com.dranemex.eduvideo.mvp.viewInterface.IHomepageFragment;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.offlinecache.OfflineCacheUtil;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class HomepagePresenterImpl extends BasePresenterImpl<IHomepageFragment> implements HomepagePresenter {
    /**
     * Shared list handed to the view. After a refresh it holds the header items followed by course
     * page 1, and after a page load only that page's courses, because loadData clears it before
     * requesting.
     */
    public List datalist = new ArrayList<>();
    /**
     * Live entries collected from carousel responses; refreshLiveData clears it before its request
     * and returns it to the view from onFinished.
     */
    private List liveList = new ArrayList<>();

    /**
     * One-based page index sent to getIndexCommend; page 1 means a refresh, any higher value a
     * paged load, and a failed paged load steps it back.
     */
    private int page = 1;
    private int pageCount = 10;

    /**
     * Subject id read from preferences and sent as pro and specialty_id; it stays null until
     * initDbData has run.
     */
    private String pro;
    private boolean isNetRun = false;

    public HomepagePresenterImpl(Context context, IHomepageFragment view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void initDbData() {
        // Resets to page 1 and reloads the subject id before asking the view to refresh, so the
        // next load uses the current subject from its first page.
        page =1;
        pro = SharePreferencesUtils.getString(mContext, "subject_id");
        mView.autorefresh();
    }

    @Override
    public void refreshData() {
        // isNetRun drops repeat refresh or load calls until getIndexCommend's onFinished resets
        // it. refreshLiveData checks it but does not set it.
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        page = 1;
        // Only the carousel request starts here; its onFinished chains to getIndexCommend, so the
        // course items land after the header items.
        getCarouselphoto(pro,false);
    }
    @Override
    public void refreshLiveData() {
        if (isNetRun) {
            return;
        }
        // Cleared first because onSuccess only appends live entries to this list.
        liveList.clear();
        // In live mode the carousel response still rebuilds datalist, but onFinished empties it
        // again and delivers only liveList; neither the cache step nor the course request follows.
        getCarouselphoto(pro,true);
    }

    @Override
    public void loadData() {
        if (isNetRun) {
            return;
        }
        isNetRun = true;
        // Clearing first means the view receives only the new page. For example, from page 1 this
        // requests page 2 as a MORE load, and if that fails onFinished drops page back to 1 so the
        // next call asks for page 2 again.
        datalist.clear();
        page++;
        getIndexCommend(pro);
    }

    @Override
    public void getRecord() {
        ParametersGet params = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getViewLogList");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        DranemexHttp.Get(mContext, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    // The first element of the result array becomes the watch record. An empty
                    // array or malformed JSON throws and ends in returnRecord(null), as does a
                    // network error, while a nonzero errNo sends nothing to the view.
                    if (json.optInt("errNo") == 0) {
                        WatchRecordEntity mRecordEntity = GsonUtil.GsonToBean(json.getJSONArray("result").get(0).toString(), WatchRecordEntity.class);
                        mView.returnRecord(mRecordEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.returnRecord(null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isNetError) {
                super.onError(ex, isNetError);
                mView.returnRecord(null);
            }

        });
    }

    /***
     * 首页轮播图接口和课程推荐列表分开
     */
    private void getCarouselphoto(String pro,final boolean refreshLive) {
        ParametersGet params = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getCarouselphoto");
        params.addParameter("pro", pro);
        params.addParameter("more_live", "1");
        params.addParameter("is_new", 1);
        params.addParameter("new_banner", 1);
        DranemexHttp.Get(mContext, params, new HttpCallBack<String>() {
            @Override
            public void onStart(Context context, Callback.Cancelable cancelable, boolean doCache, String md5, boolean isNetError) {
                super.onStart(context, cancelable, doCache, md5, isNetError);
                // Shows cached content as soon as a full refresh starts, before the network answer
                // arrives; live-only refreshes skip this.
                if(!refreshLive) {
                    setupCacheData(mCacheUrl);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // Rebuilt from scratch on each carousel response, so the header section does
                    // not repeat items from an earlier refresh.
                    datalist.clear();
                    JSONObject json = new JSONObject(result);
                    JSONObject result_json;
                    if (json.getInt("errNo") == 0) {
                        result_json = new JSONObject(json.getString("result"));
                        JSONArray array = result_json.optJSONArray("Carousel");
                        if (array != null) {
                            List entities = GsonUtil.jsonToList(array.toString(), ADCourseEntity.class);
                            if (entities != null && entities.size() != 0) {
                                // All carousel banners go into a single entry wrapping the whole
                                // list; an empty or absent array adds nothing.
                                datalist.add(new HomepageEntity(entities));
                            }
                        } else {
                            datalist.clear();
                        }
                        BuriedPointStatistics.get(mContext, "10063", "首页轮播图展示量", 1)
                                .addParams("specialty", pro)
                                .execute();
                        ADentity carousel;
                        // The shortcut entry is added whenever errNo is 0, even with no carousel
                        // or network, so it is first when there is no banner entry and second
                        // otherwise.
                        datalist.add(new HomepageEntity(new ShortCutsEntity()));
                        // Live and study items are added only while the device reports a network
                        // connection.
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            List entities = GsonUtil.jsonToList(result_json.optString("live"), LivingEntity.class);
                            if (entities != null && entities.size() != 0) {
                                datalist.add(new HomepageEntity(entities));
                                liveList.addAll(entities);
                            }

                            carousel = GsonUtil.GsonToBean(result_json.optString("study"), ADentity.class);
                            // A study banner without an info url is dropped.
                            if (null != carousel && null != carousel.getInfo_url()) {
                                datalist.add(new HomepageEntity(carousel));
                            }
                        }
                    }
                    // Reached for any parseable response, including a nonzero errNo. The upgrade
                    // check that follows needs an upgrade field, and if that field is missing the
                    // exception is caught and logged.
                    mView.refreshComplete();
                    int mUpgrade = json.getInt("upgrade");
                    // An upgrade value of 1 shows the upgrade dialog, using the fallback text when
                    // up_msg is empty.
                    if (mUpgrade == 1) {
                        String mUp_message = json.getString("up_msg");
                        if (TextUtils.isEmpty(mUp_message)) {
                            mUp_message = "因系统升级需更新APP才可以继续使用!";
                        }
                        mView.alertDialogForUpgrade(mUp_message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("==========解析出错=============");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isNetError) {
                super.onError(ex, isNetError);
                datalist.clear();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success or error, so a full refresh continues to the
                // course list even when the carousel request fails.
                if(refreshLive) {
                    datalist.clear();
                    mView.returnLiveData(liveList);
                }else{
                    getIndexCommend(pro);

                }

            }
        });
    }

    /**
     * Raw body of the last successful getIndexCommend or getNewADUrl response; returnListData
     * passes it along with the list.
     */
    String resultDataStr = "";
    @Override
    public void setupCacheData(String url) {
        List<HomepageEntity> cacheList = new ArrayList<>();
        if (OfflineCacheUtil.checkOffline(url)) {
            String result = OfflineCacheUtil.readJson(url);
            try {
                JSONObject json = new JSONObject(result);
                if (json.getInt("errNo") == 0) {
                    JSONObject result_json = new JSONObject(json.getString("result"));
                    JSONArray array = result_json.optJSONArray("Carousel");
                    if (array != null) {
                        List entities = GsonUtil.jsonToList(array.toString(), ADCourseEntity.class);
                        if (entities != null && entities.size() != 0) {
                            cacheList.add(new HomepageEntity(entities));
                        }
                    } else {
                        cacheList.clear();
                    }
                    cacheList.add(new HomepageEntity(new ShortCutsEntity()));
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        List entities = GsonUtil.jsonToList(result_json.optString("live"), LivingEntity.class);
                        if (entities != null && entities.size() != 0) {
                            cacheList.add(new HomepageEntity(entities));
                        }

                        ADentity carousel = GsonUtil.GsonToBean(result_json.optString("study"), ADentity.class);
                        if (null != carousel && null != carousel.getInfo_url()) {
                            cacheList.add(new HomepageEntity(carousel));
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Cached courses are appended after the cached header items, matching the order of the
        // online list.
        if (OfflineCacheUtil.checkOffline("lesson/getIndexCommend")) {
            String result = OfflineCacheUtil.readJson("lesson/getIndexCommend");
            try {
                JSONObject json = new JSONObject(result);
                if (json.getInt("errNo") == 0) {
                    List<IndexCommondEntity> mEntity = GsonUtil.jsonToList(json.getString("result"), IndexCommondEntity.class);
                    if (mEntity != null && mEntity.size() != 0) {
                        for (IndexCommondEntity entity : mEntity) {
                            cacheList.add(new HomepageEntity(entity));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mView.returnCacheData(cacheList);
    }


    @Override
    public void getNewADUrl(String url) {
        // Resolves an ad link. With errNo 0 the returned string goes to doNewUrlType, any other
        // code shows the server message, and a parse failure is only logged.
        ParametersGet params = new ParametersGet(mContext.getString(R.string.ad_openapi) + "ad/getUrlForApp");
        params.addParameter("url", url);
        DranemexHttp.Get(mContext, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                resultDataStr = result;
                try {
                    JSONObject json = new JSONObject(result);
                    String mUrl;
                    if (json.getInt("errNo") == 0) {
                        mUrl = json.getString("result");
                        mView.doNewUrlType(mUrl);
                    } else {
                        mView.showToast(json.getString("msg"));
                    }
                } catch (Exception e) {
                    Logger.e("==========解析出错=============");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isNetError) {
                super.onError(ex, isNetError);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void signIn() {
        // Sign-in posts the uid, with the new and not_sendweibo flags set to 1.
        ParametersPost params = new ParametersPost(mContext.getString(R.string.passport_api)+"signForMobile");
        params.addParameter("uid", ApplicationEx.getInstance().getUid());
        params.addParameter("new", "1");
        params.addParameter("not_sendweibo", "1");
        DranemexHttp.Post(mContext, "signForMobile", mContext.getString(R.string.secrectKey_passport), params, true, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    // errNo is read as a string, so a numeric 0 also matches "0". On success the
                    // coin count and consecutive-day count go to signSuccess; otherwise the server
                    // message is shown.
                    String errno = json.getString("errNo");
                    JSONObject result_json;
                    int coin;
                    int continue_day;
                    if ("0".equals(errno)) {
                        result_json = json.optJSONObject("result");
                        coin = result_json.getInt("coin");
                        continue_day = result_json.getInt("continue_day");
                        mView.signSuccess(coin, continue_day);
                    } else {
                        mView.showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isNetError) {
                super.onError(ex, isNetError);
                mView.showToast(mContext.getString(R.string.net_error));
            }

        });
    }

    /***
     * 获取课程列表 分页加载
     */
    private void getIndexCommend(String pro) {
        // The load type is fixed when the request is built: page 1 from refreshData gives REFRESH,
        // and a page advanced by loadData gives MORE.
        final LoadType loadType = page == 1 ? LoadType.REFRESH : LoadType.MORE;

        ParametersGet params = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getIndexCommend");
        params.addParameter("specialty_id", pro);
        params.addParameter("page", page);
        params.addParameter("limit", pageCount);
        DranemexHttp.Get(mContext, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                resultDataStr = result;
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("errNo") == 0) {
                        List<IndexCommondEntity> mEntity = GsonUtil.jsonToList(json.getString("result"), IndexCommondEntity.class);
                        if (mEntity != null && mEntity.size() != 0) {
                            for (IndexCommondEntity entity : mEntity) {
                                datalist.add(new HomepageEntity(entity));
                            }
                        }
                    }
                    // isError becomes false once the body parses, including when errNo is nonzero
                    // and no items are added.
                    isError = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isError = true;
                    Logger.e("==========解析出错=============");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isNetError) {
                super.onError(ex, isNetError);
                mView.showToast(mContext.getString(R.string.net_error));
                isError = true;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only a failed MORE load rolls page back; a failed refresh keeps page at 1.
                if (isError && loadType == LoadType.MORE) {
                    page--;
                }
                mView.returnListData(isError, loadType, datalist, null,resultDataStr);
                // Clearing isNetRun only after the view has the list lets the next refresh or load
                // start; a refresh then goes on to fetch the class list.
                isNetRun = false;
                if(loadType == LoadType.REFRESH) {
                    getMyClass();
                }
            }
        });

    }

    /**
     * Outcome of the latest course request, read in onFinished to decide on the page rollback and
     * passed to the view.
     */
    boolean isError = false;//分页加载，判断是否错误

    /**
     * Fetches the class list after each refreshed first page. Only errNo "0" reaches the view, and
     * failures produce no callback.
     */
    private void getMyClass(){
        ParametersGet params = new ParametersGet(mContext.getString(R.string.edu_openapi) + "user/getClassListForApp");
        DranemexHttp.Get(mContext, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                try {
                    JSONObject json = new JSONObject(result);
                    String errno = json.getString("errNo");
                    if ("0".equals(errno)) {
                        HomeClassEntity classEntity = GsonUtil.GsonToBean(json.getString("result"), HomeClassEntity.class);
                        mView.returnClassData(classEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
