package dns.service;

import dns.constants.CornerSize;
import dns.constants.DnsClass;
import dns.impl.AppInfoLoader;
import dns.impl.CacheEntry;
import dns.impl.ClearDialog;
import dns.impl.DnsAnswer;
import dns.impl.DnsCache;
import dns.impl.DnsEntry;
import dns.impl.DnsMessage;

import java.io.IOException;
import java.util.List;

import text.FieldAppender;

/**
 * Resolves the SRV, TXT and address records of a single service instance.
 */
public final class ServiceInfoResolver
    extends MediaSource
{
    public final ClearDialog serviceInfo;

    public ServiceInfoResolver(final AppInfoLoader owner, final ClearDialog serviceInfo)
    {
        super(owner);
        this.serviceInfo = serviceInfo;
        serviceInfo.state.dns = (AppInfoLoader) this.owner;
        final AppInfoLoader loader = (AppInfoLoader) this.owner;
        final DnsEntry question = CacheEntry.newQuestion(serviceInfo.getQualifiedName(), CornerSize.TYPE_ANY, DnsClass.CLASS_IN, false);
        final long now = System.currentTimeMillis();
        loader.listeners.add(serviceInfo);
        // apply the cached records that answer the question and have not expired yet
        final DnsCache cache = loader.cache;
        for (final DnsEntry entry : (List<DnsEntry>) cache.getEntriesByKey(question.getName().toLowerCase())) {
            final boolean answers = entry != null && entry.getRecordClass() == question.getRecordClass()
                && question.isSameType(entry) && question.getName().equals(entry.getName());
            if (answers && !entry.isExpired(now)) {
                serviceInfo.updateRecord(cache, now, entry);
            }
        }
    }

    @Override
    @SuppressWarnings("nls")
    public final String description()
    {
        return "querying service info: " + (this.serviceInfo != null ? this.serviceInfo.getQualifiedName() : "null");
    }

    @Override
    @SuppressWarnings("nls")
    public final String getName()
    {
        final StringBuilder out = new StringBuilder("ServiceInfoResolver(");
        return FieldAppender.concat(out, owner != null ? ((AppInfoLoader) owner).name : "", ")");
    }

    @Override
    public final boolean cancel()
    {
        final boolean out = super.cancel();
        if (!serviceInfo.persistent)
            ((AppInfoLoader) this.owner).listeners.remove(serviceInfo);
        return out;
    }

    @Override
    public final DnsMessage addQuestions(final DnsMessage query) throws IOException
    {
        final ClearDialog serviceInfo = this.serviceInfo;
        if (!serviceInfo.hasData()) {
            DnsMessage builder = query;
            builder = this.addQuestion(builder, CacheEntry.newQuestion(serviceInfo.getQualifiedName(), CornerSize.TYPE_SRV, DnsClass.CLASS_IN, false));
            builder = this.addQuestion(builder, CacheEntry.newQuestion(serviceInfo.getQualifiedName(), CornerSize.TYPE_TXT, DnsClass.CLASS_IN, false));
            if (serviceInfo.getServer().length() > 0) {
                builder = this.addQuestion(builder, CacheEntry.newQuestion(serviceInfo.getServer(), CornerSize.TYPE_A, DnsClass.CLASS_IN, false));
                builder = this.addQuestion(builder, CacheEntry.newQuestion(serviceInfo.getServer(), CornerSize.TYPE_AAAA, DnsClass.CLASS_IN, false));
            }
            return builder;
        }
        return query;
    }

    @Override
    public final DnsMessage addAnswers(final DnsMessage message) throws IOException
    {
        final ClearDialog serviceInfo = this.serviceInfo;
        if (!serviceInfo.hasData()) {
            final long now = System.currentTimeMillis();
            DnsMessage builder = message;
            final AppInfoLoader jmDNS = (AppInfoLoader) this.owner;
            builder = this.addAnswer(builder, (DnsAnswer) jmDNS.cache.getEntry(serviceInfo.getQualifiedName(), CornerSize.TYPE_SRV, DnsClass.CLASS_IN), now);
            builder = this.addAnswer(builder, (DnsAnswer) jmDNS.cache.getEntry(serviceInfo.getQualifiedName(), CornerSize.TYPE_TXT, DnsClass.CLASS_IN), now);
            if (serviceInfo.getServer().length() > 0) {
                for (final Object dnsAnswer : jmDNS.cache.getEntries(serviceInfo.getServer(), CornerSize.TYPE_A, DnsClass.CLASS_IN)) {
                    builder = this.addAnswer(builder, (DnsAnswer) dnsAnswer, now);
                }

                for (final Object dnsAnswer2 : jmDNS.cache.getEntries(serviceInfo.getServer(), CornerSize.TYPE_AAAA, DnsClass.CLASS_IN)) {
                    builder = this.addAnswer(builder, (DnsAnswer) dnsAnswer2, now);
                }

            }
            return builder;
        }
        return message;
    }


}
