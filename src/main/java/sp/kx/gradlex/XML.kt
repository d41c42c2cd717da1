/*
 * Parses an XML file from a Gradle directory into a Groovy Node tree, then reads that tree with
 * checks that raise errors on wrong types.
 */
package sp.kx.gradlex

import groovy.namespace.QName
import groovy.util.Node
import groovy.xml.XmlParser
import org.gradle.api.file.Directory

fun Directory.xml(path: String): Node = XmlParser().parse(file(path).asFile)

fun String.qn(): QName = QName.valueOf(this)

/**
 * Missing and non-String attributes fail with separate messages.
 */
fun Node.string(key: QName): String = attribute(key)
    ?.let { if (it is String) it else error("Attribute by key \"$key\" is not String!") }
    ?: error("Attribute by key \"$key\" does not exist!")

fun <T> Node.map(name: QName, transform: (Node) -> T): List<T> = getAt(name)
    .let { nodes ->
        val size = nodes.size
        if (size == 0) emptyList()
        else ArrayList<T>(size)
            .apply {
                for (index in 0 until size)
                    add(
                        nodes[index]
                            .let { if (it is Node) transform(it) else error("Child $index/${size.dec()} is not Node!") }
                    )
            }
    }
