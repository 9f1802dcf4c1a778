// Stand-in for the mylhyl zxing scanner library (com.mylhyl:zxingscanner), which is not served on Maven Central.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    /** Called once a code is decoded; rawResult is null when nothing was found. */
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
