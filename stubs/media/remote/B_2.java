// The Fling player's playback state as the TV sends it (a number; unknown numbers give null).
package media.remote;

public enum B_2 {
    k, q, hm, X, R2A, B, FG;

    public static B_2 findByValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
