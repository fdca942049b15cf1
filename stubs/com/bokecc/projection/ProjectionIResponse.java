/*
 * Stand-in for the CC projection SDK's ProjectionIResponse (com.bokecc.projection), not served by Maven Central: the
 * answer of a renderer to a control action.
 */
package com.bokecc.projection;

public interface ProjectionIResponse {
}
