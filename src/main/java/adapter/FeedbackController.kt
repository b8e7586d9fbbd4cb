package adapter

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Hooks of the photo feedback screen that an app may replace (named in its "adapter" extra): how a picked photo shows. */
open class FeedbackController {
    open fun loadImage(imageView: ImageView, uri: Uri) {
        Glide.with(imageView).load(uri).centerCrop().into(imageView)
    }
}
