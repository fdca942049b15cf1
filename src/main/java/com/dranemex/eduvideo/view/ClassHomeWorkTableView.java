/*
 * A homework score table drawn as a vertical RecyclerView from view_class_table, backed by one
 * list that the adapter shares. setData turns a title and a list of score strings into rows: one
 * header row, then one row per homework numbered from one. setDataList replaces the list contents
 * and notifies the adapter. Every constructor inflates the view, so it can take data as soon as it
 * exists.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassScoreWrapper;
import com.dranemex.eduvideo.mvp.adapter.ClassHomeWorkTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassHomeWorkTableView extends FrameLayout {

    private ClassHomeWorkTableAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The adapter gets this same list object, so setDataList refills it in place and never
     * reassigns it; that keeps the adapter seeing each update.
     */
    private ArrayList<ClassScoreWrapper> mDataList = new ArrayList<>();

    public ClassHomeWorkTableView(@NonNull Context context) {
        this(context, null);
    }

    public ClassHomeWorkTableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassHomeWorkTableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_class_table, this, true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_table);
        // With nested scrolling off, an enclosing scrolling parent moves the table as a whole.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ClassHomeWorkTableAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);

    }

    public void setDataList(List<ClassScoreWrapper> dataList) {
        // Clear-then-addAll replaces every row; a null dataList throws at addAll after the old
        // rows are already cleared.
        mDataList.clear();
        mDataList.addAll(dataList);
        mAdapter.notifyDataChanged();
    }

    public void setData(String titleName, String titleScore, ArrayList<String> datas) {
        ArrayList<ClassScoreWrapper> list = new ArrayList<>();
        // The header row pairs titleName with 成绩 as its column heading.
        list.add(new ClassScoreWrapper(titleName, "成绩", 14));
        for (int i = 0; i < datas.size(); i++) {
            // Each score becomes a row labelled 第n次作业, with n counting from 1. ["90","85"] gives
            // 第1次作业/90 and 第2次作业/85 after the header, and an empty datas leaves only the header.
            list.add(new ClassScoreWrapper("第" + (i + 1) + "次作业", datas.get(i)));
        }
        setDataList(list);
    }
}
