/*
 * Declares an empty Serializable type with no fields or methods of its own.
 */
package com.dranemex.eduvideo.network.bean.mine.login;

import java.io.Serializable;

public class SaveWxInfo implements Serializable {
}
