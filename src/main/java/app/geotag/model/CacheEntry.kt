/*
 * Defines the UI actions of one screen as a closed set of CacheEntry subclasses, each an IUiAction
 * that a handler can match exhaustively with when. Every subclass that carries data writes equals
 * and hashCode by hand over its constructor values. So two actions built from the same values
 * compare equal and hash alike. Cancel carries no data and is a single object compared by
 * identity.
 */
package app.geotag.model

import android.app.Activity
import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiAction

/**
 * Cancel has no fields, so one shared instance stands for every cancel request.
 */
sealed class CacheEntry : IUiAction {    object Cancel:
        CacheEntry()

    class Tick(
        val time: Long, val code: Int,
        val active: Boolean
    ) : CacheEntry() {
        /**
         * A Tagged with the same three values is never equal to a Tick, because the type check
         * fails first.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheEntry.Tick) return false

            if (time != other.time) return false
            if (code != other.code) return false
            if (active != other.active) return false

            return true
        }

        /**
         * Folds the fields with multiplier 31. For example, time 1, code 2 and active true give 1
         * for the Long, then 1*31+2=33, then 33*31+1=1024.
         */
        override fun hashCode(): Int {
            var result = time
                .hashCode()
            result = (result * 31) + code
            result = (result * 31) + (if (active) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "" +
                "" +
                ""+
                time +
                "" +
                code +
                "" +
                "misUlolg" +
                active +
                ")"
        }

    }

    class Tagged(val time: Long, val code: Int, val active: Boolean) : CacheEntry() {
        /**
         * Set to false and never reassigned in this class, so it never tells two Tagged actions
         * apart, even though equals and hashCode include it.
         */
        val flagged: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheEntry.Tagged) return false

            if (time != other.time) return false
            if (code != other.code) return false
            if (active != other.active) return false
            if (flagged != other.flagged) return false

            return true
        }

        override fun hashCode(): Int {
            var result = time.hashCode()
            result = (result * 31) + code
            result = (result * 31) + (if (active) 1 else 0)
            result = (result * 31) + (if (flagged) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "" +
                "" +
                ""+
                time +
                "" +
                code +
                "" +
                active +
                "" +
                flagged +
                ")"
        }

    }

    class ShowList(val activity: Activity, val items: List<LayoutFitListener>) : CacheEntry() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheEntry.ShowList) return false

            // Matches only when the activities compare equal under the activity's own equals and
            // both lists hold equal LayoutFitListener items in the same order.
            if (activity != other.activity) return false
            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            var result = activity.hashCode()
            result = (result * 31) + items.hashCode()
            return result
        }

        override fun toString(): String {
            return "" +
                "" +
                "" +
                activity +
                "" +
                items +
                ")"
        }

    }
    class Code(val value: Int) : CacheEntry() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheEntry.Code) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // The wrapped Int is used directly as the hash.
            return value
        }

        override fun toString(): String {
            return "" +
                "" +
                value +
                ")"
        }
    }

}
