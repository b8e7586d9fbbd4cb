/*
 * Reads a color as three or four numbers, wrapped in an array when peek returns 1, and packs them
 * into an ARGB int with Color.argb. A fourth number is read only when peek returns 7.
 */
package app.remote.base;

import android.graphics.Color;

import app.callback.Marker;
import app.json.JsonDataException;
import app.json.JsonWriter;


public final class ColorParser implements Marker
{
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Object readColor(JsonWriter reader,
                            float scale) throws JsonDataException
    {
        final boolean isArray = reader.peek() == 1;
        if(isArray)
        {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = 1.0;
        if(reader.peek() == 7)
        {
            a = reader.nextDouble();
        }

        if(isArray)
        {
            reader.endArray();
        }

        // When r, g and b are all at most 1, they are taken as fractions and scaled by 255, and
        // alpha is scaled only if it is also at most 1. For example, [1, 0.5, 0] gives 255, 127
        // after truncation, 0 and alpha 255.
        if(r <= 1.0 && g <= 1.0 && b <= 1.0)
        {
            r *= 255.0;
            g *= 255.0;
            b *= 255.0;
            if(a <= 1.0)
            {
                a *= 255.0;
            }
        }

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
