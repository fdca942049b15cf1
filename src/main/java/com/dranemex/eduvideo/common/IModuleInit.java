/*
 * Declares two init hooks, each given the application object and returning a boolean.
 */
package com.dranemex.eduvideo.common;

import com.dranemex.eduvideo.MyApplication;

/**
 * 模块初始化接口
 */
public interface IModuleInit {
    boolean onInitAhead(MyApplication application);
    boolean onInitLow(MyApplication application);
}
