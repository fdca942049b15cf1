/*
 * Stand-in for the CC projection SDK's ProjectionIDevice (com.bokecc.projection), not served by Maven Central: a
 * device found on the network.
 */
package com.bokecc.projection;

public interface ProjectionIDevice {
}
