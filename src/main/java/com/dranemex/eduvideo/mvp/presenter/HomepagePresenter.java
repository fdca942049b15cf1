/*
 * Declares the home page presenter's operations: loading, refreshing and caching page data, plus
 * ad URL, record and sign-in requests.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface HomepagePresenter extends BasePresenter {

    void getRecord();

    void loadData();

    void initDbData();

    void refreshData();

    void refreshLiveData();

    void getNewADUrl(String style);

    void signIn();

    void setupCacheData(String cacheKey);
}
