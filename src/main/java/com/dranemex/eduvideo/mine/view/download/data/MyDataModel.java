/*
 * Model for the download list screen; it carries no members of its own.
 */
package com.dranemex.eduvideo.mine.view.download.data;

import com.dranemex.eduvideo.library_base.mvvm.model.BaseModel;
import com.dranemex.eduvideo.mine.view.download.IDownLoadContractView;

public class MyDataModel extends BaseModel implements IDownLoadContractView {

}
