/*
 * Declares one no-argument callback, onbackForward, that every implementer must supply.
 */
package com.dranemex.eduvideo.interfaces;

public interface FragmentBackListener {
    void onbackForward();
}
