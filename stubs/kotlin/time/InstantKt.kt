// Stand-in for the private character tests of the Kotlin standard library's ISO-8601 instant parser.
package kotlin.time

object InstantKt {
    fun a(c: Char) = c == '-'
    fun b(c: Char) = c == ':'
    fun c(c: Char) = c == 'T' || c == 't'
    fun d(c: Char) = c == 'Z' || c == 'z'
    fun e(c: Char) = c == '+' || c == '-'
    fun f(c: Char) = c in '0'..'9'
}
