package com.dranemex.eduvideo.ccvideo.cclive;

/**
 * Whether the live class of a screen is on: 0 not yet started, 1 on air, -1 over.
 */
public interface ILiveState {
    int isLiving();
}
