/*
 * Pages through the questions of an exam paper, making one ProblemFragment per entry of
 * getResult() and passing its 1-based number and the total count as strings. When isPart is true,
 * the fragment also gets the catalogue and part names. A null result list gives zero pages.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.mvp.fragment.ProblemFragment;

public class ProblemPagerAdapter extends FragmentStatePagerAdapter {

    private ExamPaperEntity entity;
    private String lesson_name;
    private final boolean isPart;

    public ProblemPagerAdapter(FragmentManager fm, ExamPaperEntity entity, String lesson_name, boolean isPart) {
        super(fm);
        this.entity = entity;
        this.lesson_name = lesson_name;
        this.isPart = isPart;
    }

    @Override
    public Fragment getItem(int position) {
        if (isPart){
            // Position 0 of 10 questions becomes question "1" of "10".
            return ProblemFragment.newInstance(lesson_name, String.valueOf((position + 1)), String.valueOf(entity.getResult().size()), entity.getResult().get(position),true,entity.getCatalogue_name(),entity.getPart_name());
        }else{
            return ProblemFragment.newInstance(lesson_name, String.valueOf((position + 1)), String.valueOf(entity.getResult().size()), entity.getResult().get(position));
        }

    }

    @Override
    public int getCount() {
        return entity.getResult() == null ? 0 : entity.getResult().size();
    }
}
