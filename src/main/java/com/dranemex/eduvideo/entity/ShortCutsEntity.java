/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.dranemex.eduvideo.entity;

public class ShortCutsEntity {
}
