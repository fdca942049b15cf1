/*
 * Adds nothing to BaseBean, so only the base fields are read.
 */
package com.dranemex.eduvideo.network.bean.video;

import com.dranemex.eduvideo.network.bean.BaseBean;

public class LessonListBean extends BaseBean {
}
