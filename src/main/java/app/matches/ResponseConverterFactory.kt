package app.matches

import java.io.StringReader
import java.lang.reflect.Type

class ResponseConverterFactory(
    private val gson: PGK.q_2,
    private val transform: (String) -> String,
) : u7Y.tb_2.IkX_2() {

    override fun f(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: u7Y.J0d_2,
    ): u7Y.tb_2<FdU.O5, *> {
        val typeAdapter = gson.iE_(S6.IkX_2<Any>(type))
        return ResponseBodyConverter(typeAdapter, transform)
    }


    inner class ResponseBodyConverter<T>(
        private val adapter: PGK.D8_2<T>,
        private val transform: (String) -> String,
    ) : u7Y.tb_2<FdU.O5, T> {

        override fun convert(value: FdU.O5): T {
            val body = value.X6f()
            val transformed = transform.invoke(body)
            val reader = StringReader(transformed)
            val jsonReader = pnd.IkX_2(reader)
            return adapter.IkX(jsonReader)
        }
    }
}
