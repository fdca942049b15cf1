package com.dranemex.eduvideo.library_base.mvvm.base_view;

/**
 * The hooks every MVVM page runs while it is created, in this order.
 */
public interface IBaseView {
    /**
     * 初始化界面传递参数
     */
    void initParam();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化界面观察者的监听
     */
    void initViewObservable();
}
