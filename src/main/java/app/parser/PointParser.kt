package app.parser

import android.graphics.PointF
import com.airbnb.lottie.parser.PointFParser
import com.airbnb.lottie.parser.moshi.JsonReader

/** Reads a point written as an array or an object, through Lottie's point parser. */
object PointParser {
    @JvmStatic
    fun parse(reader: JsonReader, scale: Float): PointF = PointFParser.INSTANCE.parse(reader, scale)
}
