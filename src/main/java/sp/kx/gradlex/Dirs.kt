/*
 * Resolves paths relative to a Gradle directory into plain files.
 */
package sp.kx.gradlex

import java.io.File

import org.gradle.api.file.Directory

fun Directory.asFile(path: String): File = file(path).asFile

/**
 * Throws IllegalStateException unless the path names an existing, non-empty regular file.
 */
fun Directory.eff(path: String): File =
    file(path).asFile.also {
        check(it.exists()) { """Location "${it.absolutePath}" does not exist!""" }
        check(it.isFile) { """Location "${it.absolutePath}" is not a file!""" }
        check(it.length() > 0) { """File "${it.absolutePath}" is empty!""" }
    }
