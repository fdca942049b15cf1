/*
 * Builds the main module's screen ViewModels from one Application and one shared model. create
 * tests the requested class against four ViewModel types in turn and casts the stored model to the
 * model type that branch needs. getInstance constructs a new factory on each call.
 */
package com.dranemex.eduvideo.main.application;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectModel;
import com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectViewModel;
import com.dranemex.eduvideo.main.ui.investigate.InvestigationModel;
import com.dranemex.eduvideo.main.ui.investigate.InvestigationViewModel;
import com.dranemex.eduvideo.main.ui.main.MainModel;
import com.dranemex.eduvideo.main.ui.main.MainViewModel;
import com.dranemex.eduvideo.main.ui.pay.PayModel;
import com.dranemex.eduvideo.main.ui.pay.PayViewModel;

public class MainViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application mApplication;
    private final BaseModel model;

    public static MainViewModelFactory getInstance(Application application, BaseModel model) {
        return new MainViewModelFactory(application, model);
    }

    private MainViewModelFactory(Application application, BaseModel model) {
        mApplication = application;
        this.model = model;
    }

    private static volatile MainViewModelFactory INSTANCE;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is this ViewModel or a supertype of
        // it, so the first matching branch wins. The stored model must be of the type the branch
        // casts to, or a ClassCastException is thrown.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            //noinspection unchecked
            return (T) new MainViewModel(mApplication, (MainModel) model);
        } else if (modelClass.isAssignableFrom(InvestigationViewModel.class)) {
            //noinspection unchecked
            return (T) new InvestigationViewModel(mApplication, (InvestigationModel) model);
        } else if (modelClass.isAssignableFrom(PayViewModel.class)) {
            //noinspection unchecked
            return (T) new PayViewModel(mApplication, (PayModel) model);
        } else if (modelClass.isAssignableFrom(ChooseSubjectViewModel.class)) {
            //noinspection unchecked
            return (T) new ChooseSubjectViewModel(mApplication, (ChooseSubjectModel) model);
        }
        // Reached by any class that matches none of the four branches.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }


}
