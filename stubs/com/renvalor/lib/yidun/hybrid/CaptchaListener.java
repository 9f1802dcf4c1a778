// Stand-in for the callback interface of the NetEase Yidun captcha wrapper (not available):
// only the callbacks the app implements.
package com.renvalor.lib.yidun.hybrid;

public interface CaptchaListener {

    /**
     * @param result   "true" when the check passed
     * @param validate the captcha result the server checks (sent as captchaCode)
     * @param message  extra message, may be empty
     */
    void onValidate(String result, String validate, String message);

    void onError(String message);

    void onReady(boolean ready);

    void onCancel();

    void onClose();
}
