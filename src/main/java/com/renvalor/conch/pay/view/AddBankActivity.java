/*
 * Collects a bank card number, reserved phone number and SMS code to bind a first card or replace
 * a bound one, chosen by the "ext_bind_type" extra read in onCreate. PayPresenter drives the
 * exchange: loadInfo leads to onPayInfo, which stores the supported-bank list and only then wires
 * up the click listener. Requesting a code sends the card and phone through bindCard or
 * changeCard; the matching callback resolves the bank name from the supported list, keeps the
 * verify token and starts the two-minute resend timer. Submitting sends the typed code with that
 * token to verifySms, and onSuccess refreshes the account and opens a success screen chosen by
 * bind type.
 */
package com.renvalor.conch.pay.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.storage.Account;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.utils.PhoneUtils;
import com.renvalor.conch.utils.ToastUtils;
import com.renvalor.conch.utils.SmsCountDownTimer2;
import com.renvalor.conch.pay.model.BankCardModel;
import com.renvalor.conch.pay.presenter.BankCardCallback;
import com.renvalor.conch.pay.presenter.PayPresenter;
import com.renvalor.conch.pay.storage.PayInfo;
import com.renvalor.conch.pay.storage.SupportCard;
import com.renvalor.conch.pay.widget.BankCardEditText;
import com.renvalor.conch.widget.MyCleanEditText;
import com.renvalor.conch.widget.dialog.ConfirmDialog;

/**
 * 绑定/更换银行卡
 */

public class AddBankActivity extends TitleActivity {

    /**
     * Passed as the first argument to payPresenter.bindCard from the new-card code request.
     */
    static int BIND_TYPE_NEW = 0; //绑定新卡
    /**
     * Passed as the first argument to payPresenter.changeCard from the change-card code request.
     */
    static int BIND_TYPE_CHANGE = 1; //更换银行卡
    TextView nameText; //开户人
    TextView bankNameText;  //银行卡名称 (tag为银行卡code)
    BankCardEditText cardNumberEdit; //银行卡号
    MyCleanEditText phoneEdit; //手机号
    ImageView helpIcon; //帮助图标
    MyCleanEditText codeEdit;  //验证码
    TextView countdownText; //验证码倒计时,点击重新获取验证码
    TextView sendCodeText; //点击获取验证码,点击重新获取验证码
    LinearLayout containerLayout; //容器
    Button submitButton; //按钮
    SmsCountDownTimer2 countDownTimer; //倒计时

    PayPresenter payPresenter; //表现层
    /**
     * Set only in onPayInfo; showSupportCardDialog and both code-sent callbacks read
     * payInfo.support, so they rely on this having arrived first.
     */
    PayInfo payInfo; //结果
    /**
     * Stays null until onBindCodeSent or onChangeCodeSent stores the token returned with a sent
     * code; the submit branch refuses to verify while it is empty.
     */
    String verifyToken;

    /**
     * Read once at construction; onPayInfo fills the phone and name fields from it.
     */
    Account account;

    /**
     * 0 selects the add-card title, button text and SuccessActivity; any other value selects the
     * change-card title and ChangeSuccessActivity.
     */
    int bindType = 0; //绑定类型
    /**
     * Wraps an optional follow-up intent under "tagIntent"; onSuccess reads it back and hands it
     * to SuccessActivity after a first card is bound. Bind type is 0.
     */
    public static Intent createIntentWithTag(Context context, Intent tag) {
        Intent it = new Intent(context, AddBankActivity.class);
        if (tag != null) {
            it.putExtra("tagIntent", tag);
        }

        it.putExtra("ext_bind_type", 0);
        return it;
    }

    /**
     * The built intent carries bind type 1, so onCreate opens the page in its change-card mode.
     */
    public static Intent createBindTypeIntent(Context context, int type) {
        Intent intent=new Intent(context,AddBankActivity.class);
        intent.putExtra("ext_bind_type",1);

        return intent;
    }

    /**
     * The account is fetched here, before onCreate runs.
     */
    public AddBankActivity() {
        super("addBank", true, false, false);
        AccountManager.getInstance();
        account = AccountManager.getAccount();
    }


