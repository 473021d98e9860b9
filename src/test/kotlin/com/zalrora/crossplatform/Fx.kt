/*
 * Test helpers for JavaFX. Fx starts the platform once and hands blocks to its thread, waiting for
 * each result; paint builds and snapshots a canvas there. assertColor and inkColumns then read
 * pixels of that snapshot from the test thread.
 */
package com.zalrora.crossplatform

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import javafx.application.Platform
import javafx.scene.canvas.Canvas
import javafx.scene.image.Image
import javafx.scene.paint.Color
import org.junit.jupiter.api.Assertions.assertTrue

/**
 * Runs test code on the JavaFX thread of the headless platform, and reads back what a canvas shows.
 */
object Fx {
    /**
     * Runs the first time Fx is used. Platform.startup may be called only once per JVM, so every
     * test goes through this one start.
     */
    init {
        Platform.startup {}
    }

    /**
     * Queues block with runLater and waits up to 30 seconds for it. A throw inside block,
     * including a failed assertion, is rethrown here unwrapped. Called from the JavaFX thread
     * itself, run would block the very thread that must run block, ending in a TimeoutException.
     */
    fun <T> run(block: () -> T): T {
        val result = CompletableFuture<T>()
        Platform.runLater {
            try {
                result.complete(block())
            } catch (e: Throwable) {
                result.completeExceptionally(e)
            }
        }
        try {
            return result.get(30, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
    }

    /** Paints on a new canvas of the given size, then returns its snapshot on white. */
    fun paint(width: Int, height: Int, painter: (Canvas) -> Unit): Image = run {
        val canvas = Canvas(width.toDouble(), height.toDouble())
        painter(canvas)
        canvas.snapshot(null, null)
    }
}

fun Image.assertColor(expected: Color, x: Int, y: Int) {
    // Compares red, green and blue each within 0.1 and ignores alpha. For example,
    // half-transparent red over white reads about (1, 0.5, 0.5).
    val actual = pixelReader.getColor(x, y)
    val near = Math.abs(actual.red - expected.red) < 0.1 && Math.abs(actual.green - expected.green) < 0.1 &&
        Math.abs(actual.blue - expected.blue) < 0.1
    assertTrue(near, "pixel ($x, $y) is $actual, expected $expected")
}

/** The columns that hold dark ink between rows y0 and y1, or null where there is none. */
fun Image.inkColumns(y0: Int, y1: Int): IntRange? {
    // Ink is any pixel with HSB brightness under 0.5, so black text counts and a yellow or white
    // background does not.
    val columns = (0 until width.toInt()).filter { x ->
        (y0..y1).any { y -> pixelReader.getColor(x, y).brightness < 0.5 }
    }
    // The span runs from the leftmost to the rightmost inked column, gaps included.
    return if (columns.isEmpty()) null else columns.first()..columns.last()
}
