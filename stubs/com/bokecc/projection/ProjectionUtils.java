/*
 * Stand-in for the CC projection SDK's ProjectionUtils (com.bokecc.projection), not served by Maven Central.
 */
package com.bokecc.projection;

public class ProjectionUtils {
    public static boolean isNull(Object object) {
        return object == null;
    }
}
