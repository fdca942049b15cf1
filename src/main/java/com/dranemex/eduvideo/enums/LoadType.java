package com.dranemex.eduvideo.enums;

/**
 * Why a list is being loaded: the first load, a pull-down refresh, or the next page.
 */
public enum LoadType {
    LOAD,
    REFRESH,
    MORE
}
