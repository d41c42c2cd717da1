/*
 * Builds a throwaway root project with an app subproject in a temporary directory and writes a
 * text file and a namespaced XML file into it. It then calls each gradlex helper on them and
 * prints each result. Finally it deletes the directory.
 */
import java.net.URI
import java.nio.file.Files

import org.gradle.api.tasks.Copy
import org.gradle.testfixtures.ProjectBuilder
import sp.kx.gradlex.*

fun main() {
    // The host's part: a root project with one subproject, and two files in it.
    val folder = Files.createTempDirectory("gradlex").toFile()
    val root = ProjectBuilder.builder().withProjectDir(folder).build()
    val sub = ProjectBuilder.builder().withName("app").withParent(root).build()
    folder.resolve("notes.txt").writeText("Hello, Gradle!")
    folder.resolve("modules.xml").writeText(
        """<modules xmlns:m="urn:m"><module m:name="core"/><module m:name="app"/></modules>""",
    )
    // The build script's part.
    println(camelCase("assemble", "debug", ""))
    // The two segments are joined into the task name printGreeting, which is why the plain
    // getByName below finds it.
    root.tasks.create("print", "greeting") { description = "Prints a greeting." }
    root.tasks.add<Copy>("copy", "docs") { from("notes.txt") }
    val copy: Copy = root.tasks["copy", "docs"]
    println("${root.tasks.getByName("printGreeting").description} ${copy.name}")
    println(root.buildDir())
    println(sub.buildSrc.buildDir())
    val directory = root.layout.projectDirectory
    println(directory.eff("notes.txt").readText())
    val name = "{urn:m}name".qn()
    // Only module elements are mapped, and the attribute key carries the namespace urn:m that the
    // file binds to the m prefix.
    println(directory.xml("modules.xml").map("module".qn()) { it.string(name) })
    println(Markdown.link("Gradle", URI("https://gradle.org")))
    folder.deleteRecursively()
}
