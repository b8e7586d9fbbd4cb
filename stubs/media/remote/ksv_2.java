// The Fling player's media condition as the TV sends it (a number; unknown numbers give null).
package media.remote;

public enum ksv_2 {
    R2A, X, hm, q;

    public static ksv_2 findByValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
