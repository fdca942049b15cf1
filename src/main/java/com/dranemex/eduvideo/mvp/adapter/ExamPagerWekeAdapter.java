/*
 * Pages through the entries of one ExamAnswerEntity.ResultBeanX, handing each entry to a new
 * ExamProblemWekeFragment.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dranemex.eduvideo.entity.ExamAnswerEntity;
import com.dranemex.eduvideo.mvp.fragment.ExamProblemWekeFragment;

public class ExamPagerWekeAdapter extends FragmentStatePagerAdapter {

    private ExamAnswerEntity.ResultBeanX entity;
    public ExamPagerWekeAdapter(FragmentManager fm, ExamAnswerEntity.ResultBeanX id) {
        super(fm);
        entity = id;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from the pager and stay below getCount, so get(position) reads an
        // existing entry.
        return ExamProblemWekeFragment.newInstance(entity.getResult().get(position));
    }

    @Override
    public int getCount() {
        // Null results mean an empty pager.
        return entity.getResult() ==null ? 0 : entity.getResult().size();
    }
}
