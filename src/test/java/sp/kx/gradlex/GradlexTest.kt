/*
 * Checks the gradlex helpers against Gradle projects built by ProjectBuilder in a temporary
 * directory. Each test gets its own directory and builds its own project through project(), so no
 * test sees another's files or tasks. The tests assert the names, paths and values the helpers
 * give, and the exception types they throw on blank, missing, empty or mistyped input.
 */
package sp.kx.gradlex

import java.io.File
import java.net.URI

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame
import org.gradle.api.Project
import org.gradle.api.UnknownTaskException
import org.gradle.api.tasks.Copy
import org.gradle.api.tasks.Delete
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.io.TempDir

class GradlexTest {
    /**
     * JUnit fills this with a new empty directory before each test, and project() relies on it
     * already being set.
     */
    @TempDir
    lateinit var folder: File

    private fun project(): Project = ProjectBuilder.builder().withProjectDir(folder).build()

    @Test
    fun camelCaseJoinsSegments() {
        // In this trace, assemble stays as is and debug becomes Debug. The empty and space
        // segments add nothing, and release becomes Release.
        assertEquals("assembleDebugRelease", camelCase("assemble", "debug", "", "release", " "))
        // A blank first segment fails the require check, which throws IllegalArgumentException.
        assertFailsWith<IllegalArgumentException> { camelCase(" ", "debug") }
    }

    @Test
    fun tasksAreCreatedByJoinedNames() {
        val tasks = project().tasks
        tasks.create("print", "greeting") { description = "Greets." }
        // The configuration block has run by the time add returns, so destinationDir is already
        // set when it is asserted.
        val copy = tasks.add<Copy>("copy", "docs") { destinationDir = folder }
        assertEquals("Greets.", tasks.getByName("printGreeting").description)
        assertSame(copy, tasks.getByName("copyDocs"))
        assertEquals(folder, copy.destinationDir)
    }

    @Test
    fun tasksAreFoundByJoinedNames() {
        val tasks = project().tasks
        val copy = tasks.add<Copy>("copy", "docs") {}
        assertSame(copy, tasks.get<Copy>("copy", "docs"))
        // Using the right name with the wrong type is expected to throw IllegalStateException. An
        // unknown name is expected to throw Gradle's UnknownTaskException instead.
        assertFailsWith<IllegalStateException> { tasks.get<Delete>("copy", "docs") }
        assertFailsWith<UnknownTaskException> { tasks.get<Copy>("copy", "missing") }
    }

    @Test
    fun effChecksTheFile() {
        val directory = project().layout.projectDirectory
        folder.resolve("notes.txt").writeText("notes")
        folder.resolve("empty.txt").createNewFile()
        folder.resolve("docs").mkdir()
        assertEquals(folder.resolve("notes.txt"), directory.eff("notes.txt"))
        // A missing path, a directory and an empty file are each expected to be rejected with the
        // same exception.
        for (path in listOf("missing.txt", "docs", "empty.txt")) {
            assertFailsWith<IllegalStateException> { directory.eff(path) }
        }
    }

    @Test
    fun buildDirectoriesResolveUnderTheProject() {
        val project = project()
        assertEquals(folder.resolve("build"), project.buildDir().asFile)
        assertEquals(folder.resolve("build"), project.layout.buildDir().asFile)
        assertEquals(folder.resolve("docs"), project.layout.dir("docs").asFile)
    }

    @Test
    fun buildSrcIsUnderTheRootFromASubproject() {
        val root = project()
        val sub = ProjectBuilder.builder().withName("app").withParent(root).build()
        // Even when read from the subproject, buildSrc resolves under the root folder.
        val buildSrc = sub.buildSrc
        val directory = folder.resolve("buildSrc")
        assertEquals(directory, buildSrc.projectDirectory.asFile)
        assertEquals(directory.resolve("build"), buildSrc.buildDir().asFile)
        assertEquals(directory.resolve("a"), buildSrc.file(root.provider { File("a") }).get().asFile)
        assertEquals(directory.resolve("b"), buildSrc.dir(root.provider { File("b") }).get().asFile)
        assertEquals(setOf(directory.resolve("c")), buildSrc.files("c").files)
    }

    @Test
    fun xmlIsRead() {
        folder.resolve("modules.xml").writeText(
            """<modules xmlns:m="urn:m"><module m:name="core"/><other/><module m:name="app"/></modules>""",
        )
        val modules = project().layout.projectDirectory.xml("modules.xml")
        val name = "{urn:m}name".qn()
        // The other element between the two modules is skipped, and the module order is kept.
        assertEquals(listOf("core", "app"), modules.map("module".qn()) { it.string(name) })
        assertEquals(emptyList(), modules.map("missing".qn()) { it })
        // string is expected to fail on an element without the namespaced name attribute.
        assertFailsWith<IllegalStateException> { modules.map("other".qn()) { it.string(name) } }
    }

    @Test
    fun markdownLinks() {
        assertEquals("[Gradle](https://gradle.org)", Markdown.link("Gradle", URI("https://gradle.org")))
        assertFailsWith<IllegalArgumentException> { Markdown.link(" ", URI("https://gradle.org")) }
    }
}
