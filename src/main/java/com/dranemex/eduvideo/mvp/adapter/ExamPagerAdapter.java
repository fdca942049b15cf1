/*
 * Pages through the problems of one exam paper, creating a fresh ExamProblemFragment for each
 * position from the paper's result list.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.mvp.fragment.ExamProblemFragment;

public class  ExamPagerAdapter extends FragmentStatePagerAdapter {


    private ExamPaperEntity entity;
    public ExamPagerAdapter(FragmentManager fm, ExamPaperEntity id) {
        super(fm);
        entity = id;
    }

    @Override
    public Fragment getItem(int position) {
        // Passes the one-based question number and the total count as strings, so position 0 of a
        // 10-question paper becomes "1" of "10".
        return ExamProblemFragment.newInstance(String.valueOf(position + 1), String.valueOf(entity.getResult().size()), entity.getResult().get(position));
    }

    @Override
    public int getCount() {
        // A null result list yields zero pages rather than failing.
        return entity.getResult() ==null ? 0 : entity.getResult().size();
    }
}
