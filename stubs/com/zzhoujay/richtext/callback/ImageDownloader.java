/*
 * Stand-in for com.zzhoujay.richtext (RichText, not served on Maven Central): fetches the bytes of
 * an image of the text.
 */
package com.zzhoujay.richtext.callback;

import java.io.IOException;
import java.io.InputStream;

public interface ImageDownloader {
    InputStream download(String url) throws IOException;
}
