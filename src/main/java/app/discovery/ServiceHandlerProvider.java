/*
 * Supplies an array of ServiceHandlers through one accessor.
 */
package app.discovery;

public interface ServiceHandlerProvider
{
    ServiceHandler[] getHandlers();
}
