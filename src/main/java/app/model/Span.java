/*
 * Pair of long start and end values with no ordering check, kept as a separate type from Interval.
 */
package app.model;

public final class Span { public final long start, end; public Span(long s,long e){start=s;end=e;} }
