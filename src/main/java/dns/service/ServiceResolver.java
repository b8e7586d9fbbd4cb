/*
 * Browses a service type over multicast DNS. `addQuestions` asks for PTR records of `serviceType`.
 * `addAnswers` lists every registered service type as a PTR record under the DNS-SD enumeration
 * name "_services._dns-sd._udp.local.", using the standard TTL.
 */
package dns.service;

import javax.jmdns.impl.constants.DNSRecordType;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.JmDNSImpl.ServiceTypeEntry;
import javax.jmdns.impl.constants.DNSConstants;

import javax.jmdns.impl.tasks.resolver.DNSResolverTask;

import java.io.IOException;
import java.util.Collection;

import text.FieldAppender;

/**
 * Queries the PTR records of a service type and answers with the known service types.
 */
public final class ServiceResolver
    extends DNSResolverTask
{
    public final String serviceType;

    public ServiceResolver(final JmDNSImpl owner, final String serviceType)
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
        // The label is "ServiceResolver(" plus the owner's name, or an empty string when there is
        // no owner, followed by ")".
        final StringBuilder out = new StringBuilder("ServiceResolver(");
        return FieldAppender.concat(out, getDns() != null ? getDns().getName() : "", ")");
    }

    @Override
    public final DNSOutgoing addQuestions(final DNSOutgoing query) throws IOException
    {
        // Exactly one question is added: a PTR question in class IN for the stored type.
        return this.addQuestion(query, DNSQuestion.newQuestion(this.serviceType, DNSRecordType.TYPE_PTR, DNSRecordClass.CLASS_IN, false));
    }

    @Override
    public final DNSOutgoing addAnswers(final DNSOutgoing message) throws IOException
    {
        DNSOutgoing builder = message;
        final long now = System.currentTimeMillis();
        // The answers do not depend on `serviceType`: each registered type gives one pointer
        // record. For example, two registered types give two answers, and an empty map returns the
        // message unchanged.
        for (final ServiceTypeEntry serviceType : (Collection<ServiceTypeEntry>) getDns().getServiceTypes().values()) {
            builder = this.addAnswer(
                builder,
                new DNSRecord.Pointer("_services._dns-sd._udp.local.", DNSRecordClass.CLASS_IN, false, DNSConstants.DNS_TTL, serviceType.getType()),
                now
            );
        }
        return builder;
    }


}
