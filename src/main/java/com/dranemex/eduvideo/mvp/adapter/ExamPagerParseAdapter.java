/*
 * Pages through the parsed answers of an exam result, with one ExamProblemParseFragment per entry
 * in the result list. Unlike the question pager, it passes only the entry, with no number or
 * total.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.mvp.fragment.ExamProblemParseFragment;

public class ExamPagerParseAdapter extends FragmentStatePagerAdapter {

    private ExamPaperResultEntity entity;
    public ExamPagerParseAdapter(FragmentManager fm, ExamPaperResultEntity id) {
        super(fm);
        entity = id;
    }

    @Override
    public Fragment getItem(int position) {
        return ExamProblemParseFragment.newInstance(entity.getResult().get(position));
    }

    @Override
    public int getCount() {
        // A null list gives no pages, so the pager never asks getItem to read from it.
        return entity.getResult() ==null ? 0 : entity.getResult().size();
    }
}
