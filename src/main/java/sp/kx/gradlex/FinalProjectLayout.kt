/*
 * Implements Gradle's ProjectLayout around one fixed project directory, resolving every request
 * against it, with the build directory fixed to its "build" child.
 */
package sp.kx.gradlex

import java.io.File

import org.gradle.api.file.Directory
import org.gradle.api.file.DirectoryProperty
import org.gradle.api.file.FileCollection
import org.gradle.api.file.ProjectLayout
import org.gradle.api.file.RegularFile
import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Provider

class FinalProjectLayout(
    private val objectFactory: ObjectFactory,
    private val projectDirectory: Directory,
) : ProjectLayout {
    override fun getProjectDirectory(): Directory = projectDirectory

    /**
     * Builds a fresh property on each call, so setting one does not affect later calls.
     */
    override fun getBuildDirectory(): DirectoryProperty =
        objectFactory.directoryProperty().value(projectDirectory.dir("build"))

    /**
     * Maps the File to its path string, resolved lazily against the project directory.
     */
    override fun file(file: Provider<File>): Provider<RegularFile> =
        projectDirectory.file(file.map { it.path })

    override fun dir(file: Provider<File>): Provider<Directory> =
        projectDirectory.dir(file.map { it.path })

    override fun files(vararg paths: Any): FileCollection =
        projectDirectory.files(*paths)
}
