package com.galdanex.sports1.xweb.util;

/**
 * file utils
 */

public class FileUtils {
}
