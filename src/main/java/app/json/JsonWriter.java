/*
 * Abstract JSON token reader: subclasses implement peek, the begin and end calls and the next
 * methods, while this class keeps the nesting stack used for error locations. Subclasses push a
 * scope code on entering a container and set names and pathIndices themselves. getPath reads those
 * three parallel arrays up to stackSize, and error adds the result to its message. Options
 * prepares escaped, quoted UTF-8 forms of expected names, with an okio.Options trie over them, for
 * selectName.
 */
package app.json;

import okio.Buffer;
import okio.ByteString;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

public abstract class JsonWriter implements Closeable
{

    public int stackSize;

    /**
     * Walks the stack from the bottom. For example, scopes {1, 3}, pathIndices[0] = 2 and names[1]
     * = id give $[2].id. An object level whose name is null adds only a dot, and codes outside 1
     * to 5 add nothing.
     */
    public final String getPath()
    {
        int stackSize = this.stackSize;
        int[] scopes = this.scopes;
        String[] names = this.names;
        int[] pathIndices = this.pathIndices;
        StringBuilder result = new StringBuilder("$");
        for(int i = 0; i < stackSize; i++)
        {
            switch(scopes[i])
            {
            // array scopes
            case 1:
            case 2:
                result.append('[');
                result.append(pathIndices[i]);
                result.append(']');
                break;
            // object scopes
            case 3:
            case 4:
            case 5:
                result.append('.');
                if(names[i] != null)
                {
                    result.append(names[i]);
                }
                break;
            }
        }
        return result.toString();
    }

    /**
     * Only the scope code is written; the name and index slots at the new top are left to the
     * caller. The three arrays double together from 32 through 64 and 128 to 256, and a push with
     * all 256 slots in use throws JsonNestingException instead of growing.
     */
    public final void push(int newTop)
    {
        if(stackSize == scopes.length)
        {
            if(stackSize == 256)
            {
                throw new JsonNestingException("Nesting too deep at " + getPath());
            }
            scopes = Arrays.copyOf(scopes, scopes.length * 2);
            names = Arrays.copyOf(names, names.length * 2);
            pathIndices = Arrays.copyOf(pathIndices, pathIndices.length * 2);
        }
        scopes[stackSize++] = newTop;
    }

    public int[] scopes = new int[32];
    public String[] names = new String[32];
    public int[] pathIndices = new int[32];

    public static final class Options
    {
        public final String[] strings;
        public final okio.Options trie;

        public Options(String[] strings, okio.Options trie)
        {
            this.strings = strings;
            this.trie = trie;
        }

        /**
         * Each name is written in quotes using ESCAPES plus U+2028 and U+2029, and then the
         * opening quote byte is read off. The stored bytes are therefore the escaped name and its
         * closing quote: a, quote, b becomes a, backslash, quote, b, quote. readByteString drains
         * the buffer for the next name, and the clone keeps later edits to the caller's array out
         * of Options.strings.
         */
        public static Options of(String... strings)
        {
            try
            {
                ByteString[] topBytes = new ByteString[strings.length];
                Buffer buffer = new Buffer();
                for(int i = 0; i < strings.length; i++)
                {
                    String string = strings[i];
                    String[] REPLACEMENT_CHARS = ESCAPES;
                    buffer.writeByte((int) '"');
                    int last = 0;
                    int length = string.length();
                    // last marks the start of the pending unescaped run. Each escaped character
                    // flushes that run, writes its replacement and moves last past itself, while
                    // other non-ASCII characters stay in the run.
                    for(int i1 = 0; i1 < length; i1++)
                    {
                        char c = string.charAt(i1);
                        String replacement = null;
                        if(c < 0x80)
                        {
                            replacement = REPLACEMENT_CHARS[c];
                            if(replacement == null)
                            {
                                continue;
                            }
                        }
                        else if(c == '\u2028')
                        {
                            replacement = "\\u2028";
                        }
                        else if(c == '\u2029')
                        {
                            replacement = "\\u2029";
                        }
                        else
                        {
                            continue;
                        }
                        if(last < i1)
                        {
                            buffer.writeUtf8(string, last, i1);
                        }
                        buffer.writeUtf8(replacement);
                        last = i1 + 1;
                    }
                    if(last < length)
                    {
                        buffer.writeUtf8(string, last, length);
                    }
                    buffer.writeByte((int) '"');
                    buffer.readByte();
                    topBytes[i] = buffer.readByteString(buffer.size());
                }
                Object copy = strings.clone();
                return new Options((String[]) copy, okio.Options.of(
                        topBytes));
            }
            catch(IOException e)
            {
                throw new AssertionError(e); // No I/O writing strings to a buffer.
            }
        }
    }

    public abstract void beginArray();

    public abstract void beginObject();

    public abstract double nextDouble() throws JsonDataException;

    public abstract int nextInt();

    public abstract String nextString();

    public abstract void nextNull();

    public abstract int selectName(Options options);

    public abstract boolean nextBoolean();

    public abstract boolean hasNext();

    public abstract int peek();

    public abstract void endArray();

    public abstract void endObject();

    public abstract void skipValue();

    public static final String[] ESCAPES = new String[128];
    static
    {
        for(int i = 0; i <= 0x1f; i++)
        {
            ESCAPES[i] = String.format("\\u%04x", (int) i);
        }
        ESCAPES['"'] = "\\\"";
        ESCAPES['\\'] = "\\\\";
        ESCAPES['\t'] = "\\t";
        ESCAPES['\b'] = "\\b";
        ESCAPES['\n'] = "\\n";
        ESCAPES['\r'] = "\\r";
        ESCAPES['\f'] = "\\f";
    }
    
    public final void error(String message) throws JsonDataException
    {
        throw new JsonDataException(message + " at path " + getPath());
    }
}
