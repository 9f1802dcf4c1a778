/*
 * Shows the user's account page: profile header, balance, monthly debt, coupons, bank card, order
 * status badges, daily sign-in and avatar change. The constructor hands accountCallback to an
 * AccountPresenter, which is started at the end of onCreateView and stopped in onDestroyView; its
 * onAccountLoaded calls bindAccount, which fills the views from one Account. All taps go to one
 * onClick that branches on view id and opens screens, sending several of them to login first when
 * the user is logged out. Changing the avatar runs a permission check, the pick dialog, gallery or
 * camera, startCrop, then onActivityResult, with request codes 0 to 3 linking the steps through
 * files in the cache dir. myOrder is shared state: bindAccount sets it, a failed refresh clears
 * it, and order taps read its urls.
 */
package com.renvalor.conch.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.design.widget.k;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.presenter.AccountCallback;
import com.renvalor.conch.account.presenter.AccountPresenter;
import com.renvalor.conch.account.storage.Account;
import com.renvalor.conch.account.storage.bean.MyOrder;
import com.renvalor.conch.account.storage.bean.OrderCategory;
import com.renvalor.conch.account.view.LoginActivity;
import com.renvalor.conch.config.AppConfig;
import com.renvalor.conch.core.BaseFragment;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.data.api.ApiConfig;
import com.renvalor.conch.http.ApiCallback;
import com.renvalor.conch.permission.PermissionCallback;
import com.renvalor.conch.permission.PermissionRequest;
import com.renvalor.conch.permission.PermissionUtils;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.ImageLoader;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.pay.view.BankCardActivity;
import com.renvalor.conch.ui.activity.SignInEntity;
import com.renvalor.conch.ui.bill.RepayListActivity;
import com.renvalor.conch.ui.personal.AccountActivity;
import com.renvalor.conch.ui.personal.SettingActivity;
import com.zenvaro.web.WebMenuItem;
import com.zenvaro.web.WebPageActivity;

