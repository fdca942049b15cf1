package com.dranemex.eduvideo.view;

/**
 * A screen hosting a player: told when the player's controls (and the status bar with them) are
 * shown or hidden.
 */
public interface ICommonVideoViewState {
    void onStatusBarBack(int visibility);
}