    /**
     * One listener serves every clickable view, branching on the view id; it is attached only in
     * onPayInfo, so taps before the pay info loads do nothing.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            //根据v绑定不同的事件

            //点击选择银行卡
            if(v.getId()==R.id.bankname_layout_container){
                showSupportCardDialog();

            }else if(v.getId()==R.id.submit_btn){
                //先检查输入框的信息
                //银行卡名称
                String bankName=bankNameText.getText().toString();
                // The bank name is filled either by picking from the supported-card dialog or by a
                // code-sent callback matching the returned bank code.
                if(TextUtils.isEmpty(bankName)){
                    ToastUtils.show("请选择正确的银行");
                    return;
                }

                //验证码是否为空,验证码重发获取的token是否为空
                String code = codeEdit.getText().toString();
                if(TextUtils.isEmpty(code)){
                    ToastUtils.show("请输入验证码");
                    return;
                }

                // verifySms needs the token that came with a sent code, so a typed code without a
                // prior request is refused.
                if(TextUtils.isEmpty(verifyToken)){
                    ToastUtils.show("请先获取验证码");
                    return;
                }

                //校验验证码
                payPresenter.verifySms(code,verifyToken);


            }else if(v.getId()==R.id.hint_icon){
                new ConfirmDialog(AddBankActivity.this)
                        .setTitle("预留手机号说明")
                        .setMessage("预留手机号是办理银行卡时所填写的手机号码。" +
                                "没有预留、手机号忘记或者已经停用，请联系银行客服处理。")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        })
                        .showDialog();

            }else if(v.getId()==R.id.reget_msmcode){
                //获取绑定新卡的验证码
                //在获取验证码之前需要判断输入框的信息,若信息不全,弹出Toast提示信息
                //银行卡号
                String bankCardNum=cardNumberEdit.getText().toString().replace(" ","");
                // Spaces are stripped first so a grouped entry is validated and sent as bare
                // digits.
                if(!PhoneUtils.isBankCard(bankCardNum)){
                    ToastUtils.show("输入正确的银行卡号");
                    return;
                }

                //预留手机号
                String phoneNum=phoneEdit.getText().toString();
                if(TextUtils.isEmpty(phoneNum) || !PhoneUtils.isPhone(phoneNum)){
                    ToastUtils.show("输入正确的手机号码");
                    return;
                }


                //银行卡名称
                String bankName=bankNameText.getText().toString();
                // String.valueOf turns a missing tag into the text "null"; the tag is set by the
                // picker or by a code-sent callback.
                String bankCode=String.valueOf(bankNameText.getTag());
                payPresenter.bindCard(BIND_TYPE_NEW,bankCardNum,bankName,bankCode,phoneNum);


            }else if(v.getId()==R.id.reget_msmcode2){
                //获取更换银行卡的验证码
                //在获取验证码之前需要判断输入框的信息,若信息不全,弹出Toast提示信息
                //银行卡号
                String bankCardNum=cardNumberEdit.getText().toString().replace(" ","");
                if(!PhoneUtils.isBankCard(bankCardNum)){
                    ToastUtils.show("输入正确的银行卡号");
                    return;
                }

                //预留手机号
                String phoneNum=phoneEdit.getText().toString();
                if(TextUtils.isEmpty(phoneNum) || !PhoneUtils.isPhone(phoneNum)){
                    ToastUtils.show("输入正确的手机号码");
                    return;
                }


                //银行卡名称
                String bankName=bankNameText.getText().toString();
                String bankCode=String.valueOf(bankNameText.getTag());

                // Same checks as the new-card branch, but the request goes to changeCard and its
                // answer arrives in onChangeCodeSent.
                payPresenter.changeCard(BIND_TYPE_CHANGE,bankCardNum,bankName,bankCode,phoneNum);



            }
        }
    };


    /**
     * Receives presenter results and updates this screen's views and state.
     */
    private BankCardCallback payCallback=new BankCardCallback() {

        //界面刷新
        @Override
        public void onPayInfo(PayInfo result) {
            // Keeps the supported-bank list for the picker and for matching the bank code returned
            // with a sent code.
            payInfo=result;
            //显示用户真实姓名和手机号码
            phoneEdit.setText(account.getMobile());
            nameText.setText(account.getRealName());

            bankNameText.setOnClickListener(clickListener);
            submitButton.setOnClickListener(clickListener);
            countdownText.setOnClickListener(clickListener);
            sendCodeText.setOnClickListener(clickListener);
            helpIcon.setOnClickListener(clickListener);

        }

        /**
         * 显示加载中的对话框
         *
         * @param show 是否显示
         */
        @Override
        public void showLoading(boolean show) {
            if (show) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }

        }

        /**
         * 绑卡/换卡成功
         */
        @Override
        public void onSuccess() {
            // Refreshes the stored account so later screens see the new card state before this one
            // finishes.
            AccountManager.getInstance().refreshAccount();
            if (bindType == 0) {
                // The follow-up intent placed by createIntentWithTag; absent when the page was
                // opened without one.
                Intent tagIntent = (Intent) getIntent().getParcelableExtra("tagIntent");
                startActivity(SuccessActivity.createIntent(context, tagIntent));
                finish();
            } else {
                startActivity(ChangeSuccessActivity.createIntent(context));
                finish();
            }
        }


