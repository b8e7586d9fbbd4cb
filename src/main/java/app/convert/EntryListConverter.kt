package app.convert

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.Tag

/** Room type converter of the tags column: a list of [Tag] as json text. */
class EntryListConverter {
    private val gson = Gson()

    fun fromTags(tags: List<Tag>?): String = gson.toJson(tags ?: emptyList<Tag>())

    fun toTags(value: String?): List<Tag> {
        if (value.isNullOrEmpty()) return ArrayList()
        return gson.fromJson<ArrayList<Tag>>(value, object : TypeToken<ArrayList<Tag>>() {}.type) ?: ArrayList()
    }
}
