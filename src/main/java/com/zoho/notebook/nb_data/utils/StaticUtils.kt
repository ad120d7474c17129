/*
 * Deletes a file or a whole directory tree at the given path. A null or missing path does nothing,
 * and errors are only printed.
 */
package com.zoho.notebook.nb_data.utils

import java.io.File

class StaticUtils {
    companion object {
        fun deleteDirectory(directoryPath: String?) {
            directoryPath?.let { path ->
                try {
                    File(path)?.takeIf { it.exists() }?.apply {
                        if (isDirectory) {
                            // Partial failure is not reported, because the Boolean result is
                            // ignored.
                            deleteRecursively()
                        } else {
                            delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
