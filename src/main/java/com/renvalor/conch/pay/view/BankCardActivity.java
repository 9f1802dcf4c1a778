/*
 * Shows the user's bound bank card, or an entry to add one, after checking the account's chsi
 * status. The presenter is built and attached in the constructor with cardCallback; onCreate
 * either blocks with a dialog when the status is not 2 or calls load, whose outcome arrives as
 * onNoCard, onEmpty or onBindCard. onBindCard inflates the card layout once, fills it, and sets
 * menuItem from the card status; invalidateOptionsMenu then rebuilds the menu so the change-card
 * action appears only for statuses 0 and 1. A closed error banner stays hidden by saving its time
 * to preferences and comparing it on the next load.
 */
package com.renvalor.conch.pay.view;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.storage.Account;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.ext.SimpleActivity;
import com.renvalor.conch.utils.ImageLoader;
import com.renvalor.conch.utils.PrefUtils;
import com.renvalor.conch.pay.model.BankCardModel;
import com.renvalor.conch.pay.presenter.BankCardCallback;
import com.renvalor.conch.pay.presenter.PayPresenter;
import com.renvalor.conch.pay.storage.BindCard;
import com.renvalor.conch.pay.storage.CardInfo;
import com.renvalor.conch.pay.widget.ChangeTypeDialog;
import com.renvalor.conch.pay.widget.ChangeTypeListener;
import com.renvalor.conch.widget.dialog.ConfirmListener;
import com.renvalor.conch.widget.dialog.DialogCancelListener;
import com.renvalor.conch.widget.dialog.Dialoger;
import com.zenvaro.web.WebMenuItem;

import java.util.List;

/**
 * 银行卡
 * 已绑定银行卡
 * 包含换卡和修改银行卡,在换卡这里添加状态的判断
 */
public class BankCardActivity extends TitleActivity {

    ImageView bankIconView;  //银行图标
    ImageView statusIconView; //银行卡状态icon
    ImageView bgImageView; //银行卡背景图片
    ImageView errorCloseView; //绑卡失败关闭按钮;
    TextView bankNameText;   //银行名称
    TextView cardTypeText;   //银行卡类型
    TextView cardTailText;   //银行卡尾号
    TextView statusText;    //银行卡状态,换卡中/维护中/正常使用
    TextView preAccountTimeText;  //预计到账时间
    /**
     * Non-null adds the "换卡" action to the options menu; null leaves the menu empty. Set in
     * onBindCard.
     */
    WebMenuItem menuItem; //自定义的菜单
    /**
     * Time of the latest error message, saved to preferences when the user closes the banner.
     */
    String errorMsgTime;
    TextView errorMsgText; //绑定失败原因,此布局可能会隐藏

