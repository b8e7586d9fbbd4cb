package video

import android.os.ParcelFileDescriptor
import java.io.InputStream

// Data of an image or video source as Glide hands it to the encoder: a stream when the source can be
// read as one, otherwise the file descriptor of a local video or image.
class ImageVideoModel(val stream: InputStream?, val fileDescriptor: ParcelFileDescriptor?)
