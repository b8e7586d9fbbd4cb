package app.discovery;

import app.service.client.ChannelType;

/**
 * A ServiceEntry that also reports its channel type through getDescription.
 */
public interface DescribedEntry extends ServiceEntry
{
    ChannelType getDescription();

    String getPackageName();
}
