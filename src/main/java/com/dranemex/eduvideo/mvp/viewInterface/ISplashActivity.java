/*
 * Base view that receives a splash ad entity and is told to move on or log out.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

import com.dranemex.eduvideo.entity.MainAdEntity;

public interface ISplashActivity extends IBaseView {

    void returnSplashAd(MainAdEntity entity);

    void intentNext();

    void logout();
}
