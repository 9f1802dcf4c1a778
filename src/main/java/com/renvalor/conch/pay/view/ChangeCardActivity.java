/*
 * Lets the user photograph each card item for a card change, then submits the keys the photos were
 * given. onCreate builds a PayPresenter with presenterCallback and loads the cards for the
 * requested change type into CardAdapter. Tapping a card checks for storage or camera permission
 * and then launches the camera with a request code derived from that card. onPhotoCropped matches
 * the result back to the card and stores its image path and key. The confirm button joins all the
 * keys and submits them, and a successful submit opens AddBankActivity and finishes this screen.
 */
package com.renvalor.conch.pay.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.camera.Camera;
import com.renvalor.conch.adapter.CardClickListener;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.permission.PermissionCallback;
import com.renvalor.conch.permission.PermissionRequest;
import com.renvalor.conch.permission.PermissionUtils;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.pay.model.BankCardModel;
import com.renvalor.conch.pay.presenter.BankCardCallback;
import com.renvalor.conch.pay.presenter.PayPresenter;
import com.renvalor.conch.pay.storage.ChangeCard;
import com.renvalor.conch.widget.dialog.ConfirmDialog;
import com.yalantis.ucrop.a_2;

import java.util.List;

public class ChangeCardActivity extends TitleActivity implements View.OnClickListener, CardClickListener {

    private RecyclerView cardRecyclerView;
    private PayPresenter presenter;
    private TextView tipView;
    /**
     * Read from the "change_type" extra, with 0 as the default, and passed to loadCards.
     */
    private int changeType;
    CardAdapter cardAdapter;

    /**
     * Both confirm-dialog buttons share this listener: each one dismisses the dialog, and only the
     * positive button (which == -1, DialogInterface.BUTTON_POSITIVE) places the call.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        @Instrumented
        public final void onClick(DialogInterface dialogInterface, int which) {
            VdsAgent.onClick(this, dialogInterface, which);
            dialogInterface.dismiss();
            if (which==-1) {
                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                startActivity(call);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_update);
        changeType = getIntent().getIntExtra("change_type",0);
        // The presenter is built before initViews, but loadCards runs after it, so cardAdapter
        // already exists when onCardsLoaded delivers the list.
        presenter = new PayPresenter(new BankCardModel(), presenterCallback);
        presenter.start();
        initViews();
        presenter.loadCards(AccountManager.getUserId(), changeType);
    }

    private void initViews(){
        cardRecyclerView = (RecyclerView) findViewById(R.id.card_recycler);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        findViewById(R.id.customer_phone).setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.tip_tv);
        tipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cardRecyclerView.setItemAnimator(new DefaultItemAnimator());
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CardAdapter(this, cardRecyclerView);
        cardAdapter.setOnCardClickListener(this);
        cardRecyclerView.setAdapter(cardAdapter);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // ACTION_CALL dials directly and so needs CALL_PHONE. The confirm dialog opens only when
        // check() returns true, and because the callbacks are empty, a later grant does not reopen
        // it.
        if (view.getId() == R.id.customer_phone) {
            PermissionRequest request = PermissionRequest.with(this).setPositiveText("允许").setRationale("乐享钱包需要拨打电话")
                    .setPermission(Manifest.permission.CALL_PHONE);
            request.setView(view).setCallback(new PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                }
                @Override
                public void onPermissionDenied() {
                }
            });
            if (request.check()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("提示");
                confirmDialog.setMessage("拨打客服电话:400-123-4567?");
                confirmDialog.setPositiveButton("确定",dialogClickListener);
                confirmDialog.setNegativeButton("取消",dialogClickListener);
                confirmDialog.show();
            }
        } else if (view.getId() == R.id.confirm_btn) {
            // Keys are joined with commas in adapter order. The first card without a key stops the
            // submit, and a toast names that card's desc.
            String photoKey = "";
            for (ChangeCard card : cardAdapter.getCards()) {
                String desc = card.desc;
                if (TextUtils.isEmpty(card.key)) {
                    ToastUtils.show("请拍摄" + desc);
                    return;
                } else  {
                    photoKey+=card.key+",";
                }
            }
            // This is empty only when the adapter has no cards, because every other path either
            // returns or appends a key and a comma.
            if (TextUtils.isEmpty(photoKey)) {
                return;
            }
            // Drops the trailing comma, so keys "k1" and "k2" are submitted as "k1,k2".
            photoKey = photoKey.substring(0,photoKey.length()-1);
            presenter.submitCards(photoKey);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Every result is forwarded to PermissionUtils with only its request code and grant
        // results.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public final void onCardClick(View view, Object data, int position) {
        // Camera is the default request. If storage is also missing, storage replaces it, so one
        // tap asks for a single permission and a later tap asks for the camera.
        String tip = "乐享钱包需要使用相机";
        String permission = Manifest.permission.CAMERA;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            tip = "乐享钱包需要使用相机";
            permission = Manifest.permission.CAMERA;
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            tip = "乐享钱包需要保存数据到SD卡";
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        PermissionRequest request = PermissionRequest.with(this).setPositiveText("允许").setRationale(tip)
                .setPermission(permission);
        request.setView(view).setCallback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
            }
            @Override
            public void onPermissionDenied() {
            }
        });
        if (request.check()) {
            // A null card launches nothing.
            ChangeCard card = (ChangeCard) data;
            if (card != null) {
                // The request code identifies the card when the photo comes back
                startActivity(Camera
                        .createIntent((card.desc + card.icon).hashCode(), card.type == 0 ? 1 : 0));
            }
        }
    }

    private BankCardCallback presenterCallback = new BankCardCallback() {
        @Override
        public final void onChangeSubmitted() {
            // After a successful submit the user moves on to AddBankActivity with bind type 1, and
            // this screen finishes.
            startActivity(AddBankActivity.createBindTypeIntent(context, 1));
            finish();
        }

        @Override
        public final void onCardsLoaded(List<ChangeCard> list) {
            cardAdapter.setCards(list);
        }

        @Override
        public final void onLoading(boolean loading) {
            if (loading){
                showLoading();
            }else {
                hideLoading();
            }
        }

        // Looks for the card whose desc-plus-icon hash equals result.f, the same value used as the
        // camera request code. It stores result.c as that card's image and result.a as its key. If
        // two cards share desc and icon, only the first is updated, and the list is redrawn even
        // when no card matched.
        @Override
        public final void onPhotoCropped(a_2 result) {
            List<ChangeCard> list = cardAdapter.getCards();
            String path= result.c;
            for (ChangeCard card : list) {
                if ((card.desc + card.icon).hashCode() == result.f) {
                    card.img = path;
                    card.key = result.a;
                    break;
                }
            }
            cardAdapter.notifyDataSetChanged();
        }
    };

    public ChangeCardActivity() {
        super("change_bank_cards", true, false, false);
    }

    /**
     * The change type chooses which cards loadCards fetches.
     */
    public static Intent createIntent(Context context,int changeType) {
        Intent intent = new Intent(context, ChangeCardActivity.class);
        intent.putExtra("change_type", changeType);
        return intent;
    }

}
