/*
 * Declares one callback, setDeleteState, that passes the implementer a boolean delete state.
 */
package com.dranemex.eduvideo.interfaces;

public interface OfflineDeleteStateListener {
    void setDeleteState(boolean isDelete);
}
