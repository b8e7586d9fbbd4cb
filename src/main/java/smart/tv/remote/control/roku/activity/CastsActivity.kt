package smart.tv.remote.control.roku.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.media3.PlaylistManager
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.CastManager
import text.Strings

/** The phone's media to cast, one category per launch: folders of videos, folders of photos, or the songs. */
class CastsActivity : AppCompatActivity() {

    enum class Category { MAIN, SECONDARY, TERTIARY }

    enum class Mode { DEVICES, MEDIA }

    companion object {
        private const val categoryExtraKey = "category"

        private val pageClassNames = arrayOf(
            "app.ui.CastsFragment",
            "app.ui.CastsFragment",
            "smart.tv.remote.control.roku.fragments.AudioFragment"
        )

        @JvmStatic
        fun start(context: Context, category: Category) {
            val intent = Intent(context, CastsActivity::class.java)
            intent.putExtra(categoryExtraKey, category.ordinal)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val category: Category
        get() = Category.entries.getOrElse(intent.getIntExtra(categoryExtraKey, 0)) { Category.MAIN }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.fragment_container
        setContentView(container)
        if (savedInstanceState == null) {
            val page = supportFragmentManager.fragmentFactory.instantiate(classLoader, pageClassNames[category.ordinal])
            if (category != Category.TERTIARY) {
                val mode = if (category == Category.MAIN) Mode.DEVICES else Mode.MEDIA
                page.arguments = Bundle().apply { putInt(Strings.decode("", ""), mode.ordinal) }
            }
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, page).commit()
        }
    }

    fun playNext() {
        val queue = PlaylistManager.instance
        if (queue.isEmpty()) return
        val next = if (queue.isOutOfRange(queue.index + 1)) 0 else queue.index + 1
        val item = queue.getItem(next) ?: return
        queue.select(item)
        if (CastManager.isReady) {
            CastManager.setCurrentMedia(item)
            CastManager.playMedia(object : app.media3.CommandCallback {
                override fun onSuccess() {}
                override fun onError(error: com.connectsdk.service.command.ServiceCommandError) {}
            })
        }
    }

    fun releasePlayer() {
        if (CastManager.isReady) CastManager.stop(null)
    }
}
