/*
 * Supplies the layout resource inflated into a plugin area; 0 means skip.
 */
package com.dranemex.eduvideo.mvpbase.plugin;

public interface IPluginViewProvider {

    public  int getLayoutId();


}
