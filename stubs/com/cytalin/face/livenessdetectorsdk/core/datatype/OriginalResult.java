// Stand-in for the raw-frame record of the cytalin liveness detector SDK (native, not served).
package com.cytalin.face.livenessdetectorsdk.core.datatype;

public class OriginalResult {
    public byte[] image;

    public OriginalResult(byte[] image) {
        this.image = image;
    }
}
