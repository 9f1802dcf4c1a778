/*
 * Empty subclass of the support FileProvider that gives the app its own provider class name for
 * the manifest to reference.
 */
package com.renvalor.conch.activity;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
