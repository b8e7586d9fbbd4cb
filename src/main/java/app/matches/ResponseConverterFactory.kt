/*
 * A Retrofit converter factory that runs each response body through a string transform before Gson
 * parses it with the adapter for the requested type.
 */
package app.matches

import java.io.StringReader
import java.lang.reflect.Type

class ResponseConverterFactory(
    private val gson: com.google.gson.Gson,
    private val transform: (String) -> String,
) : retrofit2.Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: retrofit2.Retrofit,
    ): retrofit2.Converter<okhttp3.ResponseBody, *> {
        // The unchecked cast to TypeToken<Any> lets one adapter lookup serve any requested
        // response type.
        val typeAdapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type) as com.google.gson.reflect.TypeToken<Any>)
        return ResponseBodyConverter(typeAdapter, transform)
    }


    inner class ResponseBodyConverter<T>(
        private val adapter: com.google.gson.TypeAdapter<T>,
        private val transform: (String) -> String,
    ) : retrofit2.Converter<okhttp3.ResponseBody, T> {

        override fun convert(value: okhttp3.ResponseBody): T {
            // string() buffers the whole body and closes it, so the transform always sees the
            // complete text.
            val body = value.string()
            val transformed = transform.invoke(body)
            val reader = StringReader(transformed)
            val jsonReader = com.google.gson.stream.JsonReader(reader)
            return adapter.read(jsonReader)
        }
    }
}
