/*
 * Subclasses FileProvider with no added members, giving the app its own provider class.
 */
package com.zendedor.gockr.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
