/*
 * An entry with a key, an id and a reset operation.
 */
package app.discovery;

public interface ServiceEntry
{
    String getKey();

    void reset();

    String getId();
}
