/*
 * Names the kinds of router action; LOGIN is the only constant.
 */
package com.dranemex.eduvideo.router;

public enum ActionType {
    LOGIN
}
