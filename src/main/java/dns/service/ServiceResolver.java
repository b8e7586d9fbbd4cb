package dns.service;

import dns.constants.CornerSize;
import dns.constants.DnsClass;
import dns.impl.AppInfoLoader;
import dns.impl.CacheEntry;
import dns.impl.DnsAnswer;
import dns.impl.DnsMessage;
import dns.registry.ServiceTypeEntry;

import java.io.IOException;
import java.util.Collection;

import text.FieldAppender;

/**
 * Queries the PTR records of a service type and answers with the known service types.
 */
public final class ServiceResolver
    extends MediaSource
{
    public final String serviceType;

    public ServiceResolver(final AppInfoLoader owner, final String serviceType)
    {
        super(owner);
        this.serviceType = serviceType;
    }

    @Override
    @SuppressWarnings("nls")
    public final String description()
    {
        return "querying service";
    }

    @Override
    @SuppressWarnings("nls")
    public final String getName()
    {
        final StringBuilder out = new StringBuilder("ServiceResolver(");
        return FieldAppender.concat(out, owner != null ? ((AppInfoLoader) owner).name : "", ")");
    }

    @Override
    public final DnsMessage addQuestions(final DnsMessage query) throws IOException
    {
        return this.addQuestion(query, CacheEntry.newQuestion(this.serviceType, CornerSize.TYPE_PTR, DnsClass.CLASS_IN, false));
    }

    @Override
    public final DnsMessage addAnswers(final DnsMessage message) throws IOException
    {
        DnsMessage builder = message;
        final long now = System.currentTimeMillis();
        for (final ServiceTypeEntry serviceType : (Collection<ServiceTypeEntry>) ((AppInfoLoader) this.owner).serviceTypes.values()) {
            builder = this.addAnswer(
                builder,
                new DnsAnswer.Answer(serviceType.getName(), DnsClass.CLASS_IN, false, 3600, serviceType.getType()),
                now
            );
        }
        return builder;
    }


}
