/*
 * Joins segments into one camel-case name, capitalising the first character of every segment after
 * the first.
 */
package sp.kx.gradlex

fun camelCase(n0: String, n1: String, vararg other: String): String {
    require(n0.isNotBlank()) { "The first segment is blank!" }
    return buildString {
        append(n0)
        // n1 is appended even when blank, unlike the trailing segments.
        append(n1.replaceFirstChar { char -> char.titlecase() })
        // Blank trailing segments are skipped.
        for (segment in other) {
            if (segment.isNotBlank()) {
                append(
                    segment.replaceFirstChar { char -> char.titlecase() },
                )
            }
        }
    }
}
