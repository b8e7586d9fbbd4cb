// One of the Fling player client's structs without fields of their own (see StatusStruct).
package app.service.client;

public final class CallbackPauseStruct extends StatusStruct {
    public CallbackPauseStruct(int kind) {
        super(kind);
    }
}
