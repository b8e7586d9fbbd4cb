/*
 * Groups a time Interval, a list of Groups, a Region and a title into one immutable value.
 * SessionBuilder holds the same four values in mutable form, starting with null bounds and region,
 * an empty title and an empty list.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Session {
    public static final int DEFAULT_VALUE;
    public final Interval bounds;
    public final List<Group> items;
    public final Region region;
    public final String title;

    static {
        DEFAULT_VALUE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Session(Interval bounds, List<Group> items, Region region, String title) {
        this.bounds = bounds;
        // The caller's list is stored as given, not copied.
        this.items = items;
        this.region = region;
        this.title = title;
    }
    public static final class SessionBuilder {
        public Interval bounds = null;
        /**
         * A raw ArrayList, so the compiler does not check that items added to it are Groups.
         */
        public final ArrayList items = new ArrayList<Group>();
        public Region region = null;
        public String title = "";
    }
}
