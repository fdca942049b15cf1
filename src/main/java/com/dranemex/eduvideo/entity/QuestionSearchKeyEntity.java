/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class QuestionSearchKeyEntity implements Serializable {
}
