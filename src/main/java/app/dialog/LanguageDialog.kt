/*
 * Shows a card that presents the given text in one of two modes and reports the chosen mode to a
 * listener. The factory builds the dialog and runs initView on it; bindViews reads the app's
 * current language, fills the card's texts and button, and may mirror the layout for some
 * languages. Tapping the button sends true to callback in compact mode and false otherwise, then
 * dismisses; tapping the title only dismisses, with no callback.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.DetailCardBinding
import app.format.LineJoiner
import app.language.MultiLanguageUtil
import app.remote.base.BaseRemoteDialog
import text.Strings as StringDecoder
import app.text.TextReplacer
import app.util2.ClickListener
import java.util.Locale
import smart.tv.remote.control.roku.R
import androidx.viewbinding.ViewBinding

class LanguageDialog(
    context: FragmentActivity,
    val text: String,
    val compact: Boolean
) : BaseRemoteDialog<ViewBinding>(context) {

    interface ResultListener {
        fun onResult(result: Boolean)
    }

    /**
     * Nullable; when unset, button taps still dismiss the dialog but report nothing.
     */
    var callback: ResultListener? = null

    companion object {
        const val ZERO_VALUE = 0
    }

    object LanguageDialogFactory {

        @JvmStatic
        fun create(
            context: FragmentActivity,
            text: String,
            compact: Boolean
        ): LanguageDialog {
            return LanguageDialog(context, text, compact)
                .apply {
                    initView()
                }
        }
    }

    override fun createBinding(): ViewBinding =
        DetailCardBinding.inflate(layoutInflater)

    override fun bindViews() {
        // Lowercasing with Locale.ENGLISH keeps the comparisons below independent of the device's
        // default locale rules.
        val languageLanguage =
            MultiLanguageUtil.getCurrentLanguage(context)
                .locale
                .language
                .lowercase(Locale.ENGLISH)

        val ctx = hostContext
        val binding = this.binding as DetailCardBinding

        // Compact mode puts the same formatted text into both text views and labels the button
        // with the OK string.
        if (compact) {
            binding.amountText.text =
                ctx.getString(R.string.language_guide_desc_compact, LineJoiner.join("\n", text))
            binding.statusText.text =
                ctx.getString(R.string.language_guide_desc_compact, LineJoiner.join("\n", text))
            binding.descriptionText.text =
                ctx.getString(R.string.btn_ok)
            binding.descriptionText.setBackgroundResource(
                2131230840
            )
        } else {
            // For one language the main text is laid out right to left; statusText keeps its
            // direction.
            if (languageLanguage == StringDecoder.decode("", "")) {
                binding.amountText.textDirection =
                    View.TEXT_DIRECTION_RTL
            }

            var desc = ctx.getString(
                R.string.language_guide_desc,
                LineJoiner.join("\n", text)
            )

            // Strips one fixed substring from the formatted description before it is shown in both
            // text views.
            desc = TextReplacer.replace(desc, StringDecoder.decode("", ""), "")

            binding.amountText.text = desc
            binding.statusText.text = desc
            binding.descriptionText.text =
                ctx.getString(R.string.btn_use)
            binding.descriptionText.setBackgroundResource(
                2131231726
            )
        }

        // The hash picks which language code the name is compared with
        val swapContainers = when (languageLanguage.hashCode()) {
            // The hash only narrows the choice and the equals check confirms the name, so a
            // different code sharing the hash still gives false; any other hash gives false
            // without comparing.
            3383 -> languageLanguage == StringDecoder.decode("", "")
            3428 -> languageLanguage == StringDecoder.decode("", "")
            3710 -> languageLanguage == StringDecoder.decode("", "")
            else -> false
        }

        // Visibility is only changed when swapping; otherwise the layout's own visibilities stay
        // as inflated.
        if (swapContainers) {
            binding.leftContainer.visibility = View.INVISIBLE
            binding.rightContainer.visibility = View.VISIBLE
        }

        binding.descriptionText.setOnClickListener(
            object : ClickListener() {
                override fun onClick(view: View) {
                    if (compact) {
                        callback?.onResult(true)
                    } else {
                        callback?.onResult(false)
                    }
                    dismiss()
                }
            }
        )

        binding.titleText.setOnClickListener(
            object : ClickListener() {
                override fun onClick(view: View) {
                    dismiss()
                }
            }
        )
    }
}
