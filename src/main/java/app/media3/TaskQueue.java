/*
 * A single shared instance holding a linked list that is used as a queue of arbitrary objects.
 */
package app.media3;

import java.util.LinkedList;

public final class TaskQueue {

    public static final TaskQueue INSTANCE = new TaskQueue();
    public final LinkedList<Object> queue = new LinkedList<>();
}
