/*
 * Supplies a ViewModelProvider factory for the JS module that stores an Application and a
 * BaseModel but builds no view model, since create rejects every requested class.
 */
package com.dranemex.eduvideo.module_js.application;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;

public class JsModelFactory extends ViewModelProvider.NewInstanceFactory {

    private static volatile JsModelFactory INSTANCE;

    private final Application mApplication;

    private final BaseModel model;

    /**
     * Builds a fresh factory on each call instead of handing back a shared one.
     */
    public static JsModelFactory getInstance(Application application, BaseModel model) {
        return new JsModelFactory(application, model);
    }

    private JsModelFactory(Application application, BaseModel model) {
        this.mApplication = application;
        this.model = model;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Throws IllegalArgumentException for any class, so asking this factory for a view model
        // always fails.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

}