    RelativeLayout errorLayout;   //包含标题和关闭按钮
    RelativeLayout addCardLayout; //未绑定银行卡时显示的
    private BankCardModel cardModel = new BankCardModel();
    PayPresenter cardPresenter = null;
    private List<CardInfo> cardInfoList = null; //银行卡绑定列表
    /**
     * Null until the first onBindCard; once set, the card views have been inflated and are reused.
     */
    BindCard bindCard = null; //已绑定银行卡
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            /**
             * 关闭错误信息事件,添加银行卡事件
             * */
            if (v.getId() == R.id.errormsg_close) {
                // INVISIBLE keeps the banner's space in the layout rather than collapsing it.
                errorLayout.setVisibility(View.INVISIBLE);
                //存储一个已经隐藏过信息的时间,下一次拉取bindcard的时候,比较时间是否相同,相同的话不显示错误信息
                PrefUtils.putString("pay_bankcard_showerrormsgtime", errorMsgTime);

            } else if(v.getId()==R.id.container_layout){
                //跳转到添加银行卡界面
                Intent intent=new Intent();
                // No bind type extra is added, so AddBankActivity falls back to 0 and runs its
                // new-card flow.
                intent.setClass(BankCardActivity.this,AddBankActivity.class);
                startActivity(intent); //进入添加银行卡界面

            }
        }
    };


    public BankCardActivity() {
        super("CardInfo", true, false, false);
        // Field initializers, cardCallback among them, run before this body, so the presenter
        // receives a non-null callback.
        cardPresenter = new PayPresenter(cardModel, cardCallback);
        cardPresenter.attach(); //关联数据
    }

    public static Intent createIntent(Context context) {

        return new Intent(context, BankCardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard);

        //验证是否学信网认证,若没有认证,在此弹出对话框
        AccountManager.getInstance();
        Account account = AccountManager.getAccount();
        // Any status other than 2 stops the page behind a dialog; a null account skips the check
        // and loads directly.
        if (account != null && account.getChsiStatus() != 2) {
            Dialoger dialoger = Dialoger.create(this)
                    .setMessage("请先完成学信网认证");

            dialoger.setNegativeButton("暂不认证", new DialogCancelListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialoger.setPositiveButton("去认证", new ConfirmListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_back", true);
                    // Opens the fragment by class name with "is_back" set, then closes this page.
                    SimpleActivity.start(context, "com.renvalor.conch.task.pools.PoolsFragment", bundle);
                    finish();
                }
            });

            // Not cancelable, so the user must pick one of the two buttons, and both finish this
            // page.
            dialoger.setCancelable(false);
            dialoger.showDialog();

        } else {

            //加载页面
            showState(0);
            // Results arrive in cardCallback.
            cardPresenter.load();
        }


    }

    /**
     * 切换换卡,修改状态
     * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before the first onBindCard, and for statuses 2 and 3, menuItem is null and the menu
        // stays empty.
        if(menuItem!=null){
            menu.add(0, 0, 0, menuItem.title).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The toolbar home button closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;

        }else{
            // Any other item with menuItem set opens the change-type dialog; choice 0 or 1 is
            // passed to ChangeCardActivity and closes the dialog, other values leave it open.
            if(menuItem!=null){
                //点击弹出对话框,修改银行卡页面
                ChangeTypeDialog dialog=new ChangeTypeDialog(BankCardActivity.this);
                dialog.setListener(new ChangeTypeListener() {
                    @Override
                    public void onItemSelected(Dialog dialog, int which) {
                        switch (which){
                            case 0:
                                startActivity(ChangeCardActivity.createIntent(context,0));
                                dialog.dismiss();
                                break;
                            case 1:
                                startActivity(ChangeCardActivity.createIntent(context,1));
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.showDialog();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;

            }else{
                // Without a menu item the selection goes to the default handling.
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
            }

        }

    }

    private BankCardCallback cardCallback = new BankCardCallback() {

        //未绑卡状态
        @Override
        public void onNoCard() {
            // Shows the add-card entry by inflating its stub; its container view routes taps to
            // AddBankActivity.
            showState(1);
            ((ViewStub) findViewById(R.id.pay_addbank)).inflate();
            addCardLayout=(RelativeLayout) findViewById(R.id.container_layout);
            addCardLayout.setOnClickListener(clickListener);

        }

        @Override
        public void onEmpty() {
            showState(3);
        }



        //已经绑定过,显示银行卡信息
        @Override
        public void onBindCard(BindCard result) {
            //已经绑定了银行卡
            if (bindCard == null) {
                // A ViewStub is removed from the view tree once inflated, so only the first call
                // inflates and looks up the views; reloads from onSuccess reuse them.
                showState(1);
                ((ViewStub) findViewById(R.id.pay_bindcard)).inflate();

                //绑定成功的布局,填充,并拿到对应的view
                bgImageView = (ImageView) findViewById(R.id.card_bg); //背景
                errorCloseView = (ImageView) findViewById(R.id.errormsg_close); //关闭按钮
                errorLayout = (RelativeLayout) findViewById(R.id.errormsg_layout); //错误信息布局
                errorCloseView.setOnClickListener(clickListener);
                bankIconView = (ImageView) findViewById(R.id.bank_icon); //银行图标
                statusIconView = (ImageView) findViewById(R.id.card_status_icon); //绑卡状态(是否可用)
                bankNameText = (TextView) findViewById(R.id.bank_name); //银行名称
                cardTypeText = (TextView) findViewById(R.id.card_type); //银行卡类型
                cardTailText = (TextView) findViewById(R.id.card_tail); //银行卡尾号
                statusText = (TextView) findViewById(R.id.statustext); //银行卡状态
                preAccountTimeText = (TextView) findViewById(R.id.pre_account_time); //预计到账时间
                errorMsgText = (TextView) findViewById(R.id.errormsg_text); //错误提示信息
            }
            bindCard = result;

            //银行卡背景
            ImageLoader.load(bgImageView, bindCard.getBg(), R.drawable.core_default_banner);
            //银行卡图标
            ImageLoader.load(bankIconView, bindCard.getIcon(), R.drawable.icon);

            //银行卡名称
            bankNameText.setText(bindCard.getBankName());
            //银行卡类型
            cardTypeText.setText(bindCard.getType());
            //预计到账时间
            preAccountTimeText.setText(bindCard.getPreAccountTime());

            //错误提示信息
            String errorMsg = bindCard.getErrorMsg();
            //错误的显示时间
            errorMsgTime = bindCard.getErrorMsgTime();
            // An empty message always hides the banner.
            if (!TextUtils.isEmpty(errorMsg)) {
                //已隐藏过的提示时间
                String oldErrorMsgTime = PrefUtils.getString(context, "pay_bankcard_showerrormsgtime");
                // The saved time equals this error's time only if the user closed this same error;
                // for example, a new error with a different time shows again.
                if (oldErrorMsgTime.equals(errorMsgTime)) {
                    //两个相同的话,errorLayout 隐藏
                    errorLayout.setVisibility(View.INVISIBLE);

                } else {
                    //两个不同的话,显示错误提示信息
                    errorLayout.setVisibility(View.VISIBLE);
                    errorMsgText.setText(errorMsg);
                }

            } else {
                //没有错误提示信息
                errorLayout.setVisibility(View.INVISIBLE);
            }

            //银行卡绑定状态
            switch (bindCard.getCardStatus()) {
                // Statuses 0 and 1 offer "换卡"; 2 and 3 clear menuItem so no change can start; any
                // other value leaves the icon, text and menuItem from the previous load.
                case 0: //正常使用
                    statusIconView.setVisibility(View.GONE);
                    statusText.setText("正常使用");
                    menuItem=new WebMenuItem("换卡","","");
                    break;
                case 1: //银行维护中
                    statusIconView.setVisibility(View.VISIBLE);
                    statusIconView.setImageResource(R.mipmap.pay_status_repair);
                    statusText.setText("银行维护中");
                    menuItem=new WebMenuItem("换卡","","");
                    break;
                case 2: //换卡中
                    statusIconView.setVisibility(View.VISIBLE);
                    statusIconView.setImageResource(R.mipmap.pay_status_change);
                    statusText.setText("换卡中");
                    //状态中,无法再次点击换卡
                    menuItem=null;

                    break;
                case 3: //绑卡中
                    statusIconView.setVisibility(View.VISIBLE);
                    statusIconView.setImageResource(R.mipmap.pay_status_binding);
                    statusText.setText("绑卡中");
                    menuItem=null;
                    break;
                default:
                    break;
            }


            //截取银行卡尾号
            String cardNumber = bindCard.getCardNumber();
            String tail = "";
            // Keeps the last four characters, so "12345678" shows "5678"; a null or shorter number
            // shows an empty string.
            if (cardNumber != null && cardNumber.length() >= 4) {
                tail = cardNumber.substring(cardNumber.length() - 4);
            }

            //显示银行卡尾号
            cardTailText.setText(String.format("%s", tail));

            //刷新按钮状态
            invalidateOptionsMenu();


        }

        /**
         * 重新加载
         */
        @Override
        public void onSuccess() {
            // A success report triggers a fresh load, which calls onBindCard again and refreshes
            // the views and menu.
            cardPresenter.load();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached here to match the attach made in the constructor.
        cardPresenter.detach();
    }
}
