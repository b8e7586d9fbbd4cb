/*
 * Handles subscription SKU query callbacks by logging each outcome and passing non-empty results
 * to PurchaseStore.buildSkuDetails. It also shortens stack traces whose frames repeat in cycles,
 * and it works as a Gson ObjectConstructor for empty TreeMaps. The companion holds standalone
 * helpers: a language preference writer, sorted-array binary searches, a MotionEvent source test,
 * and shared empty and attribute arrays.
 */
package app.billing.listener

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.MotionEvent
import app.billing3.PurchaseStore
import app.util.CommonUtils
import decision.DecisionResult
import com.google.gson.internal.ObjectConstructor as Factory
import callback.QueryCallback
import trace.CollapseCallback
import java.util.TreeMap

class LanguageHelper : QueryCallback, CollapseCallback, Factory<Any> {
    public override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    override fun onQueryFailed(s: String?) {
        CommonUtils.logIapManager("query subs_skus failed" + s)
    }

    override fun onInitFailed(s: String?) {
        CommonUtils.logIapManager("initFailed subs_skus" + s)
    }

    override fun onQuerySuccess(list: ArrayList<*>) {
        CommonUtils.logIapManager("query subs_skus success:$list")
        // An empty result is only logged; buildSkuDetails is not called.
        if (list.isNotEmpty()) {
            PurchaseStore.buildSkuDetails(list)
        }
    }

    /**
     * Shortens a stack trace whose frames repeat in cycles, keeping at most ten copies of each cycle.
     */
    public override fun collapseRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Most copies of one cycle kept in the output, counting the copy written frame by frame.
        val patternSize = 10
        // Maps each frame to the index where it was last seen, which gives the length of a
        // candidate cycle.
        val seen: MutableMap<StackTraceElement?, Int?> = hashMapOf()
        var frames: Array<StackTraceElement?> = arrayOfNulls(elements.size)
        var collapseStart = 0
        // Copies of the current cycle already in frames; reset to 1 whenever a frame is written
        // singly.
        var logged = 1

        var i = 0
        while (i < elements.size) {
            val element = elements[i]
            val previousIndex: Int? = seen[element]
            if (previousIndex != null) {
                val patternLength = i - previousIndex
                // A cycle counts only if a whole further copy fits in the array and matches frame
                // by frame.
                val anotherCycleFits = i + patternLength <= elements.size
                var cycleRepeats = anotherCycleFits
                if (anotherCycleFits) {
                    for (j in 0 until patternLength) {
                        if (elements[previousIndex + j] != elements[i + j]) {
                            cycleRepeats = false
                            break
                        }
                    }
                }
                // For A B repeated twelve times, the first A B is written singly, nine more copies
                // are appended until logged reaches 10, and the last two are skipped.
                if (cycleRepeats) {
                    if (logged < patternSize) {
                        val repeatPattern = elements.copyOfRange(i, i + patternLength)
                        System.arraycopy(repeatPattern, 0, frames, collapseStart, patternLength)
                        collapseStart += patternLength
                        ++logged
                    }
                    // Skips the whole matched cycle; seen moves forward so the next comparison is
                    // against the copy just passed.
                    seen[element] = i
                    i += patternLength
                    continue
                }
            }

            frames[collapseStart++] = element
            logged = 1
            seen[element] = i
            ++i
        }

        frames = frames.copyOf(collapseStart)
        // When nothing was dropped the original array is returned; otherwise the filled prefix
        // holds no nulls, so requireNoNulls succeeds.
        return if (collapseStart < elements.size) frames.requireNoNulls() else elements
    }

    companion object {
        @JvmStatic
        fun saveLanguageSelection(context: Context, lanSel: String) {
            var sp: SharedPreferences?
            try {
                try {
                    // If the preferences cannot be opened, sp stays null and the safe calls below
                    // skip the write.
                    sp = context.getSharedPreferences("language_sp", Context.MODE_PRIVATE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    sp = null
                }

                try {
                    // commit writes synchronously and returns false on failure, which is logged
                    // with the value; exceptions are printed and swallowed, so callers never see
                    // an error.
                    val successFlag = sp?.edit()?.putString("languageSel", lanSel)?.commit()
                    if (successFlag?.not() == true) {
                        Log.e("LanguageSp", "languageSel 保存失败。lanSel = $lanSel")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun binarySearchLong(s: LongArray, l_size: Int, curOffSet: Long): Int {
            // Searches only the first l_size entries, which must be ascending; results follow the
            // java.util.Arrays.binarySearch convention.
            var l_start = 0
            var l_end = l_size - 1
            while (l_start <= l_end) {
                // ushr 1 halves the sum as unsigned, keeping the midpoint correct even if l_start
                // + l_end overflows Int.
                val i = (l_start + l_end) ushr 1
                val l = s[i]
                if (l < curOffSet) {
                    l_start = i + 1
                } else if (l > curOffSet) {
                    l_end = i - 1
                } else {
                    return i
                }
            }
            // A miss returns -(insertion point + 1), always negative; for [10, 20, 30] and 25 the
            // insertion point is 2, so -3 is returned.
            return -(l_start + 1)
        }

        @JvmStatic
        fun hasSource(e: MotionEvent, source: Int): Boolean {
            // Every bit of source must be set in the event's source; an event source of 0x1002
            // matches 0x1002 and 0x2 but not 0x1003.
            return (e.source and source) == source
        }

        @JvmStatic
        fun binarySearchInt(i: IntArray, i_size: Int, cmpVal: Int): Int {
            // Same search as binarySearchLong over an IntArray: the match index, or -(insertion
            // point + 1) on a miss.
            var l = 0
            var h = i_size - 1
            while (l <= h) {
                val m = (l + h) ushr 1
                val cmp = i[m]
                if (cmp < cmpVal) {
                    l = m + 1
                } else if (cmp > cmpVal) {
                    h = m - 1
                } else {
                    return m
                }
            }
            return -(l + 1)
        }

        @JvmField
        var context: Context? = null
        /**
         * Shared zero-length arrays that callers can return instead of allocating new empty ones.
         */
        @JvmField
        val EMPTY_INT_ARRAY: IntArray = intArrayOf()
        @JvmField
        val EMPTY_LONG_ARRAY: LongArray = longArrayOf()
        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)
        @JvmField
        val DRAWABLE_ATTRS: IntArray = intArrayOf(
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration
        )
        @JvmField
        val ID_DRAWABLE_ATTRS: IntArray = intArrayOf(android.R.attr.id, android.R.attr.drawable)
        @JvmField
        val TRANSITION_ATTRS: IntArray = intArrayOf(
            android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible
        )

        @JvmField
        val resumeToken =
            DecisionResult("RESUME_TOKEN", 0)
    }
}
