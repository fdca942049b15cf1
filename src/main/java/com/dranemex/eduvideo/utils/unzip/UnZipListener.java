/*
 * Callbacks for one unzip run: start, progress as total and current, then success or failure.
 */
package com.dranemex.eduvideo.utils.unzip;

public interface UnZipListener {

    void start();

    void zipProgress(long total, long current);

    void onSuccess();

    void onFailure(Exception exception);
}
