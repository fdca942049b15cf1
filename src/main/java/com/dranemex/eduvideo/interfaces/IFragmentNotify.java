/*
 * Declares one callback, notify, that passes the implementer a single string message.
 */
package com.dranemex.eduvideo.interfaces;

public interface IFragmentNotify {
    void notify(String msg);
}
