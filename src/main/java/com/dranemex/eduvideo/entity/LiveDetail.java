/*
 * Empty Serializable type with no fields, so an instance carries no data.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LiveDetail implements Serializable {
}
