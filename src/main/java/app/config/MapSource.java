/*
 * Supplies an untyped Map to callers through one accessor.
 */
package app.config;

import java.util.Map;

public interface MapSource
{
    Map getMap();
}
