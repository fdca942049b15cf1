/*
 * Empty base class that only makes its subclasses Java-serializable.
 */
package com.dranemex.eduvideo.common.contract;

import java.io.Serializable;

public class BaseCustomViewModel implements Serializable {}
