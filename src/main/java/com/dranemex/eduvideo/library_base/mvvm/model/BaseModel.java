package com.dranemex.eduvideo.library_base.mvvm.model;

/**
 * Common type of the data layer of every page: a ViewModel holds one and the ViewModel factories
 * take it.
 */
public class BaseModel {
    public BaseModel() {
    }
}
