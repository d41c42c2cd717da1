/*
 * Fetches or creates tasks by name segments, which camelCase joins into one task name.
 */
package sp.kx.gradlex

import org.gradle.api.Task
import org.gradle.api.tasks.TaskContainer

inline operator fun <reified T : Task> TaskContainer.get(name0: String, name1: String, vararg nameN: String): T =
    getByName(camelCase(name0, name1, *nameN)).let { if (it is T) it else error("Check failed.") }

fun TaskContainer.create(name0: String, name1: String, vararg nameN: String, block: Task.() -> Unit): Task =
    create(camelCase(name0, name1, *nameN), block)

inline fun <reified T : Task> TaskContainer.add(name0: String, name1: String, vararg nameN: String, noinline block: T.() -> Unit): T =
    create(camelCase(name0, name1, *nameN), T::class.java, block)