import java.io.File;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so every view registered in onCreateView routes to the
 * single onClick below, which tells them apart by view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Built once per fragment instance in the constructor, but started in every onCreateView and
   * stopped in every onDestroyView, so start and stop calls pair up with the view's lifetime.
   */
  private AccountPresenter presenter = null;

  View loggedInView;//已经登陆展示view
  View loginButton;//未登录时展示登录按钮

  View headerView;
  TextView nicknameText;
  TextView userPhraseText;
  ImageView avatarView;

  private RelativeLayout loginPromptLayout;

  TextView balanceText; //账户余额
  TextView debtText;//本月应还
  TextView couponText; //可用抵用券
  TextView orderHintText; //去查看订单
  TextView bankCardText;

  TextView signInButton;//签到
  /**
   * Holds the last sign-in response; written only in the sign-in request's onSuccess and read
   * right after there.
   */
  SignInEntity signInEntity;//签到实体

  View bankCardRow;//银行卡信息行
  ImageView bankIconView; //银行卡图标

  /**
   * bandge显示数量等
   */
  MyOrder myOrder;
  /**
   * bindAccount maps order status codes to these five badges: 1 payment, 2 audit, 3 distribute, 4
   * confirm, 5 return; each is hidden when its count is 0.
   */
  TextView paymentBadge;
  TextView auditBadge;
  TextView distributeBadge;
  TextView confirmBadge;
  TextView returnBadge;

  private LinearLayout paymentLayout;
  private LinearLayout auditLayout;
  private LinearLayout distributeLayout;
  private LinearLayout confirmLayout;
  private LinearLayout returnLayout;
  private RelativeLayout allOrdersLayout; //查看全部订单布局
  private List<OrderCategory> orderCategories;
  /**
   * Scratch value for the category being processed in bindAccount's loop; it is also stored as the
   * tag of the matching layout, and after the loop it holds the last category's status.
   */
  private int currentStatus;

  /**
   * Points at cropface.jpg in the app cache dir, the same file startCrop gives the crop activity
   * as its output, so the crop result case can upload it by path.
   */
  private File cropFile;

  /**
   * Index order matters: showPickDialog treats item 0 as gallery and item 1 as camera.
   */
  private String[] pickOptions = new String[]{"图库", "拍照"};

  public MineFragment() {
    // Field initializers run before the constructor body, so accountCallback is already assigned
    // when it is passed here.
    presenter = new AccountPresenter(accountCallback);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_mine, null);

    //动态获取View宽度
    ImageView imageView = (ImageView) root.findViewById(R.id.iv_header_background);
    int screenWidth = AppUtil.getScreenWidth();
    // Height is three quarters of the screen width, e.g. a 1080 px wide screen gives an 810 px
    // tall header image.
    imageView.setLayoutParams(new k(screenWidth, (int) (screenWidth * 0.75f)));

    //设置订单列表bandage信息
    paymentBadge = (TextView) root.findViewById(R.id.payment_bandage);
    auditBadge = (TextView) root.findViewById(R.id.audit_bandage);
    distributeBadge = (TextView) root.findViewById(R.id.distribute_bandage);
    confirmBadge = (TextView) root.findViewById(R.id.confirm_bandage);
    returnBadge = (TextView) root.findViewById(R.id.return_bandage);

    loggedInView = root.findViewById(R.id.logged_in_view);
    loginButton = root.findViewById(R.id.try_login_button);
    avatarView = (ImageView) root.findViewById(R.id.my_head);
    headerView = root.findViewById(R.id.header_view);
    userPhraseText = (TextView) root.findViewById(R.id.user_phrase_text);
    nicknameText = (TextView) root.findViewById(R.id.nickname_text);
    loggedInView.setOnClickListener(this);

    balanceText = (TextView) root.findViewById(R.id.balance_value_text);
    bankCardRow = root.findViewById(R.id.row_bank_card);
    bankCardText = (TextView) root.findViewById(R.id.bank_card_text);
    couponText = (TextView) root.findViewById(R.id.coupon_text);
    debtText = (TextView) root.findViewById(R.id.debt_text);
    orderHintText = (TextView) root.findViewById(R.id.order_hint_text);
    bankIconView = (ImageView) root.findViewById(R.id.iv_bank_icon);
    signInButton = (TextView) root.findViewById(R.id.signIn);

    signInButton.setOnClickListener(this);

    cropFile = new File(AppConfig.getInstance().getCacheDir(), "cropface.jpg");

    //设置还款提醒
    root.findViewById(R.id.refund_hint_image_view).setOnClickListener(this);
    allOrdersLayout = (RelativeLayout) root.findViewById(R.id.order_item);
    allOrdersLayout.setOnClickListener(this);

    //设置优惠券
    root.findViewById(R.id.coupon_group).setOnClickListener(this);

    //设置系统设置
    root.findViewById(R.id.system_setting_group).setOnClickListener(this);

    //设置账户余额
    root.findViewById(R.id.account_balance_group).setOnClickListener(this);

    //设置银行卡信息
    root.findViewById(R.id.bank_card_group).setOnClickListener(this);

    paymentLayout = (LinearLayout) root.findViewById(R.id.payment_layout);
    paymentLayout.setOnClickListener(this);

    auditLayout = (LinearLayout) root.findViewById(R.id.audit_layout);
    auditLayout.setOnClickListener(this);

    distributeLayout = (LinearLayout) root.findViewById(R.id.distribute_layout);
    distributeLayout.setOnClickListener(this);

    confirmLayout = (LinearLayout) root.findViewById(R.id.confirm_layout);
    confirmLayout.setOnClickListener(this);

    returnLayout = (LinearLayout) root.findViewById(R.id.return_layout);
    returnLayout.setOnClickListener(this);

    // 登录提示部分
    loginPromptLayout = (RelativeLayout) root.findViewById(R.id.linear_not_login);

    avatarView.setOnClickListener(this);
    loginButton.setOnClickListener(this);

    // Login state decides which header block shows, and only a logged-in user triggers an account
    // refresh here; the same branch runs again in setUserVisibleHint each time the fragment
    // becomes visible.
    if (AccountManager.isLoggedIn()) {
      AccountManager.getInstance().refreshAccount();
      loginPromptLayout.setVisibility(View.GONE);
      loggedInView.setVisibility(View.VISIBLE);
    } else {
      // 为登录状态时，显示登录布局，隐藏已登录界面
      loginPromptLayout.setVisibility(View.VISIBLE);
      loggedInView.setVisibility(View.GONE);
    }

    // Started only after every view field is assigned, as the callbacks handed to the presenter
    // write into those fields.
    presenter.start();
    return root;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stopped here rather than in onDestroy to pair with the start in onCreateView; a recreated
    // view starts it again.
    presenter.stop();
  }

  //更新Fragment的布局
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // loginButton is assigned only in onCreateView, so the null check skips the update when the
    // hint arrives before the view exists.
    if (isVisibleToUser && loginButton != null) {
      if (AccountManager.isLoggedIn()) {
        AccountManager.getInstance().refreshAccount();
        loginPromptLayout.setVisibility(View.GONE);
        loggedInView.setVisibility(View.VISIBLE);
      } else {
        // 为登录状态时，显示登录布局，隐藏已登录界面
        loginPromptLayout.setVisibility(View.VISIBLE);
        loggedInView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 异步回调
   *
   * @param requestCode 请求码
   * @param resultCode  结果码
   * @param data        返回数据内容
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Activity.RESULT_CANCELED is 0, so any other result, including RESULT_OK, proceeds; codes 0
    // and 3 come from the gallery, 1 from the camera and 2 from the crop started by startCrop.
    if (resultCode != 0) {
      switch (requestCode) {
        case 0://图库
          startCrop(data.getData());
          break;
        case 1://拍照
          // The camera wrote to face.jpg in the cache dir through EXTRA_OUTPUT in showPickDialog,
          // so the photo is read back from that path rather than from data.
          startCrop(Uri.fromFile(new File(AppConfig.getInstance().getCacheDir(), "face.jpg")));
          break;
        case 2://裁剪
          try {
            // cropFile is the same cache file the crop activity was told to write, so its path is
            // what gets uploaded.
            final File finalImage = cropFile;
            // This loading indicator is hidden again by either override of the listener below or
            // by the inner catch.
            showLoading();
            final String fileName = finalImage.getAbsolutePath();
            try {
              com.alibaba.sdk.android.oss.e uploader = new com.alibaba.sdk.android.oss.e();
              uploader.a();
              uploader.a("example-storage-pub");
              uploader.a(new com.alibaba.sdk.android.oss.f() {
                @Override
                public void a(String url, String key) {
                  hideLoading();
                  // The two-string override hides loading and hands both strings plus the local
                  // file path to AccountManager.updatePortrait.
                  AccountManager.getInstance().updatePortrait(url, key, fileName);
                }

                @Override
                public void a(String message) {
                  hideLoading();
                  Activity activity = getActivity();
                  // Returns early when the fragment is detached; loading was already hidden above.
                  if (activity == null) {
                    return;
                  }
                  // runOnUiThread puts the toast on the main thread, so the message shows
                  // whichever thread calls this override.
                  activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      try {
                        ToastUtils.showError(message);
                      } catch (Exception e) {
                      }
                    }
                  });
                  // After reporting the failure, the host activity's result is set to canceled.
                  activity.setResult(Activity.RESULT_CANCELED);
                }
              });
              uploader.b(fileName);
            } catch (Exception e) {
              hideLoading();
              ToastUtils.showError("设置头像失败，请重试。");
            }
          } catch (Exception e) {
            ToastUtils.showError("设置头像失败，请重试。");
          }
          break;
        case 3://版本兼容，使uri适用图库
          startCrop(data.getData());
          break;
        default:
          break;
      }
    }
    // Passed on to the superclass in every case, whether or not a case above handled it.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 启动裁剪
   */
  private void startCrop(Uri uri) {
    //设置裁剪属性
    if (uri != null) {
      // A null uri skips the crop entirely; the crop goes through the implicit
      // com.android.camera.action.CROP action, and if no app handles it startActivityForResult
      // throws ActivityNotFoundException.
      Intent startCropIntent = new Intent("com.android.camera.action.CROP");
      // From KitKat on, the uri is first resolved to a filesystem path where possible; path stays
      // null when no branch matches, and the uri is then used as is.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        String path = null;
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
          if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A document id like primary:DCIM/a.jpg splits into type primary and relative path
            // DCIM/a.jpg, giving the external storage root plus /DCIM/a.jpg; any other volume type
            // leaves path null.
            String[] split = docId.split(":");
            String type = split[0];
            if ("primary".equalsIgnoreCase(type)) {
              path = Environment.getExternalStorageDirectory() + "/" + split[1];
            }
          } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
            String id = DocumentsContract.getDocumentId(uri);
            // Ids that are not plain numbers leave path null, and the original uri is cropped.
            try {
              Uri uri1 = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                  Long.valueOf(id));
              path = getDataColumn(getContext(), uri1, null, null);
            } catch (NumberFormatException e) {
              path = null;
            }
          } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            String docId = DocumentsContract.getDocumentId(uri);
            // An id like image:42 splits so the type prefix picks the MediaStore table and 42
            // becomes the _id selection argument.
            String[] split = docId.split(":");
            String type = split[0];
            Uri uri1 = null;
            if ("image".equals(type)) {
              uri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
              uri1 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
              uri1 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            String selection = "_id=?";
            String[] selectionArgs = new String[]{
                split[1]
            };
            path = getDataColumn(getContext(), uri1, selection, selectionArgs);
          }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
          if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
            // For this authority the last path segment is taken as the path itself.
            path = uri.getLastPathSegment();
          } else {
            // Other content uris are queried directly for their _data column.
            path = getDataColumn(getContext(), uri, null, null);
          }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
          path = uri.getPath();
        }

        // A resolved path is wrapped as a file uri; otherwise the original uri is passed, with
        // read permission granted to the crop app.
        startCropIntent.setDataAndType(path != null ? Uri.fromFile(new File(path)) : uri, "image/*");
        startCropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } else {
        startCropIntent.setDataAndType(uri, "image/*");
      }

      // Requests a square crop scaled to 200 by 200 pixels; with return-data false the result is
      // written to EXTRA_OUTPUT instead of coming back inside the intent.
      startCropIntent.putExtra("crop", "true");
      startCropIntent.putExtra("aspectX", 1);
      startCropIntent.putExtra("aspectY", 1);
      startCropIntent.putExtra("outputX", 200);
      startCropIntent.putExtra("outputY", 200);
      startCropIntent.putExtra("return-data", false);
      // Same cache file as cropFile, which the request code 2 case in onActivityResult uploads.
      Uri outUri = Uri.fromFile(new File(AppConfig.getInstance().getCacheDir(), "cropface.jpg"));
      startCropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      startCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
      // Request code 2 routes the result to the upload case.
      startActivityForResult(startCropIntent, 2);
    }
  }

  /**
   * 获取uri对应的文件路径
   */
  private static String getDataColumn(Context context, Uri uri, String selection,
                                      String[] selectionArgs) {
    // Queries only the _data column and returns its value from the first row, or null when the
    // cursor is null or has no rows; exceptions from the query reach the caller, while finally
    // still closes the cursor.
    Cursor cursor = null;
    String column = "_data";
    String[] projection = {
        column
    };
    try {
      cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
      if (cursor != null && cursor.moveToFirst()) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not return a
        // _data column.
        int column_index = cursor.getColumnIndexOrThrow(column);
        return cursor.getString(column_index);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  /**
   * 展示图库拍照选择界面
   */
  final void showPickDialog() {
    // Uses the app's dialog style; the list items come from pickOptions and choose the capture
    // route.
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
    AlertDialog dialog = builder.setTitle("图片来源")
        .setCancelable(true)
        .setItems(pickOptions, new DialogInterface.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(DialogInterface dialog, int which) {
            // Each click is passed to VdsAgent before it is handled, here and in every
            // Instrumented listener in this class.
            VdsAgent.onClick(this, dialog, which);
            switch (which) {
              case 0:
                Intent getAlbum;
                // Both branches build the same GET_CONTENT intent and differ only in request code,
                // 0 below API 19 and 3 from API 19 on; onActivityResult sends both to startCrop.
                if (Build.VERSION.SDK_INT < 19) {
                  getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                  getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                  getAlbum.setType("image/*");
                  startActivityForResult(getAlbum, 0);
                } else {
                  getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                  getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                  getAlbum.setType("image/*");
                  startActivityForResult(getAlbum, 3);
                }
                break;
              case 1:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (true) {
                  // The camera writes its photo to face.jpg in the cache dir, the path
                  // onActivityResult reads for request code 1.
                  camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConfig.getInstance().getCacheDir(), "face.jpg")));
                }
                startActivityForResult(camera, 1);
                break;
            }
          }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            dialog.dismiss();
          }
        })
        .create();
    if (dialog instanceof android.app.AlertDialog) {
      VdsAgent.showDialog((android.app.AlertDialog) dialog);
    } else {
      dialog.show();
    }
    try {
      // Recolors the dialog's title divider, found by its framework id name; if the lookup fails
      // or the view is absent, the exception is caught and printed and the dialog stays as shown.
      View v = dialog.findViewById(getResources().getIdentifier("android:id/titleDivider", null, null));
      int identifier = getResources().getColor(R.color.colorPrimary);
      v.setBackgroundColor(identifier);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //页面操作监听事件
  @Override
  @Instrumented
  public void onClick(View v) {
    // Ids not matched below fall through, and the tap does nothing after the VdsAgent call.
    VdsAgent.onClick(this, v);
    if (v.getId() == R.id.my_head) {
      // 获取拍照权限
      String permissionText = "示例应用需要使用相机";
      String permission = Manifest.permission.CAMERA;
      // When both permissions are missing, storage wins because it is checked last. The camera
      // rationale applies only when storage is already granted; after a storage grant the tap is
      // handled again so camera is asked for next.
      if (!PermissionUtils.hasPermission((TitleActivity) getActivity(), Manifest.permission.CAMERA)) {
        permissionText = "示例应用需要使用相机";
        permission = Manifest.permission.CAMERA;
      }
      if (!PermissionUtils.hasPermission((TitleActivity) getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
        permissionText = "示例应用需要保存数据到SD卡";
        permission = Manifest.permission.READ_EXTERNAL_STORAGE;
      }
      // True when storage was the permission chosen above, meaning storage is missing; false when
      // only camera is missing or both are granted.
      final boolean storageFirst = !Manifest.permission.CAMERA.equals(permission);
      PermissionRequest request = PermissionRequest.with(this)
          .setPositiveText("允许")
          .setRationale(permissionText)
          .setPermission(permission);
      // One permission is requested per tap; onDenied does nothing, so a denial leaves the avatar
      // unchanged.
      request.attachTo(v).setCallback(new PermissionCallback() {
        @Override
        public void onGranted() {
          if (storageFirst && !PermissionUtils.hasPermission((TitleActivity) getActivity(), Manifest.permission.CAMERA)) {
            onClick(v);
          } else {
            showPickDialog();
          }
        }

        @Override
        public void onDenied() {
        }
      });
      // When check() returns true the pick dialog opens at once; otherwise the callback above
      // decides what follows.
      if (request.check()) {
        showPickDialog();
      }
    } else if (v.getId() == R.id.signIn) { //签到
      String token = AccountManager.getToken();
      // onRequest shows loading, and both onError and onSuccess hide it; an error does nothing
      // else.
      ApiConfig.getInstance().signIn(token).execute(new ApiCallback<SignInEntity>() {
        @Override
        public void onRequest() {
          showLoading();
        }

        @Override
        protected void onError(String exception, int status, String message) {
          hideLoading();
        }

        @Override
        public void onSuccess(SignInEntity s) {
          hideLoading();
          signInEntity = s;
          // Status 1 marks the day as signed: the button is grayed and disabled, the account is
          // refreshed and any non-empty server message is toasted; any other status leaves the
          // button enabled.
          if (signInEntity.getStatus() == 1) {
            signInButton.setText("已签到");
            signInButton.setBackgroundResource(R.drawable.sign_in_textview_gray_background);
            signInButton.setEnabled(false);
            //刷新数据
            AccountManager.getInstance().refreshAccount();
            String message = signInEntity.getMessage();
            if (!TextUtils.isEmpty(message)) {
              ToastUtils.showMessage(message);
            }
          } else {
            signInButton.setEnabled(true);
          }
        }
      });
    } else if (v.getId() == R.id.account_balance_group) {
      // The target intent is built first so a logged-out user is sent to login with it attached,
      // the same pattern the coupon and bank card rows use.
      final Intent intent = AccountActivity.newIntent(getActivity());
      if (!AccountManager.isLoggedIn()) {
        startActivity(LoginActivity.newIntent(getContext(), intent));
      } else {
        startActivity(intent);
      }
    } else if (v.getId() == R.id.try_login_button) {
      startActivity(LoginActivity.newIntent(getContext(), null));
    } else if (v.getId() == R.id.refund_hint_image_view) {
      startActivity(RepayListActivity.newIntent(getContext()));
    } else if (v.getId() == R.id.order_item) {
      // Nothing opens until bindAccount has stored an order summary, or once a failed refresh has
      // cleared it.
      if (myOrder != null) {
        Intent orderIntent = WebPageActivity.newIntent(getActivity(), myOrder.allOrderListUrl);
        startActivity(orderIntent);
      }
    } else if (v.getId() == R.id.coupon_group) { //优惠券
      // The coupon page opens with a menu item linking to the rules page; both urls are built on
      // ApiConfig.BASE_URL.
      WebMenuItem webMenuItem = new WebMenuItem("使用规则", "", ApiConfig.BASE_URL + "/ticket/rulesHelp");
      Intent couponIntent = WebPageActivity.newIntent(getActivity(), ApiConfig.BASE_URL + "/ticket/couponList", getString(R.string.my_coupon), webMenuItem);
      //如果已登录
      if (AccountManager.isLoggedIn()) {
        startActivity(couponIntent);
      } else {
        startActivity(LoginActivity.newIntent(getContext(), couponIntent));
      }
    } else if (v.getId() == R.id.bank_card_group) { //银行卡
      Intent bankCardIntent = BankCardActivity.newIntent(getActivity());
      if (!AccountManager.isLoggedIn()) {
        startActivity(LoginActivity.newIntent(getContext(), bankCardIntent));
      } else {
        startActivity(bankCardIntent);
      }
    } else if (v.getId() == R.id.system_setting_group) {//系统设置
      startActivity(SettingActivity.newIntent(getContext()));
    } else if (v.getId() == R.id.payment_layout) { //待付款
      // The five order status rows share one pattern: logged-out users go to login with no target,
      // and logged-in users open that status url from myOrder only when it is loaded.
      if (!AccountManager.isLoggedIn()) {
        startActivity(LoginActivity.newIntent(getContext()));
      } else if (myOrder != null) {
        startActivity(WebPageActivity.newIntent(getActivity(), myOrder.pending_payment_order_url));
      }
    } else if (v.getId() == R.id.audit_layout) { //待审核
      if (!AccountManager.isLoggedIn()) {
        startActivity(LoginActivity.newIntent(getContext()));
      } else if (myOrder != null) {
        startActivity(WebPageActivity.newIntent(getActivity(), myOrder.pending_audit_order_url));
      }
    } else if (v.getId() == R.id.distribute_layout) { //待配送
      if (!AccountManager.isLoggedIn()) {
        startActivity(LoginActivity.newIntent(getContext()));
      } else if (myOrder != null) {
        startActivity(WebPageActivity.newIntent(getActivity(), myOrder.pending_distribute_order_url));
      }
    } else if (v.getId() == R.id.confirm_layout) { //待签收
      if (!AccountManager.isLoggedIn()) {
        startActivity(LoginActivity.newIntent(getContext()));
      } else if (myOrder != null) {
        startActivity(WebPageActivity.newIntent(getActivity(), myOrder.pending_confirm_order_url));
      }
    } else if (v.getId() == R.id.return_layout) { //售后
      if (!AccountManager.isLoggedIn()) {
        startActivity(LoginActivity.newIntent(getContext()));
      } else if (myOrder != null) {
        startActivity(WebPageActivity.newIntent(getActivity(), myOrder.return_goods_order_url));
      }
    }
  }

  /**
   * Called from onAccountLoaded and fills the screen from one Account; it needs onCreateView to
   * have run, since every view field it writes is assigned there.
   */
  public final void bindAccount(Account account) {
    userPhraseText.setText(account.getUserPhrase());
    //刷新签到状态
    if (account.getIsSign() == null || account.getIsSign() != 1) {
      signInButton.setText("签到");
      signInButton.setEnabled(true);
    } else {
      signInButton.setText("已签到");
      signInButton.setEnabled(false);
    }
    //刷新订单状态及bandage数量
    myOrder = account.getMyOrder();
    if (myOrder != null) {
      orderCategories = myOrder.orderCategory;
      //根据不同状态设置bandage
      for (int i = 0; i < orderCategories.size(); i++) {
        int num = orderCategories.get(i).orderNum;
        currentStatus = orderCategories.get(i).orderStatus;
        switch (currentStatus) {
          case 1://待付款
            if (num == 0) {
              paymentBadge.setVisibility(View.GONE);
            } else {
              paymentBadge.setVisibility(View.VISIBLE);
              paymentLayout.setTag(currentStatus);
              paymentBadge.setText(num + "");
            }
            break;
          case 2://待审核
            if (num == 0) {
              auditBadge.setVisibility(View.GONE);
            } else {
              auditBadge.setVisibility(View.VISIBLE);
              auditLayout.setTag(currentStatus);
              auditBadge.setText(num + "");
            }
            break;
          case 3://待配送
            if (num == 0) {
              distributeBadge.setVisibility(View.GONE);
            } else {
              distributeBadge.setVisibility(View.VISIBLE);
              distributeLayout.setTag(currentStatus);
              distributeBadge.setText(num + "");
            }
            break;
          case 4://待签收
            if (num == 0) {
              confirmBadge.setVisibility(View.GONE);
            } else {
              confirmBadge.setVisibility(View.VISIBLE);
              confirmLayout.setTag(currentStatus);
              confirmBadge.setText(num + "");
            }
            break;
          case 5://售后
            if (num == 0) {
              returnBadge.setVisibility(View.GONE);
            } else {
              returnBadge.setVisibility(View.VISIBLE);
              returnLayout.setTag(currentStatus);
              returnBadge.setText(num + "");
            }
            break;
        }
      }
    } else {
      // Without an order summary all five badges are hidden.
      paymentBadge.setVisibility(View.GONE);
      confirmBadge.setVisibility(View.GONE);
      distributeBadge.setVisibility(View.GONE);
      auditBadge.setVisibility(View.GONE);
      returnBadge.setVisibility(View.GONE);
    }
    //昵称
    if (TextUtils.isEmpty(account.getRealName())) {
      nicknameText.setText("我");
    } else {
      nicknameText.setText(account.getRealName());
    }
    //账户余额
    balanceText.setText(Html.fromHtml("<font color=\"#383840\">" + account.getBalanceMoney() + "元</font>"));
    //银行卡信息
    if (TextUtils.isEmpty(account.getBankcardNumber())) {
      bankCardText.setText("暂未绑定");
      bankCardRow.setVisibility(View.VISIBLE);
    } else {
      bankCardRow.setVisibility(View.VISIBLE);
      String bankcardNumber = account.getBankcardNumber();
      // Only the last four digits are shown, e.g. 6222021234567890 gives 7890; the row is visible
      // whether or not a card is bound.
      int startIndex = bankcardNumber.length() - 4;
      int endIndex = bankcardNumber.length();
      String lastFourNum = account.getBankcardNumber().substring(startIndex, endIndex);
      ImageLoader.loadImage(bankIconView, account.getCardImageUrl(), R.drawable.default_image);
      bankCardText.setText(Html.fromHtml("<font color=\"#383840\">" + String.format(lastFourNum)));
    }
    //借款金额
    if (account.getMonthlyDebt() <= 0) {
      if (account.getNextMonthlyDebt() <= 0) {
        debtText.setText("暂无借款");
      } else {
        debtText.setText("本月已还清");
      }
    } else {
      debtText.setText(Html.fromHtml("本月应还 <font color=\"#383840\">" + account.getMonthlyDebt() + "元</font>"));
    }
    //整个订单
    if (account.getActiveOrder() <= 0) {
      orderHintText.setText("暂无订单");
    } else {
      orderHintText.setText("查看全部");
    }
    //优惠券数量
    couponText.setText(String.valueOf(account.getCouponCount()));
    // At zero or below this shows 暂无抵用券, otherwise the active count followed by 张.
    if (account.getActiveCoupon() <= 0) {
      couponText.setText("暂无抵用券");
    } else {
      couponText.setText(Html.fromHtml("<font color=\"#383840\">" + account.getActiveCoupon() + " 张</font>"));
    }
    //头像
    if (!TextUtils.isEmpty(account.getPortrait())) {
      ImageLoader.loadImage(avatarView, account.getPortrait(), R.drawable.default_image);
    }

    // The login state checked last settles visibility, so a logged-out bind hides the value texts
    // and bank icon and shows the login prompt whatever was set above; for a logged-in user the
    // bank icon shows only when a card image url exists.
    if (AccountManager.isLoggedIn()) {
      loginPromptLayout.setVisibility(View.GONE);
      loggedInView.setVisibility(View.VISIBLE);
      balanceText.setVisibility(View.VISIBLE);
      debtText.setVisibility(View.VISIBLE);
      couponText.setVisibility(View.VISIBLE);
      bankCardText.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(account.getCardImageUrl())) {
        bankIconView.setVisibility(View.VISIBLE);
      } else {
        bankIconView.setVisibility(View.GONE);
      }
    } else {
      orderHintText.setText("查看全部");
      balanceText.setVisibility(View.GONE);
      debtText.setVisibility(View.GONE);
      couponText.setVisibility(View.GONE);
      bankCardText.setVisibility(View.GONE);
      bankIconView.setVisibility(View.GONE);
      loginPromptLayout.setVisibility(View.VISIBLE);
      loggedInView.setVisibility(View.GONE);
    }
  }

  /**
   * Passed to the presenter in the constructor; it is the link from the presenter back into this
   * fragment's views and fields.
   */
  private AccountCallback accountCallback = new AccountCallback() {
    @Override
    public void onAccountLoaded(Account account) {
      bindAccount(account);
    }

    @Override
    public void onPortraitChanged(String avatarUrl, String portraitUrl, boolean force) {
      // The avatar url is tried first; if it is empty or loading it throws, the portrait url is
      // used, and with both empty the image is unchanged.
      if (!TextUtils.isEmpty(avatarUrl)) {
        try {
          ImageLoader.loadImage(avatarView, avatarUrl, R.drawable.default_image);
          return;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (!TextUtils.isEmpty(portraitUrl)) {
        ImageLoader.loadImage(avatarView, portraitUrl, R.drawable.default_image);

      }
    }

    @Override
    public void onRefreshResult(boolean success) {
      super.onRefreshResult(success);
      // A failed refresh clears myOrder, so order taps open nothing until a new Account is bound.
      if (!success) {
        myOrder = null;
      }
    }

    @Override
    public void onLoadFinished() {
      // Casts the host to TitleActivity, so the fragment must be hosted by one; a detached
      // fragment skips the dismiss.
      TitleActivity activity = (TitleActivity) getActivity();
      if (activity != null) {
        activity.dismissLoading();
      }
    }
  };
}
