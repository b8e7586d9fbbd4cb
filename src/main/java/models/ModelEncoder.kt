package models

import android.util.Log
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import video.ImageVideoModel

// Writes an ImageVideoModel's bytes into Glide's disk cache file: its stream when it has one,
// otherwise the content of its file descriptor. The source is left open for Glide to close.
class ModelEncoder : Encoder<ImageVideoModel> {
    override fun encode(data: ImageVideoModel, file: File, options: Options): Boolean {
        val source = data.stream
            ?: data.fileDescriptor?.let { FileInputStream(it.fileDescriptor) }
            ?: return false
        return try {
            FileOutputStream(file).use { out -> source.copyTo(out) }
            true
        } catch (e: IOException) {
            Log.d(TAG, "Failed to encode data onto the OutputStream", e)
            false
        }
    }

    private companion object {
        const val TAG = "ModelEncoder"
    }
}
