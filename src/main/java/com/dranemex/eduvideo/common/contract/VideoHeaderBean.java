/*
 * Empty class whose only behaviour is being Java-serializable.
 */
package com.dranemex.eduvideo.common.contract;

import java.io.Serializable;

public class VideoHeaderBean implements Serializable {}
