/*
 * Carries a name, a label, a fixed timestamp, counters, a bucket array and a TreeMap index, all
 * supplied by the caller; only count, elapsed and buckets can be reassigned later.
 */
package app.startup;

import java.util.TreeMap;

public final class ProgressTracker {
    public final int capacity;
    public int count;
    public long elapsed;
    public final long timestamp;
    public final String name;
    public final String label;
    public int[] buckets;
    public final TreeMap<Integer, Integer> index;
    public final int limit;

    public ProgressTracker(String str, String str2, long j, int i, int i2, int i3, int[] iArr, TreeMap treeMap) {
        this.name = str;
        this.label = str2;
        this.timestamp = j;
        // Not a constructor argument, so elapsed always starts at zero.
        this.elapsed = 0;
        this.count = i;
        this.capacity = i2;
        this.limit = i3;
        this.buckets = iArr;
        this.index = treeMap;
    }
}
