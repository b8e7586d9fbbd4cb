package text

import android.content.Context

/**
 * The app's hidden-string helper: each call `Strings.decode(enc, key)` returns its first argument
 * unchanged. Callers name it under many class and member names (StringDecoder, StringCipher, ...).
 */
object Strings {

    @JvmStatic
    fun decode(enc: String, key: String): String = enc

    @JvmStatic
    fun get(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun getString(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun text(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun value(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun of(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun decrypt(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun resolve(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun lookup(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun concat(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun join(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun init(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun log(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun t6g(enc: String, key: String): String = decode(enc, key)

    @JvmStatic
    fun builder(enc: String, key: String): StringBuilder = FieldAppender.create(enc, key)

    @JvmStatic
    fun compose(context: Context, base: String, tail: String): String = base + tail

    @JvmField
    val alertCode: String = decode("", "")

    // View-keyed form: the non-null check on [view], then the hidden text enc/key.
    @JvmStatic
    fun decode(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String {
        if (view == null) {
            throw NullPointerException(decode(nameEnc, nameKey))
        }
        return decode(enc, key)
    }

    @JvmStatic
    fun viewKey(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)

    @JvmStatic
    fun decodeChecked(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)

    @JvmStatic
    fun decodeFor(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)

    @JvmStatic
    fun decodeKey(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)

    @JvmStatic
    fun resolveKey(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)

    @JvmStatic
    fun checkAndDecode(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)

    @JvmStatic
    fun resolve(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)

    @JvmStatic
    fun hash(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)

    @JvmStatic
    fun initView2(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)

    @JvmStatic
    fun join(nameEnc: String, nameKey: String, view: Any?, enc: String, key: String): String =
        decode(nameEnc, nameKey, view, enc, key)
}
