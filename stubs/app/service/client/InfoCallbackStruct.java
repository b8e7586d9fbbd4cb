// One of the Fling player client's structs without fields of their own (see StatusStruct).
package app.service.client;

public final class InfoCallbackStruct extends StatusStruct {
    public InfoCallbackStruct(int kind) {
        super(kind);
    }
}
