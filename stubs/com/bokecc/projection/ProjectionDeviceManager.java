/*
 * Stand-in for the CC projection SDK's ProjectionDeviceManager (com.bokecc.projection), not served by Maven
 * Central: the device bookkeeping the manager is given; the stand-in's ProjectionManager keeps the
 * devices itself.
 */
package com.bokecc.projection;

public class ProjectionDeviceManager {
}
