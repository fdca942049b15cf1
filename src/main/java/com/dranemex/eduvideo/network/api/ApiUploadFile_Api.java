/*
 * An empty interface with no request methods, so it declares no endpoints.
 */
package com.dranemex.eduvideo.network.api;

public interface ApiUploadFile_Api {

}
