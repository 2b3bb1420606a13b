package testsupport

import org.junit.Assert.assertTrue
import shiny.apps.studio.safety.start.StartCommand
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Runs the start command with these steps; the screens it printed, one after each step. */
fun runStart(steps: List<String>): List<String> {
    System.setProperty("steps", steps.joinToString(";"))
    val out = ByteArrayOutputStream()
    val console = System.out
    System.setOut(PrintStream(out, true))
    try {
        StartCommand().run()
    } finally {
        System.setOut(console)
        System.clearProperty("steps")
    }
    return out.toString().also { print(it) }.split("\n== ")
}

fun String.has(vararg lines: String) = lines.forEach { assertTrue("missing: $it", contains(it)) }
