package com.dranemex.eduvideo.entity;

/**
 * Declares an empty interface, so implementing it adds a type but no methods.
 */
public interface TopicPostEntity {
}
