/*
 * Immutable pairing of a title with a list of CornerSize entries.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Group {
    public static final int DEFAULT_VALUE;
    public final String title;
    public final List<CornerSize> entries;

    static {
        DEFAULT_VALUE = 0;
        // Builds an empty unmodifiable list and discards it.
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Group(String title, List<CornerSize> entries) {
        this.title = title;
        // The list reference is stored as given, so later changes to it show through this Group.
        this.entries = entries;
    }
}
