/*
 * Turns the account loaded for CHSIActivity into on-screen feedback. Both onAccountLoaded and
 * onLoadFailed hide the loading that CHSIActivity showed before fetching. A loaded account fills
 * the name field and maps its chsi status to a confirm dialog. Status 2 also finishes the
 * activity, and status 1 finishes it once the dialog is dismissed.
 */
package com.renvalor.conch.account.view;

import android.content.DialogInterface;

import com.renvalor.conch.account.R;
import com.renvalor.conch.account.presenter.AccountCallback;
import com.renvalor.conch.account.storage.Account;
import com.renvalor.conch.widget.dialog.ConfirmDialog;

/**
 * 学信网回调
 */
final class ChsiCallback extends AccountCallback {
    /**
     * Writes straight to the activity's package-private nameInput and its loading state.
     */
    final CHSIActivity activity;

    ChsiCallback(CHSIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccountLoaded(Account account) {
        activity.hideLoading();
        // This setText fires the name field's watcher, which moves the cursor to the end.
        activity.nameInput.setText(account.getIdNumber());
        // Kept final so the dialog's button listener can read it after this method returns.
        final int actionCode = account.getChsiStatus();
        String message;
        switch (actionCode) {
            case 1:// 认证中
                message = "学信网账号认证中！";
                break;
            case 2:// 认证成功
                message = "学信网账号认证成功！";
                activity.finish();// 销毁认证页
                break;
            case 3:// 认证失败
                message = "学信网账号认证失败！";
                break;
            case 4:// 账号或密码错误
                message = "账号或密码错误!";
                break;
            // Any other status, for example 0, returns here with loading hidden and no dialog
            // shown.
            default:
                return;
        }
        // 提示认证结果
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage(message);
        // With cancelling disabled, the button is the only way to close the dialog.
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only status 1 closes the page after dismissal; statuses 3 and 4 leave it open so
                // the user can enter the details again.
                switch (actionCode) {
                    case 1:
                        activity.finish();
                        activity.overridePendingTransition(
                                R.anim.slide_left_in,
                                R.anim.slide_right_out);
                        break;
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public final void onLoadFailed() {
        // Only the loading is cleared; no message is shown on failure.
        activity.hideLoading();
    }
}
