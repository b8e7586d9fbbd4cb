// One of the Fling player client's structs without fields of their own (see StatusStruct).
package app.service.client;

public final class PositionStopStruct extends StatusStruct {
    public PositionStopStruct(int kind) {
        super(kind);
    }
}
