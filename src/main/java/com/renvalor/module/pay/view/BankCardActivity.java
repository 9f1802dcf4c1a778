/*
 * Shows the user's bound bank card, behind a real-name interceptor and reachable at its route
 * path. initData builds a PayPresenter over a PayApiClient and registers cardCallback. The
 * presenter answers through onCardBound, onCancelled or onPayFailed, which switch the screen state
 * and inflate the card layout or the empty layout on demand. The card status handled in
 * onCardBound sets menuTitle, and invalidateOptionsMenu then makes onCreateOptionsMenu add or drop
 * the change-card action. Registration lasts from initData until onDestroy unregisters the
 * presenter.
 */
package com.renvalor.module.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.cache.CacheManager;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.member.RealNameInterceptor;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.util.ValidationUtils;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.presenter.PayPresenter;
import com.renvalor.module.pay.service.PayApiClient;
import com.renvalor.module.pay.storage.BindCard;

@Before(RealNameInterceptor.class)
@Route(path = "/pay/bankcard")
public class BankCardActivity extends TitleActivity {

    /**
     * create an Intent used to jump to BankCardActivity
     * @param context The Context in which it came from
     * @return An Intent used to jump to BankCardActivity
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, BankCardActivity.class);
    }

    private Menu menu;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_bank_card_main);
        menu = (Menu) findViewById(R.id.item_change_card);

        // cardModel and cardCallback are field initializers, so both already exist when the
        // presenter receives them; this register pairs with the unregister in onDestroy.
        presenter = new PayPresenter(cardModel, cardCallback);
        presenter.register();

        // State 0 holds until the presenter answers with the card, empty or failure state.
        switchState(0);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // This is the same presenter call that onOrderCreated makes, so a manual refresh and a
        // newly created order end in the same request.
        presenter.onPayFailed();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.unregister();
    }

    private PayPresenter.PayViewAdapter cardCallback = new PayPresenter.PayViewAdapter() {
        @Override public final void onCardBound(BindCard card) {
            // Views are looked up only on the first bind, because a ViewStub can be inflated once;
            // later binds reuse these fields and only rebind the data.
            if (bindCard == null) {
                switchState(1);
                ((ViewStub) findViewById(R.id.bank_card_list_vs)).inflate();
                // If onCancelled already inflated the empty state, its add-card entry is hidden so
                // it does not show beside the card.
                if (addCardLayout != null)
                    addCardLayout.setVisibility(View.GONE);
                backgroundView = (ImageView) findViewById(R.id.bg);
                deleteView = (ImageView) findViewById(R.id.iv_del);
                errorMsgLayout = (RelativeLayout) findViewById(R.id.rl_error_msg);
                deleteView.setOnClickListener(clickListener);
                bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
                stateIconView = (ImageView) findViewById(R.id.iv_state);
                bankNameView = (TextView) findViewById(R.id.tv_bank_name);
                bankTypeView = (TextView) findViewById(R.id.tv_bank_type);
                bankNumberView = (TextView) findViewById(R.id.tv_bank_no);
                stateView = (TextView) findViewById(R.id.tv_state);
                timeView = (TextView) findViewById(R.id.tv_time);
                reasonView = (TextView) findViewById(R.id.tv_reason);
            }
            // Every line below reads this field, so card must be non-null.
            bindCard = card;

            GlideUtils.loadImage(backgroundView, bindCard.getBg(), R.mipmap.bg_bank_card_default);
            GlideUtils.loadImage(bankLogoView, bindCard.getIcon(), R.mipmap.ic_bank_card_default);
            bankNameView.setText(bindCard.getBankName());
            bankTypeView.setText(bindCard.getType());
            timeView.setText(bindCard.getPreAccountTime());

            String reason = bindCard.getErrorMsg();
            errorMsgTime = bindCard.getErrorMsgTime();
            // The error banner shows only when there is a message and its time differs from the
            // time cached when the user last dismissed a banner. For example, dismissing a message
            // from time T caches T, so a later bind carrying the same T keeps it hidden, while a
            // new time shows it again.
            if ((!TextUtils.isEmpty(reason)) && !TextUtils.equals(CacheManager.getInstance().get("pay_bankcard_showerrormsgtime", String.class), errorMsgTime)){
                errorMsgLayout.setVisibility(View.VISIBLE);
                reasonView.setText(reason);
            }else {
                // INVISIBLE rather than GONE keeps the banner's space in the layout.
                errorMsgLayout.setVisibility(View.INVISIBLE);
            }

            // Statuses 0 and 1 set the change-card menu title. Statuses 2 and 3 clear it, so
            // onCreateOptionsMenu adds no item. Any other status leaves the previous state text
            // and title in place.
            switch (bindCard.getCardStatus()) {
                case 0:
                    stateIconView.setVisibility(View.GONE);
                    stateView.setText("正常使用");
                    menuTitle = "换卡";
                    break;
                case 1:
                    stateIconView.setVisibility(View.VISIBLE);
                    stateIconView.setImageResource(R.mipmap.weihu_1080pi);
                    stateView.setText("银行维护中");
                    menuTitle = "换卡";
                    break;
                case 2:
                    stateIconView.setVisibility(View.VISIBLE);
                    stateIconView.setImageResource(R.mipmap.change_1080pi);
                    stateView.setText("换卡中");
                    menuTitle = "";
                    break;
                case 3:
                    stateIconView.setVisibility(View.VISIBLE);
                    stateIconView.setImageResource(R.mipmap.bind_1080pi);
                    stateView.setText("绑卡中");
                    menuTitle = "";

                    break;
            }

            String cardNumber = bindCard.getCardNumber();
            String number = "";
            // Only the last four digits are shown, so 6222021234567890 gives 7890; a null number
            // or one shorter than four characters shows an empty string.
            if (cardNumber != null && cardNumber.length() >= 4)
                number = cardNumber.substring(cardNumber.length() - 4);
            bankNumberView.setText(String.format("%s", number));

            // Rebuilds the options menu so the menuTitle chosen above takes effect.
            invalidateOptionsMenu();
        }

        @Override public final void onPayFailed() {
            // Unlike the card and empty states, state 3 inflates nothing here.
            switchState(3);
        }

        // Shows the empty state with an add-card entry. Like the list stub, this stub is
        // inflated only once.
        @Override public final void onCancelled() {
            switchState(1);
            if (addCardLayout == null) {
                ((ViewStub) findViewById(R.id.bank_card_empty_vs)).inflate();
                addCardLayout = (RelativeLayout) findViewById(R.id.addCardLayout);
                addCardLayout.setOnClickListener(clickListener);
            }
        }

        @Override public final void onOrderCreated() {
            // This is the same request refresh makes.
            presenter.onPayFailed();
        }
    };

    /**
     * Set by onCardBound and read by onCreateOptionsMenu; it stays unset until the first card is
     * bound.
     */
    String menuTitle;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override @Instrumented public final void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Dismissing the banner caches the current message time, so onCardBound keeps that
            // same message hidden on later binds.
            if (v.getId() == R.id.iv_del){
                errorMsgLayout.setVisibility(View.INVISIBLE);
                CacheManager.getInstance().put("pay_bankcard_showerrormsgtime", errorMsgTime);
            }else if (v.getId() == R.id.addCardLayout){
                // Type 0 opens add-card from the empty state; ChangeCardActivity opens the same
                // screen with type 1.
                startActivity(AddBankActivity.createIntent(BankCardActivity.this, 0));
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A blank title, as set for statuses 2 and 3, adds nothing; returning true still keeps the
        // menu displayed.
        if (!ValidationUtils.isBlank(menuTitle))
            menu.add(0, 0, 0, menuTitle).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        // The item is matched by its title, not its id, so this text must stay equal to the
        // menuTitle set in onCardBound.
        if ("换卡".equals(item.getTitle())) {
            BankCardDialog2.BankCardDialogBuilder builder = new BankCardDialog2.BankCardDialogBuilder(BankCardActivity.this);
            builder.setOnSelectClicListener(new BankCardDialog2.OnSelectListener() {
                @Override
                public final void onSelect(Dialog dialog, int which) {
                    // Choice 0 or 1 becomes the change type that ChangeCardActivity reads from its
                    // Intent; any other value leaves the dialog open.
                    switch (which) {
                        case 0:
                            BankCardActivity.this.startActivity(ChangeCardActivity.newIntent
                                    (BankCardActivity.this, 0));
                            dialog.dismiss();
                            break;
                        case 1:
                            BankCardActivity.this.startActivity(ChangeCardActivity.newIntent
                                    (BankCardActivity.this, 1));
                            dialog.dismiss();
                            break;
                    }
                }
            });
            builder.build();
            handled = true;
            // Both branches report the handled result to the GrowingIO agent, which also received
            // the selection at the start of this method.
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
        }
        return handled;
    }

    private PayApiClient cardModel = new PayApiClient();
    private PayPresenter presenter = null;
    private BindCard bindCard = null;                        // 银行卡

    private RelativeLayout addCardLayout;                    // 添加银行卡布局
    private RelativeLayout errorMsgLayout;                   // 错误提示布局
    private String errorMsgTime;                             // 错误消息生成时间
    private TextView bankNameView;                           // 银行卡名称
    private TextView bankTypeView;                           // 银行卡类型
    private TextView bankNumberView;                         // 银行卡尾号
    private TextView stateView;                              // 银行卡状态
    private TextView timeView;                               // 预计到账时间
    private TextView reasonView;                             // 失败原因
    private ImageView backgroundView;                        // 银行卡背景
    private ImageView deleteView;                            // 删除图标
    private ImageView bankLogoView;                          // 银行卡logo
    private ImageView stateIconView;                         // 银行卡状态图标

}
