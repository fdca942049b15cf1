/*
 * Declares only a view, with callbacks to list downloads, start loading, add a catalog object and
 * check login.
 */
package com.dranemex.eduvideo.mvp.contract;

import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface DownloadPartContract {
    interface IDownloadPartView extends IBaseView {
        void getDownloadList();
        void startLoad();
        void addCatalogList(Object catalog);
        boolean authLogin();
    }
}
