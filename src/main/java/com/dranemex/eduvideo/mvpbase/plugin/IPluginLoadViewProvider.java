/*
 * Title-layout provider that also gives the loading view's top offset, in pixels.
 */
package com.dranemex.eduvideo.mvpbase.plugin;

public interface IPluginLoadViewProvider extends IPluginViewProvider {

    public int getLoadViewMarginTopPx();

}
