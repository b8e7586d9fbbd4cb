/*
 * Marker interface with no methods; ProviderService stores its attached host under this type.
 */
package app.discovery;

public interface ServiceToken
{
}
