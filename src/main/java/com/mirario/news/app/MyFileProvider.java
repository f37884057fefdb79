/*
 * Extends the support-library FileProvider with no added members, so it inherits all of its
 * behavior.
 */
package com.mirario.news.app;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
