/*
 * Adds Gradle extension helpers that read build directories straight from their providers and give
 * a layout rooted at the root project's buildSrc folder.
 */
package sp.kx.gradlex

import org.gradle.api.Project
import org.gradle.api.file.Directory
import org.gradle.api.file.ProjectLayout

public fun Project.buildDir(): Directory = layout.buildDirectory.get()

public val Project.buildSrc: ProjectLayout
    get() {
        // Resolved from the root project, so every subproject gets the same buildSrc directory.
        val directory: Directory = rootProject.layout.projectDirectory.dir("buildSrc")
        return FinalProjectLayout(rootProject.objects, directory)
    }

public fun ProjectLayout.buildDir(): Directory = buildDirectory.get()

/**
 * The path is resolved relative to the layout's project directory.
 */
public fun ProjectLayout.dir(path: String): Directory = projectDirectory.dir(path)
