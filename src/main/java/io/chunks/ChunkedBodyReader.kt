package io.chunks

import okio.BufferedSource as Host
import okhttp3.Headers as LineBlock
import java.io.EOFException

class ChunkedBodyReader(val source: Host)
{
    // Number of characters that may still be read in total.
    var remainingBytes = 0x40000L

    // Reads lines until an empty line is reached.
    @Throws(EOFException::class)
    fun readAll(): LineBlock
    {
        val buffer = LineBlock.Builder()
        while (true)
        {
            val chunkSizeLine = source.readUtf8LineStrict(remainingBytes)
            remainingBytes -= chunkSizeLine.length.toLong()

            if (chunkSizeLine.length == 0)
            {
                return buffer.build()
            }

            buffer.add(chunkSizeLine)
        }
    }
}
