// The Fling player's seek mode, sent as its number.
package media.remote;

public enum SeekMode {
    Absolute(0),
    Relative(1);

    public final int value;

    SeekMode(int value) {
        this.value = value;
    }
}
