/*
 * Empty class with no fields or methods, so it parses nothing.
 */
package com.dranemex.eduvideo.json;

public class FollowJson {
}
