/*
 * Holds a list of PlayerControls that are kept together as one group.
 */
package app.media3;

import java.util.ArrayList;

public final class ResultGroup {
    public final ArrayList<PlayerControls> items = new ArrayList<>();
}
