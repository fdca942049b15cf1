package com.dranemex.eduvideo;

import androidx.core.content.FileProvider;

/**
 * Adds no behaviour of its own and inherits everything from FileProvider.
 */
public class BuglyFileProvider extends FileProvider {

}
