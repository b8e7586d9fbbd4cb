/*
 * Lists the one-off UI effects a screen can emit, as a closed set of Host subclasses implementing
 * IUiEffect. Dismiss, Back, Refresh, Finish and Reset carry no data and are single objects
 * compared by identity. The other effects wrap a flag, an index, a delay, a count or data, and
 * write equals and hashCode by hand over those values, so a collector can compare two effects by
 * content. Each equals first rejects any other subtype, so ShowFlag(true) never equals
 * HideFlag(true), although both hash to 1.
 */
package app.geotag.model

import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiEffect

sealed class Host : IUiEffect {
    class ShowFlag(val value: Boolean) : Host() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Host.ShowFlag) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return if (value) 1 else 0
        }

        override fun toString(): String {
            return "" +
                "" +
                value +
                ")"
        }
    }

    /**
     * Dismiss, Back, Refresh and Finish are data-free singletons, so == between two references to
     * one of them reduces to identity.
     */
    object Dismiss: Host()

    object Back: Host()

    class HideFlag(val value: Boolean) : Host() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Host.HideFlag) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return if (value) 1 else 0
        }

        override fun toString(): String {
            return "" +
                "" +
                value +
                ")"
        }
    }

    object Refresh: Host()

    object Finish: Host()

    class Select(val item: LoadState) : Host() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Host.Select) return false

            // Compares the wrapped LoadState by reference, so two Select effects holding equal but
            // distinct items are unequal. The hash stays consistent with this because one instance
            // always yields one hash.
            if (item !== other.item) return false

            return true
        }

        override fun hashCode(): Int {
            return item.hashCode()
        }

        override fun toString(): String {
            return "" +
                "" +
                item +
                ")"
        }
    }

    class Index(val index: Int) : Host() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Host.Index) return false

            if (index != other.index) return false

            return true
        }

        override fun hashCode(): Int {
            // The index itself is the hash, so Index(5) hashes to 5.
            return index
        }

        override fun toString(): String {
            return "" +
                "" +
                index +
                ")"
        }
    }

    class Submit(val items: List<GeoTagData>, val flag: Boolean) : Host() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Host.Submit) return false

            // List equality goes element by element in order, so the same GeoTagData items in a
            // different order make an unequal Submit.
            if (items != other.items) return false
            if (flag != other.flag) return false

            return true
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            result = (result * 31) + (if (flag) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "" +
                "" +
                items +
                "" +
                flag +
                ")"
        }
    }

    class Delay(val delay: Long) : Host() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Host.Delay) return false

            if (delay != other.delay) return false

            return true
        }

        override fun hashCode(): Int {
            // Long.hashCode combines the high and low 32 bits of the delay into one Int.
            return delay.hashCode()
        }

        override fun toString(): String {
            return "" +
                "" +
                delay +
                ")"
        }
    }

    class Progress(val count: Int, val enabled: Boolean) : Host() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Host.Progress) return false

            if (count != other.count) return false
            if (enabled != other.enabled) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: count 3 with enabled true hashes to 3*31+1=94, and with enabled false to
            // 93.
            var result = count
            result = (result * 31) + (if (enabled) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "" +
                "" +
                count +
                "" +
                enabled +
                ")"
        }
    }

    class Enable(val value: Boolean) : Host() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Host.Enable) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return if (value) 1 else 0
        }

        override fun toString(): String {
            return "" +
                "" +
                value +
                ")"
        }
    }

    /**
     * Reset carries no data, and its one instance is shared by every emission.
     */
    object Reset: Host()

}
