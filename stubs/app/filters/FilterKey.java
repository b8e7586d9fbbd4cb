// WhisperLink's key of a discovery filter (the id its listeners are registered under).
package app.filters;

public final class FilterKey {
    public final String id;

    public FilterKey(String id) {
        this.id = id;
    }

    public boolean equals(Object other) {
        return other instanceof FilterKey && java.util.Objects.equals(id, ((FilterKey) other).id);
    }

    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String toString() {
        return String.valueOf(id);
    }
}
