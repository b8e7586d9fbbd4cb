package app.parser

import com.airbnb.lottie.parser.moshi.JsonReader

/** Reads a point value of an animation file (Lottie's value parser for points). */
interface UrlListener {
    /** The point at [reader], its coordinates multiplied by [scale]. */
    fun parsePoint(reader: JsonReader, scale: Float): Any
}
