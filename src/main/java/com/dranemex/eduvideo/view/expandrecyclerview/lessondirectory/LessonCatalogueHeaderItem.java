/*
 * Builds the non-expandable header above a lesson catalogue, holding four action labels. Their
 * visibility comes from the LessonDetail passed in at construction, not from the bound model.
 * Binding caches the labels and routes all their clicks through onClick to an
 * OnLessonHeaderClickListener, which must be set before a label is tapped. Each update first hides
 * every label, then reveals continue study and evaluate according to VIP, purchase and exam rules,
 * and finally resizes the header's root LinearLayout from the resulting visibility.
 */
package com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.interfaces.OnLessonHeaderClickListener;
import com.dranemex.eduvideo.view.expandrecyclerview.viewholder.AbstractAdapterItem;

public class LessonCatalogueHeaderItem extends AbstractAdapterItem implements View.OnClickListener {
    private OnLessonHeaderClickListener clickListener;
    private LinearLayout linearLayout;
    private TextView askForStudy;
    private TextView continueStudy;
    private TextView evaluate;
    private TextView download;

    private LessonDetail lessonDetail;

    private boolean sizeSaved;
    private int originalWidth;
    private int originalHeight;

    public LessonCatalogueHeaderItem(LessonDetail lessonDetail) {
        this.lessonDetail = lessonDetail;
    }

    public void setHeaderClickListener(OnLessonHeaderClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onBindViews(View root) {
        linearLayout = (LinearLayout) root;
        askForStudy = root.findViewById(R.id.tv_ask_for_study);
        continueStudy = root.findViewById(R.id.tv_continue_study);
        evaluate = root.findViewById(R.id.tv_evaluate);
        download = root.findViewById(R.id.tv_download);

        askForStudy.setOnClickListener(this);
        continueStudy.setOnClickListener(this);
        evaluate.setOnClickListener(this);
        download.setOnClickListener(this);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // Hiding every label first means each update decides visibility from scratch, so nothing
        // shown for an earlier state lingers.
        resetViews();
        // In a VIP course only a VIP user gets continue study; the purchase flag is not consulted
        // there.
        if (lessonDetail.isVipCourse()){
            if (lessonDetail.isVip()){
                showContinueDownload();
            }
        }else {
            // Outside VIP courses, each course_type branch, whether "1", "2" or another value,
            // shows continue study only when the lesson is bought.
            if ("1".equals(lessonDetail.getCourse_type())){
                if (lessonDetail.isBought())
                    showContinueDownload();
            }else if ("2".equals(lessonDetail.getCourse_type())){
                if (lessonDetail.isBought())
                    showContinueDownload();
            }else {
                if (lessonDetail.isBought()) {
                    showContinueDownload();
                }
            }
        }
        // The evaluate label needs both ownership and exam info whose is_praxis is exactly "1". A
        // null exam info skips the check instead of throwing.
        if (lessonDetail.isBelongToUser() && lessonDetail.getSkexam_info()!=null){
            if ("1".equals(lessonDetail.getSkexam_info().getIs_praxis())) {
                evaluate.setVisibility(View.VISIBLE);
            }
        }
        // With no visible action, the header is shrunk to 0×0 so it leaves no empty strip above
        // the list. Otherwise its original size is kept.
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        if (params != null) {
            // The first update that sees layout params stores their width and height once. A later
            // update can then restore them after an earlier one set them to 0: a stored height of
            // -2 comes back as -2, not 0.
            if (!sizeSaved) {
                originalWidth = params.width;
                originalHeight = params.height;
                sizeSaved = true;
            }
            boolean noAction = isGone(askForStudy) && isGone(continueStudy)
                    && isGone(evaluate) && isGone(download);
            params.width = noAction ? 0 : originalWidth;
            params.height = noAction ? 0 : originalHeight;
            linearLayout.setLayoutParams(params);
        }
    }

    private boolean isGone(View view){
        return view.getVisibility() == View.GONE;
    }

    private void resetViews(){
        askForStudy.setVisibility(View.GONE);
        continueStudy.setVisibility(View.GONE);
        evaluate.setVisibility(View.GONE);
        download.setVisibility(View.GONE);
    }

    /**
     * 显示继续学习
     */
    private void showContinueDownload() {
        // Continue study appears only when there is a last part to resume; the download label is
        // hidden either way.
        if (lessonDetail.getLast_part_id() != null) {
            continueStudy.setVisibility(View.VISIBLE);
        }
        download.setVisibility(View.GONE);
    }

    /**
     * 显示求打包
     */
    private void showAskForStudy() {
        askForStudy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, and each id calls its own listener method. Ids of
        // other views fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_ask_for_study:
                clickListener.onAskForStudyClicked();
                break;
            case R.id.tv_continue_study:
                clickListener.onContinueStudyClicked();
                break;
            case R.id.tv_evaluate:
                clickListener.onEvaluateClicked();
                break;
            case R.id.tv_download:
                clickListener.onDownloadAllClicked();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.header_lesson_catalogue;
    }
}
