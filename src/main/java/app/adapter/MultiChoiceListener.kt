/*
 * Handles toggles in a multi-choice dialog. It writes each toggle into the shared checkedStates
 * array and rebuilds a string from every checked option. That string goes into one of three
 * AdsBootstrap fields chosen by key and is persisted through SharedPrefsWriter, after which the
 * confirm listener runs. The array is changed in place, so its owner sees the new state.
 */
package app.adapter

import android.content.Context
import android.content.DialogInterface
import ads2.AdsBootstrap
import text.Strings as FrameeAdjust
import text.FieldAppender as StringBuilderUtil
import prefs.SharedPrefsWriter

class MultiChoiceListener(
    val checkedStates: BooleanArray,
    val options: Array<String>,
    val key: String,
    val context: Context,
    val listener: OptionsAdapter.OnConfirmListener
) : DialogInterface.OnMultiChoiceClickListener {

    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        FrameeAdjust.decode("", "")
        FrameeAdjust.decode("", "")
        FrameeAdjust.decode("", "")
        FrameeAdjust.decode("", "")
        FrameeAdjust.decode("", "")
        // The array is updated before the string is rebuilt, so the result includes or drops the
        // option just toggled.
        this.checkedStates[which] = isChecked
        // Joins the checked options, dropping a trailing comma
        val result = StringBuilder().apply {
            append(FrameeAdjust.decode("", ""))
            for (i in options.indices) {
                // checkedStates must be at least as long as options, or this indexing throws.
                if (checkedStates[i]) StringBuilderUtil.appendAll(this, options[i], "", "")
            }
            if (length > 0 && get(length - 1) == ',') deleteCharAt(length - 1)
            append(FrameeAdjust.decode("", ""))
        }.toString()
        // A key matching none of the three branches changes no field and saves nothing, but
        // onConfirm still runs.
        when (key) {
            FrameeAdjust.decode("", "") -> {
                AdsBootstrap.adapterLog = result
                SharedPrefsWriter.putString2(context, FrameeAdjust.decode("", ""), AdsBootstrap.adapterLog)
            }
            FrameeAdjust.decode("", "") -> {
                AdsBootstrap.adapterLogLast = result
                SharedPrefsWriter.putString2(context, FrameeAdjust.decode("", ""), AdsBootstrap.adapterLogLast)
            }
            FrameeAdjust.decode("", "") -> {
                AdsBootstrap.adapterLogAlt = result
                SharedPrefsWriter.putString2(context, FrameeAdjust.decode("", ""), AdsBootstrap.adapterLogAlt)
            }
        }
        listener.onConfirm()
    }
}
