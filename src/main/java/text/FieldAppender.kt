package text

/** The app's string-builder helper: StringBuilder chains whose literal parts are hidden strings (see [Strings]). */
object FieldAppender {

    @JvmStatic
    fun create(enc: String, key: String): StringBuilder = StringBuilder(Strings.decode(enc, key))

    @JvmStatic
    fun of(enc: String, key: String): StringBuilder = create(enc, key)

    @JvmStatic
    fun start(enc: String, key: String): StringBuilder = create(enc, key)

    @JvmStatic
    fun newBuilder(enc: String, key: String): StringBuilder = create(enc, key)

    @JvmStatic
    fun builder(enc: String, key: String): StringBuilder = create(enc, key)

    @JvmStatic
    fun create(value: String?): StringBuilder = StringBuilder().append(value)

    @JvmStatic
    fun of(value: String?): StringBuilder = create(value)

    @JvmStatic
    fun from(value: String?): StringBuilder = create(value)

    // appendX(sb, value, enc, key): appends [value], then the hidden text that follows it.
    @JvmStatic
    fun append(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder =
        sb.append(value).append(Strings.decode(enc, key))

    @JvmStatic
    fun appendAll(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    @JvmStatic
    fun appendWith(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    @JvmStatic
    fun appendField(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    @JvmStatic
    fun appendPart(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    @JvmStatic
    fun appendInt(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    @JvmStatic
    fun appendValue(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    @JvmStatic
    fun appendEntry(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    @JvmStatic
    fun appendString(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    @JvmStatic
    fun appendFlag(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    @JvmStatic
    fun format(sb: StringBuilder, value: Any?, enc: String, key: String): StringBuilder = append(sb, value, enc, key)

    // toString() fields: value, closing quote, then the hidden text of the next field.
    @JvmStatic
    fun append(sb: StringBuilder, value: Any?, quote: Char, enc: String, key: String): StringBuilder =
        sb.append(value).append(quote).append(Strings.decode(enc, key))

    @JvmStatic
    fun appendField(sb: StringBuilder, value: Any?, quote: Char, enc: String, key: String): StringBuilder =
        append(sb, value, quote, enc, key)

    @JvmStatic
    fun build(enc: String, key: String, sb: StringBuilder, value: Any?): String =
        sb.append(Strings.decode(enc, key)).append(value).toString()

    @JvmStatic
    fun format(enc: String, key: String, sb: StringBuilder, value: Any?): String = build(enc, key, sb, value)

    @JvmStatic
    fun concat(enc: String, key: String, sb: StringBuilder, value: Any?): String = build(enc, key, sb, value)

    @JvmStatic
    fun finish(sb: StringBuilder, value: Any?, suffix: Any?): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, value: Any?, suffix: Any?): String = finish(sb, value, suffix)

    @JvmStatic
    fun concat(head: CharSequence?, value: Any?, tail: Any?): String = finish(StringBuilder().append(head), value, tail)

    @JvmStatic
    fun concat(head: String?, value: Any?): StringBuilder = StringBuilder().append(head).append(value)
}
