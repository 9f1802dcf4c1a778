/*
 * Gates six TitleActivity actions behind runtime permission checks: phone state, accounts, SMS,
 * camera, fine location and external storage writes. Each *WithPermissionCheck method runs its
 * action at once when the permission is already held. Otherwise it asks the system, using request
 * code 0 to 5. The activity must forward its permission-result callback to
 * onRequestPermissionsResult. That method maps the code back to its permission and calls the
 * action, a rationale method or a never-ask-again method on the target. No state is kept between
 * the two calls; the request code alone links them.
 */
package com.renvalor.frame.core;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TitleActivityPermissionsDispatcher {

    /**
     * The request codes that tell which permission a result belongs to. The methods below pass the
     * same numbers as literals, so any change must be made in the constants, the
     * requestPermissions calls and the switch cases together.
     */
    private static final int REQUEST_READ_PHONE_STATE = 0;

    private static final int REQUEST_GET_ACCOUNTS = 1;

    private static final int REQUEST_READ_SMS = 2;

    private static final int REQUEST_CAMERA = 3;

    private static final int REQUEST_ACCESS_FINE_LOCATION = 4;

    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 5;

    /**
     * One-element arrays. The check, the request and the result handling all use the same array,
     * so exactly one permission is asked for and verified per action.
     */
    private static final String[] PERMISSIONS_READ_PHONE_STATE = new String[]{"android.permission.READ_PHONE_STATE"};

    private static final String[] PERMISSIONS_GET_ACCOUNTS = new String[]{"android.permission.GET_ACCOUNTS"};

    private static final String[] PERMISSIONS_READ_SMS = new String[]{"android.permission.READ_SMS"};

    private static final String[] PERMISSIONS_CAMERA = new String[]{"android.permission.CAMERA"};

    private static final String[] PERMISSIONS_ACCESS_FINE_LOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private static final String[] PERMISSIONS_WRITE_EXTERNAL_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds only static helpers, so the constructor is private and the class is never
     * instantiated.
     */
    private TitleActivityPermissionsDispatcher() {
    }

    /**
     * Same pattern in all six methods. If the permission is held, the action runs synchronously
     * with no system callback. If it is missing, only the request is sent, and the action runs
     * later only if onRequestPermissionsResult sees it granted.
     */
    static void readPhoneStateWithPermissionCheck(TitleActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSIONS_READ_PHONE_STATE)) {
            target.readPhoneState();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_READ_PHONE_STATE, 0);
        }
    }

    static void getAccountsWithPermissionCheck(TitleActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSIONS_GET_ACCOUNTS)) {
            target.getAccounts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_GET_ACCOUNTS, 1);
        }
    }

    static void readSmsWithPermissionCheck(TitleActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSIONS_READ_SMS)) {
            target.readSms();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_READ_SMS, 2);
        }
    }

    static void cameraWithPermissionCheck(TitleActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSIONS_CAMERA)) {
            target.camera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_CAMERA, 3);
        }
    }

    static void accessFineLocationWithPermissionCheck(TitleActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSIONS_ACCESS_FINE_LOCATION)) {
            target.accessFineLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_ACCESS_FINE_LOCATION, 4);
        }
    }

    static void writeExternalStorageWithPermissionCheck(TitleActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSIONS_WRITE_EXTERNAL_STORAGE)) {
            target.writeExternalStorage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_WRITE_EXTERNAL_STORAGE, 5);
        }
    }

    /**
     * Request codes other than 0 to 5 match no case and are ignored.
     */
    static void onRequestPermissionsResult(TitleActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case 0:
            // When the app targets an SDK below 23, the grant array is not relied on. The
            // permission is re-checked directly, and if it is still missing, only the rationale is
            // shown and the method returns before the normal handling.
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_READ_PHONE_STATE)) {
                target.showRationaleForReadPhoneState();
                return;
            }

            // verifyPermissions decides if the request succeeded. On a denial, a false
            // shouldShowRequestPermissionRationale means the system will not prompt again, so the
            // never-ask-again method runs. Any other denial leads back to the rationale. For
            // example, if the user denies code 3 with "don't ask again", onCameraNeverAskAgain is
            // called.
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.readPhoneState();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_READ_PHONE_STATE)) {
                target.onReadPhoneStateNeverAskAgain();
            } else {
                target.showRationaleForReadPhoneState();
            }
            break;
        case 1:
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_GET_ACCOUNTS)) {
                target.showRationaleForGetAccounts();
                return;
            }

            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.getAccounts();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_GET_ACCOUNTS)) {
                target.onGetAccountsNeverAskAgain();
            } else {
                target.showRationaleForGetAccounts();
            }
            break;
        case 2:
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_READ_SMS)) {
                target.showRationaleForReadSms();
                return;
            }

            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.readSms();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_READ_SMS)) {
                target.onReadSmsNeverAskAgain();
            } else {
                target.showRationaleForReadSms();
            }
            break;
        case 3:
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_CAMERA)) {
                target.showRationaleForCamera();
                return;
            }

            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.camera();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_CAMERA)) {
                target.onCameraNeverAskAgain();
            } else {
                target.showRationaleForCamera();
            }
            break;
        case 4:
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_ACCESS_FINE_LOCATION)) {
                target.showRationaleForAccessFineLocation();
                return;
            }

            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.accessFineLocation();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_ACCESS_FINE_LOCATION)) {
                target.onAccessFineLocationNeverAskAgain();
            } else {
                target.showRationaleForAccessFineLocation();
            }
            break;
        case 5:
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_WRITE_EXTERNAL_STORAGE)) {
                target.showRationaleForWriteExternalStorage();
                return;
            }

            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.writeExternalStorage();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_WRITE_EXTERNAL_STORAGE)) {
                target.onWriteExternalStorageNeverAskAgain();
            } else {
                target.showRationaleForWriteExternalStorage();
            }
        }

    }
}
