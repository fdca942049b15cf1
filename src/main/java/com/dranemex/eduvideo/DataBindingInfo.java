package com.dranemex.eduvideo;

/**
 * Declares no members.
 */
public class DataBindingInfo {
}
