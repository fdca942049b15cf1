/*
 * Stand-in for the QQ open SDK's Constants (com.tencent.connect.common): the request code under which
 * the QQ login result comes back to onActivityResult.
 */
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 10101;

    private Constants() {
    }
}
