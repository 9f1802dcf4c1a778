// Stand-in for the result record of the cytalin liveness detector SDK (native, not served).
package com.cytalin.face.livenessdetectorsdk.core.datatype;

public class LivenessResult {
    /** Packed liveness data (here: the JPEG of the captured face). */
    public byte[] data;

    public LivenessResult(byte[] data) {
        this.data = data;
    }
}
