/*
 * Wraps a single Span; the reference is stored as given.
 */
package app.model;

public final class Region { public final Span span; public Region(Span s){span=s;} }
