/*
 * Stand-in for com.yanzhenjie.permission (AndPermission 1.x). Central's 1.1.2 is built on the
 * support library (its Fragment overloads name android.support.v4.app.Fragment), which this app
 * does not have, so it can't be called with the androidx screens. Marks the method told which permissions were denied for a request code.
 */
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionNo {
    int value();
}