        /**
         * 获取绑定银行卡验证码成功
         * */
        @Override
        public void onBindCodeSent(String verify_token, String card_bank_code) {
            //获取验证码成功
            //判断是否支持,显示银行卡名称
            boolean isSupportCard=false;
            // Linear scan of supported banks by code; the first match sets both the shown name and
            // the tag. With no match the displayed bank is left as it was and a toast warns, yet
            // the token below is still kept.
            for(SupportCard card:payInfo.support){
                if(card.bankCode.equals(card_bank_code)){
                    //相同bankcode的银行卡
                    isSupportCard=true;
                    bankNameText.setText(card.bankName);
                    bankNameText.setTag(card.bankCode);
                    break;
                }
            }

            //弹出Toast提示
            if(!isSupportCard){
                ToastUtils.show("该银行卡目前还不支持,请核对");
            }

            verifyToken=verify_token;

            // Moves the cursor to the code field so the user can type the SMS code straight away.
            codeEdit.requestFocus();
            //启动计时器重新获取验证码
            countDownTimer.start();

        }

        /**
         * 获取更换银行卡验证码成功
         * */
        @Override
        public void onChangeCodeSent(String verify_token, String card_bank_code) {
            //获取验证码成功
            //判断是否支持,显示银行卡名称
            boolean isSupportCard=false;
            // Same matching as onBindCodeSent, run for a change-card code request.
            for(SupportCard card:payInfo.support){
                if(card.bankCode.equals(card_bank_code)){
                    //相同bankcode的银行卡
                    isSupportCard=true;
                    bankNameText.setText(card.bankName);
                    bankNameText.setTag(card.bankCode);
                    break;
                }
            }

            //弹出Toast提示
            if(!isSupportCard){
                ToastUtils.show("该银行卡目前还不支持,请核对");
            }

            verifyToken=verify_token;

            codeEdit.requestFocus();
            //启动计时器重新获取验证码
            countDownTimer.start();

        }


    };



    //添加银行卡并绑定
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pay_addbank); //布局

        nameText=(TextView) findViewById(R.id.name);
        bankNameText=(TextView) findViewById(R.id.bankname_layout_container); //银行卡名称,选择框
        cardNumberEdit=(BankCardEditText) findViewById(R.id.cardnumber_edit); //银行卡号
        phoneEdit=(MyCleanEditText) findViewById(R.id.phone_edit); //手机号 (带清除按钮)
        helpIcon=(ImageView) findViewById(R.id.hint_icon); //提示按钮,弹出提示框
        codeEdit=(MyCleanEditText) findViewById(R.id.msmcode_edit); //验证码
        countdownText=(TextView) findViewById(R.id.reget_msmcode); //重发验证码/倒计时
        sendCodeText = (TextView) findViewById(R.id.reget_msmcode2); //点击发送验证码
        // Underlines the send-code text so it reads as a link.
        sendCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        containerLayout=(LinearLayout) findViewById(R.id.container_layout); //提交申请的布局
        submitButton=(Button) findViewById(R.id.submit_btn); //提交申请


        //先拿到intent,判断是绑定银行卡还是更换银行卡
        bindType=getIntent().getIntExtra("ext_bind_type",0);

        // Built after the views are found because every callback writes to them; attach must
        // precede the load calls below.
        payPresenter=new PayPresenter(new BankCardModel(),payCallback);
        payPresenter.attach();

        //倒计时
        countDownTimer=new SmsCountDownTimer2(countdownText,sendCodeText,2*60*1000,1*1000,phoneEdit);

        //判断绑定类型
        if(bindType==0){
            // Bind type 0 also requests the pay info here before setting the button text.
            setTitle("添加银行卡");
            //进入页面,获取银行卡信息
            payPresenter.loadInfo();
            submitButton.setText("下一步");
        }else{
            setTitle("更换银行卡");
            submitButton.setText("提交申请");
        }

        // Requests the pay info for both bind types; the result arrives in onPayInfo.
        payPresenter.loadInfo();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the resend countdown so it no longer updates the text views once the screen is
        // gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }

        // Detaches the presenter last, after the timer is cancelled.
        payPresenter.detach();
    }


    /**
     * 选择弹出对话框,选择银行卡
     * */
    public final void showSupportCardDialog() {
        // Lists payInfo.support in a picker; the chosen bank's name and code are stored in
        // bankNameText, where the code requests read them back.
        BankCardDialog dialog = new BankCardDialog();
        dialog.setCards(payInfo.support);
        dialog.setListener(new CardSelectListener() {
            @Override
            public void onSelect(SupportCard card) {
                //选择银行卡,显示银行卡名称
                bankNameText.setText(card.bankName);
                bankNameText.setTag(card.bankCode);
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        String tag = BankCardDialog.class.getSimpleName();
        // Routes display through VdsAgent when the dialog is a DialogFragment, otherwise shows it
        // directly.
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(manager, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, manager, tag);
        }
    }

}
