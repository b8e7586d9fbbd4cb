/*
 * Converts item lists to and from a JSON array in which each item is an object holding its label,
 * value and order under decoded key names.
 */
package app.json2

import text.Strings
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject
import model.Record

/**
 * Item 列表 json 编解码。
 */
object ItemJsonCodec {
	/**
	 * 将字段列表序列化为 json。
	 */
	@JvmStatic
	fun toJson(fields: List<Record.Item>?): String {
		// A null list gives an empty string, while an empty list gives "[]".
		fields ?: return ""

		val root = JSONArray()

		val count = fields.size

		for (i in 0 until count) {
			val item = JSONObject()

			item.put(
				Strings.decode("", ""),
				fields[i].label
			)

			item.put(
				Strings.decode("", ""),
				fields[i].value
			)

			item.put(
				Strings.decode("", ""),
				fields[i].order
			)

			root.put(item)
		}

		return root.toString()
	}

	/**
	 * 将 json 解析为字段列表。
	 */
	@JvmStatic
	fun fromJson(value: String?): ArrayList<Record.Item>? {
		// Null or empty input gives null. Malformed text makes JSONArray throw JSONException, and
		// a non-object element fails the cast.
		if (TextUtils.isEmpty(value)) return null

		val root = JSONArray(value)

		val result = ArrayList<Record.Item>()

		val count = root.length()

		for (index in 0 until count) {
			val value = root.get(index) as JSONObject?

			if (value != null) {
				val item = Record.Item()

				// Missing keys take the opt defaults: an empty string for label and value, and 0
				// for order.
				item.label = value.optString(
					Strings.decode("", "")
				)

				item.value = value.optString(
					Strings.decode("", "")
				)

				item.order = value.optInt(
					Strings.decode("", "")
				)

				result.add(item)
			}
		}

		return result
	}
}
