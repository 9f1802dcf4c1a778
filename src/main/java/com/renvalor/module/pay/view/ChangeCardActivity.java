/*
 * Collects the photos a card change needs and submits them. initData registers a PayPresenter and
 * asks it for the items of the change type passed in the Intent, and onCardsLoaded fills the list.
 * Tapping a row checks permissions and opens the camera with the row position as the request code.
 * onActivityResult uploads the returned file to OSS with that same number, and the success
 * callback writes the image URL and object key into that row. The submit button joins each row's
 * key and sends them through the presenter, whose onRefresh opens the add-bank screen and closes
 * this one.
 */
package com.renvalor.module.pay.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSUpload;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.camera.Camera;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.permission.PermissionChecker;
import com.renvalor.frame.permission.PermissionListener;
import com.renvalor.frame.permission.PermissionMessages;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.util.ToastUtils;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.presenter.PayPresenter;
import com.renvalor.module.pay.service.PayApiClient;
import com.renvalor.module.pay.storage.ChangeCard;

import java.io.File;
import java.util.List;

public class ChangeCardActivity extends TitleActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Create an Intent used to jump to ChangeCardActivity
     * @param context The Context in which it came from
     * @return An Intent used to jump to ChangeCardActivity
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, ChangeCardActivity.class);
        // Read back in initData with a default of 0; BankCardActivity passes 0 or 1 from its
        // change-card dialog.
        intent.putExtra("change_type", type);
        return intent;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_change_card);

        changeType = getIntent().getIntExtra("change_type", 0);
        presenter = new PayPresenter(new PayApiClient(), callback);
        presenter.register();

        cardList = (RecyclerView) findViewById(R.id.change_card_rv);
        findViewById(R.id.pay_contact_phone_ll).setOnClickListener(this);
        findViewById(R.id.change_card_btn).setOnClickListener(this);

        contactView = (TextView) findViewById(R.id.tv_contact);
        // Underlines the contact text through its Paint flags.
        contactView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        cardList.setItemAnimator(new DefaultItemAnimator());
        cardList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardAdapter(cardList);
        adapter.setOnItemClickListener(this);
        cardList.setAdapter(adapter);

        // This request comes after the adapter is set, because onCardsLoaded fills that adapter.
        presenter.selectCard(changeType);         // 请求换卡信息
    }


    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.pay_contact_phone_ll) {
            // The listener does nothing on grant, so after granting the user taps again to reach
            // the call dialog.
            PermissionListener listener = new PermissionListener() {
                @Override
                public final void onGranted() {
                }
            };
            PermissionMessages messages = PermissionMessages.with(this).setAllow("允许").setReason("示例应用需要拨打电话").setPermission(Manifest.permission.CALL_PHONE);
            messages.anchor(v).listener(listener);
            if (messages.check()) {     // 如果有权限就拨打电话
                Dialoger dialoger = Dialoger.create(this).setTitle("提示");
                dialoger.setMessage("拨打客服电话:400-000-0000?");
                dialoger.setPositiveButton("确定", new Dialoger.OnPositiveClickListener() {
                    @Override public final void onClick(Dialog dialog) {
                        // ACTION_CALL dials directly, which is why CALL_PHONE is checked before
                        // this dialog is offered.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }
                });
                dialoger.setNegativeButton("取消", new Dialoger.OnNegativeClickListener() {
                    @Override public final void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialoger.showDialog();
            }
        } else if (v.getId() == R.id.change_card_btn) {         // 点击换卡
            List<ChangeCard> cards = adapter.getData();
            String key = "";
            // Every row needs an uploaded key; the first row without one stops the submit with a
            // toast naming that row's description.
            for (ChangeCard card : cards) {
                String desc = card.desc;
                if (TextUtils.isEmpty(card.key)) {
                    ToastUtils.show("请拍摄" + desc);
                    return;
                }
               key =  key + card.key + ",";
            }
            // The key is empty here only when the list has no rows.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // Drops the trailing comma: keys a and b build "a,b," and send "a,b".
            key =  key.substring(0,key.length() - 1);
            presenter.onMessage(key);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData.
        presenter.unregister();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result to PermissionChecker.
        PermissionChecker.onResult(requestCode, grantResults);         // 请求权限结果
    }

    @Override
    public final void onItemClick(final View v, Object data, int position) {
        String s = "示例应用需要使用相机";
        String permission = Manifest.permission.CAMERA;
        // Camera is checked first and storage second, so when both are missing the storage reason
        // and permission are requested; when both are granted, the camera values stand.
        if (!PermissionChecker.isGranted(this, Manifest.permission.CAMERA)) {
            permission = Manifest.permission.CAMERA;
            s = "示例应用需要使用相机";
        }
        if (!PermissionChecker.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            s = "示例应用需要保存数据到SD卡";
        }
        PermissionListener listener = new PermissionListener() {
            @Override
            public final void onGranted() {
            }
        };
        PermissionMessages messages = PermissionMessages.with(this).setAllow("允许").setReason(s).setPermission(permission);
        messages.anchor(v).listener(listener);
        if (messages.check()) {

            ChangeCard card = ((ChangeCard) data);
            if (card != null) {
                // The row position becomes the request code, which onActivityResult passes to the
                // upload and onSuccess uses to find the row. Type 0 passes 1 as the second
                // argument; any other type passes 0.
                startActivityForResult(Camera.createIntent(this, card.type == 0 ? 1 : 0),
                        position);
            }
        }
    }


    private PayPresenter.PayViewAdapter callback = new PayPresenter.PayViewAdapter() {
        // Maps the presenter's loading flag to this screen's loading indicator.
        @Override public final void setLoading(boolean loading) {
            if (loading) {
                showLoading();
            } else {
                hideLoading();
            }
        }

        @Override public final void onCardsLoaded(List<ChangeCard> cards) {
            adapter.setData(cards);
        }

        @Override
        public final void onRefresh() {
            // Opens the add-bank screen with type 1 and finishes, so back does not return to this
            // list.
            startActivity(AddBankActivity.createIntent(ChangeCardActivity.this, 1));
            finish();
        }
    };


    private int changeType;                             // 换卡类型
    private PayPresenter presenter;                     // 支付presenter
    private RecyclerView cardList;                      // 待换卡片列表
    private TextView contactView;                       // 联系客服
    CardAdapter adapter;                                // 适配器

    /**
     * Binds each ChangeCard row: an uploaded image replaces the placeholder and hides the row's
     * capture button.
     */
    final class CardAdapter extends BaseRecyclerAdapter {
        public CardAdapter(RecyclerView view) {
            super(view, R.layout.change_item);
        }

        @Override
        public final void convert(RecyclerHolder holder, Object data) {
            ChangeCard card = ((ChangeCard) data);
            holder.setText2(R.id.change_des, card.desc);
            ImageView imageView = (ImageView) holder.findView(R.id.change_card_photo);
            if (!TextUtils.isEmpty(card.img)) {
                holder.findView(R.id.change_card_btn).setVisibility(View.GONE);
                GlideUtils.loadImage(imageView, card.img, R.mipmap.banner_loading);
            } else {
                holder.findView(R.id.change_card_btn).setVisibility(View.VISIBLE);
                // Icon codes 0 to 7 each pick a placeholder; any other code falls back to
                // bank_card_positive.
                int res = R.drawable.bank_card_positive;
                if (card.icon == 1) {
                    res = R.drawable.bank_card_positive;
                } else if (card.icon == 2) {
                    res = R.drawable.bank_card_back;
                } else if (card.icon == 3) {
                    res = R.drawable.id_id_and_person;
                } else if (card.icon == 4) {
                    res = R.mipmap.id_positive;
                } else if (card.icon == 5) {
                    res = R.mipmap.id_card_back;
                } else if (card.icon == 6) {
                    res = R.drawable.bank_card_voucher;
                } else if (card.icon == 7) {
                    res = R.mipmap.bank_card_and_person;
                } else if (card.icon == 0) {
                    res = R.drawable.banner_loading;
                }
                GlideUtils.loadImageRes(imageView, res);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Only a successful capture is handled; any other result returns without changing the UI.
        if (resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                final File file = new File(path);
                // A missing or empty path, or a file that does not exist, ends here with no
                // loading shown.
                if (file.exists()) {
                    OSSUpload upload = OSSUpload.me();
                    upload.initOSSClient();//初始化OSSClient
                    upload.setBucket("example-bucket-private");//设置空间名称
                    upload.setCallback(new OSSUpload.OSSUploadCallback() {
                        @Override
                        public final void onSuccess(final String objectKey, final String imageUrl, final int positon) {
                            // The upload ends on an OSS thread; the list is updated on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                            hideLoading();
                            Logger.e("=========e", "===onSuccess=============  objectKey=" + objectKey + "   positon=" + positon);

                            List<ChangeCard> cards = adapter.getData();
                            for (int i = 0; i < cards.size(); i++) {
                                // The row is matched by the index passed to upload: a photo taken
                                // from row 2 sets img and key on row 2, and an index beyond the
                                // list changes nothing.
                                if (i == positon) {
                                    cards.get(i).img = imageUrl;
                                    cards.get(i).key = objectKey;
                                    break;
                                }
                            }
                            // Redraws all rows so the updated row hides its button and shows the
                            // image.
                            adapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public final void onFailure(final String message, int code) {
                            hideLoading();
                            Logger.e("=========e", "===onFailure=============  message=" + message + "   code=" + code);
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // The upload error message is shown on the UI thread.
                                    showToast(message);
                                    hideLoading();
                                }
                            });
                        }
                    });
                    // Loading is shown before the upload starts and hidden by either callback.
                    showLoading();
                    Logger.e("===============ID", "================  path=" + path + "   code=" + requestCode);
                    // requestCode, which holds the row position, travels with the upload and comes
                    // back as positon in onSuccess.
                    upload.upload(path, requestCode);
                }
            }
        }
    }
}
