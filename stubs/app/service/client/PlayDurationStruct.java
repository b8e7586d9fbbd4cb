// One of the Fling player client's structs without fields of their own (see StatusStruct).
package app.service.client;

public final class PlayDurationStruct extends StatusStruct {
    public PlayDurationStruct(int kind) {
        super(kind);
    }
}
