/*
 * Resolves one service instance over multicast DNS. The constructor connects the `ServiceInfoImpl`
 * to the owning `JmDNSImpl`, registers it as a listener and fills it right away from unexpired
 * cached records. After that, the resolver cycle calls `addQuestions` and `addAnswers`. Both
 * contribute only while the info still lacks data, so a query becomes empty once resolution
 * completes. `cancel` removes the listener unless the info is persistent.
 */
package dns.service;

import javax.jmdns.impl.constants.DNSRecordType;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.ServiceInfoImpl;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.DNSCache;
import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSOutgoing;

import javax.jmdns.impl.tasks.resolver.DNSResolverTask;

import java.io.IOException;
import java.util.List;

import text.FieldAppender;

/**
 * Resolves the SRV, TXT and address records of a single service instance.
 */
public final class ServiceInfoResolver
    extends DNSResolverTask
{
    public final ServiceInfoImpl serviceInfo;

    public ServiceInfoResolver(final JmDNSImpl owner, final ServiceInfoImpl serviceInfo)
    {
        super(owner);
        this.serviceInfo = serviceInfo;
        // `setDns` runs first so that the info is linked to its owner before it is registered as a
        // listener and updated from the cache.
        serviceInfo.setDns(getDns());
        final JmDNSImpl loader = getDns();
        final DNSEntry question = DNSQuestion.newQuestion(serviceInfo.getQualifiedName(), DNSRecordType.TYPE_ANY, DNSRecordClass.CLASS_IN, false);
        final long now = System.currentTimeMillis();
        // The null second argument registers the listener without a specific question.
        loader.addListener(serviceInfo, null);
        // apply the cached records that answer the question and have not expired yet
        final DNSCache cache = loader.getCache();
        // The cache is looked up by the lowercased name, but the check below compares names
        // exactly. A cached entry whose stored name differs in case from the qualified name is
        // therefore skipped.
        for (final DNSEntry entry : (List<DNSEntry>) cache.getDNSEntryList(question.getName().toLowerCase())) {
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
        // A null info yields the text "querying service info: null" instead of throwing.
        return "querying service info: " + (this.serviceInfo != null ? this.serviceInfo.getQualifiedName() : "null");
    }

    @Override
    @SuppressWarnings("nls")
    public final String getName()
    {
        final StringBuilder out = new StringBuilder("ServiceInfoResolver(");
        // When there is no owner, the label gets an empty name in place of the owner's.
        return FieldAppender.concat(out, getDns() != null ? getDns().getName() : "", ")");
    }

    @Override
    public final boolean cancel()
    {
        final boolean out = super.cancel();
        // The result of `super.cancel()` is kept and returned as is. Only a non-persistent info
        // stops listening, so a persistent one keeps receiving updates after cancellation.
        if (!serviceInfo.isPersistent())
            getDns().removeListener(serviceInfo);
        return out;
    }

    @Override
    public final DNSOutgoing addQuestions(final DNSOutgoing query) throws IOException
    {
        final ServiceInfoImpl serviceInfo = this.serviceInfo;
        // An example: info "printer._ipp._tcp.local." with server "printer.local." gets four
        // questions, SRV and TXT on the service name plus A and AAAA on the host. If the server is
        // empty, only the two service questions go out. If the info already has data, the query is
        // returned unchanged.
        if (!serviceInfo.hasData()) {
            DNSOutgoing builder = query;
            builder = this.addQuestion(builder, DNSQuestion.newQuestion(serviceInfo.getQualifiedName(), DNSRecordType.TYPE_SRV, DNSRecordClass.CLASS_IN, false));
            builder = this.addQuestion(builder, DNSQuestion.newQuestion(serviceInfo.getQualifiedName(), DNSRecordType.TYPE_TXT, DNSRecordClass.CLASS_IN, false));
            // Address questions need a host name, and the host name is known only once
            // `getServer()` is non-empty.
            if (serviceInfo.getServer().length() > 0) {
                builder = this.addQuestion(builder, DNSQuestion.newQuestion(serviceInfo.getServer(), DNSRecordType.TYPE_A, DNSRecordClass.CLASS_IN, false));
                builder = this.addQuestion(builder, DNSQuestion.newQuestion(serviceInfo.getServer(), DNSRecordType.TYPE_AAAA, DNSRecordClass.CLASS_IN, false));
            }
            return builder;
        }
        return query;
    }

    @Override
    public final DNSOutgoing addAnswers(final DNSOutgoing message) throws IOException
    {
        final ServiceInfoImpl serviceInfo = this.serviceInfo;
        // The cached records go into the message as known answers, stamped with the current time.
        // Each record fetched by `getDNSEntry` is cast to `DNSRecord` and may be absent from the
        // cache.
        if (!serviceInfo.hasData()) {
            final long now = System.currentTimeMillis();
            DNSOutgoing builder = message;
            final JmDNSImpl jmDNS = getDns();
            builder = this.addAnswer(builder, (DNSRecord) jmDNS.getCache().getDNSEntry(serviceInfo.getQualifiedName(), DNSRecordType.TYPE_SRV, DNSRecordClass.CLASS_IN), now);
            builder = this.addAnswer(builder, (DNSRecord) jmDNS.getCache().getDNSEntry(serviceInfo.getQualifiedName(), DNSRecordType.TYPE_TXT, DNSRecordClass.CLASS_IN), now);
            if (serviceInfo.getServer().length() > 0) {
                // Every cached A and AAAA record for the host is added, because a host can have
                // several addresses.
                for (final Object dnsAnswer : jmDNS.getCache().getDNSEntryList(serviceInfo.getServer(), DNSRecordType.TYPE_A, DNSRecordClass.CLASS_IN)) {
                    builder = this.addAnswer(builder, (DNSRecord) dnsAnswer, now);
                }

                for (final Object dnsAnswer2 : jmDNS.getCache().getDNSEntryList(serviceInfo.getServer(), DNSRecordType.TYPE_AAAA, DNSRecordClass.CLASS_IN)) {
                    builder = this.addAnswer(builder, (DNSRecord) dnsAnswer2, now);
                }

            }
            return builder;
        }
        return message;
    }


}
