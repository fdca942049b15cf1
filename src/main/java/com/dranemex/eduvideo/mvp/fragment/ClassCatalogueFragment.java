/*
 * Catalogue tab of the class screen. It reads the class and lesson ids from its arguments and asks
 * the presenter to load the lesson detail. When the detail arrives it may mark it as belonging to
 * the user. It then, only if nested inside ClassMainFragment, hosts a LessonCatalogueFragment in
 * its own container, passing the parent's continue-study flag. The back and close buttons both pop
 * the navigation stack, and search opens the search destination.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.manager.FragmentManagerHelper;
import com.dranemex.eduvideo.mvp.contract.ClassCatalogueContract;
import com.dranemex.eduvideo.mvp.presenter.impl.ClassCataloguePresenterImpl;

public class ClassCatalogueFragment extends BaseFragment<ClassCatalogueContract.Presenter>
        implements ClassCatalogueContract.View {

    private String CLASS_ID;
    private String LESSON_ID;

    /**
     * Stores both ids under the keys initData reads back.
     */
    public static ClassCatalogueFragment newInstance(String classId, String lessonId) {
        ClassCatalogueFragment f = new ClassCatalogueFragment();
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("lesson_id", lessonId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    protected ClassCataloguePresenterImpl getPresenter() {
        return new ClassCataloguePresenterImpl(getContext(), this);
    }

    @Override
    protected void initData() {
        CLASS_ID = getArguments().getString("class_id");
        LESSON_ID = getArguments().getString("lesson_id");
        // The load runs through the presenter; the result comes back in onLessonDetailLoadSuccess.
        mPresenter.getMyClassCatalogue(CLASS_ID, LESSON_ID);
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        NavController navController = Navigation.findNavController(mView);
        navController.navigateUp();
    }

    @OnClick(R.id.iv_search)
    public void onClickSearch() {
        NavController navController = Navigation.findNavController(mView);
        navController.navigate(R.id.chairSearchFragment);
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        NavController navController = Navigation.findNavController(mView);
        navController.navigateUp();
    }

    @Override
    public void onLessonDetailLoadSuccess(LessonDetail detail) {
        // Ownership is granted when the lesson is bought, or when its amiba id equals the string
        // "112" and the user is VIP. For example, bought false, id "112" and vip true sets it,
        // while id "7" with vip true leaves it unchanged. The flag is only set to true here, never
        // cleared.
        if (detail.isBought() || ("112".equals(detail.getAmiba_id())
                && detail.isVip())) {
            detail.setBelongToUser(true);
        }

        // Without ClassMainFragment as parent nothing is shown. Otherwise the child is added to
        // this fragment's own fl_container through the child fragment manager.
        if (getParentFragment() instanceof ClassMainFragment) {
            ClassMainFragment fragment = (ClassMainFragment) getParentFragment();
            FragmentManagerHelper helper = new FragmentManagerHelper(getChildFragmentManager(),
                    R.id.fl_container);
            helper.add(LessonCatalogueFragment.newInstance(detail, fragment.isContinueStudy()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_catalogue;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
