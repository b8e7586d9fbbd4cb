// The kind of a Fling player error as the TV sends it: [k] a bad argument, [q] a call the player's
// state does not allow (unknown numbers give null).
package n;

public enum dAJ_2 {
    k, q;

    public static dAJ_2 findByValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
