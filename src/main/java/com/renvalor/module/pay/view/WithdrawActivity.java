/*
 * Runs the withdrawal screen, which can only be reached after the real-name interceptor passes.
 * initData binds the views, then creates and registers a PayPresenter whose callbacks fill the
 * screen. refresh first checks that the member has a bank card number: without one, a dialog
 * either closes the screen or opens the add-card screen. The callbacks store payInfo, bindId and
 * noticeUrl, and the click handler reads them. After the amount is checked and a warning is
 * confirmed, the handler passes the amount and card to onVerifyCodeSent. A successful payment
 * refreshes the member info and closes the screen, and onDestroy unregisters the presenter.
 */
package com.renvalor.module.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.member.RealNameInterceptor;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.presenter.PayPresenter;
import com.renvalor.module.pay.service.PayApiClient;
import com.renvalor.module.pay.storage.CardInfo;
import com.renvalor.module.pay.storage.PayInfo;
import com.renvalor.module.pay.storage.WithDraw;

@Before(RealNameInterceptor.class)
public class WithdrawActivity extends TitleActivity {

  private TextView allMoneyText, cardText, timeText, tipsText, notifyText, notifyClose;
  private EditText moneyInput;
  private Button withdrawButton;
  private LinearLayout notifyBar;

  /**
   * Null until onPayInfoLoaded runs, and both the withdraw button and the amount watcher read
   * limits and balance from it.
   */
  private PayInfo payInfo;

  /**
   * Set to the bindId of the last card in payInfo.cards whose status is 1, because the loop does
   * not stop at the first match.
   */
  String bindId;

  /**
   * Taken from withDraw.url when pay info loads, and opened in a browser screen when the notice
   * text is tapped.
   */
  private String noticeUrl;

  PayPresenter payPresenter;

  public static Intent newIntent(Context context) {
    return new Intent(context, WithdrawActivity.class);
  }

  @Override
  public final void initData(Bundle state) {
    super.initData(state);
    setContentView(R.layout.activity_withdraw);
    //findViewById
    allMoneyText = (TextView) findViewById(R.id.et_allmoney);
    cardText = (TextView) findViewById(R.id.et_card);
    moneyInput = (EditText) findViewById(R.id.et_money);
    withdrawButton = (Button) findViewById(R.id.bt_tixian);
    timeText = (TextView) findViewById(R.id.tips_time_tv);
    notifyBar = (LinearLayout) findViewById(R.id.notify_bar);
    notifyText = (TextView) findViewById(R.id.notify_text);
    notifyClose = (TextView) findViewById(R.id.notify_close);
    tipsText = (TextView) findViewById(R.id.tips_tv);
    //事件
    notifyClose.setOnClickListener(clickListener);
    notifyText.setOnClickListener(clickListener);
    withdrawButton.setOnClickListener(clickListener);
    //presenter
    payPresenter = new PayPresenter(new PayApiClient(), presenterCallback);
    payPresenter.register();
    // The states used on this screen are 0 at start, 1 once pay info loads, 2 on cancel and 3 on
    // failure.
    switchState(0);
  }

  View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    @Instrumented
    public void onClick(View v) {
      VdsAgent.onClick(this, v);
      if (v.getId() == R.id.bt_tixian) {

        final String et_money = moneyInput.getText().toString().trim();

        // The checks run in order: empty, then below the minimum, then above the balance. For
        // example, with a minimum of 100 and a balance of 300, "50" shows the minimum toast, "500"
        // shows the over-balance toast, and "200" reaches the dialog.
        if (TextUtils.isEmpty(et_money)) {
          showToast("请输入提现金额");
        } else if (Double.valueOf(et_money) < payInfo.withdrawMinLimit) {
          showToast("提现金额需大于" + payInfo.withdrawMinLimit);
        } else if (Double.valueOf(et_money) > payInfo.balanceMoney) {
          showToast("超过可提现金额");
        } else {
          // The warning dialog can be cancelled, and only its "知道了" button goes on to the
          // verify-code step, so dismissing it any other way abandons the withdrawal.
          Dialoger dialoger = Dialoger.create(WithdrawActivity.this)
              .setMessage("承诺为你代还的都是骗子\n逾期后果还得自己承担");
          dialoger.setCancelable(true);
          dialoger.setNegativeButton("知道了", new Dialoger.OnNegativeClickListener() {

            @Override
            public void onClick(Dialog dialog) {
              // Sends the trimmed text captured when the button was tapped, not whatever is in the
              // field when the dialog button is pressed.
              payPresenter.onVerifyCodeSent(bindId, et_money);
              dialog.dismiss();
            }
          });
          dialoger.showDialog();
        }
      } else if (v.getId() == R.id.notify_close) {
        notifyBar.setVisibility(View.GONE);
      } else if (v.getId() == R.id.notify_text) {
        startActivity(BrowserActivity.newIntent(WithdrawActivity.this, noticeUrl));
      }
    }
  };


  private PayPresenter.PayViewAdapter presenterCallback = new PayPresenter.PayViewAdapter() {

    @Override
    public void onPayInfoLoaded(PayInfo info) {

      // Switches to the loaded state before any view is filled from info.
      switchState(1);

      payInfo = info;

      //提示
      tipsText.setText(payInfo.withdraw_notice);

      //可提现金额
      allMoneyText.setText("可提现金额" + payInfo.balanceMoney + "元");

      if (payInfo.cards != null && payInfo.cards.size() > 0) {
        for (CardInfo bean : payInfo.cards) {
          if (bean.status == 1) {
            //银行卡
            cardText.setText(bean.bankName + " \t尾号"
                + bean.cardNo.substring(bean.cardNo.length() - 4, bean.cardNo.length()));

            bindId = bean.bindId;

            //提现时间显示
            timeText.setText(bean.expect_time);
          }
        }
      }


      moneyInput.addTextChangedListener(new TextWatcher() {
        String beforeText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          beforeText = moneyInput.getText().toString().trim();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
          String temp = s == null ? null : s.toString();

          // This early return also ends the watcher pass that moneyInput.setText("") triggers
          // further down.
          if (s == null || s.length() == 0) {
            return;
          }

          int posDot = s.length();

          // A second dot is removed as soon as it is typed: "1.2." has "1.2" before the new dot,
          // which already contains a dot, so the last character is deleted and "1.2" is left.
          if (temp.endsWith(".")) {
            if (temp.substring(0, posDot - 1).contains(".")) {
              s.delete(posDot - 1, posDot);
            }
          } else {
            int posLength = temp.length();

            // Cuts the text to two decimals: in "12.345" the dot is at index 2, symDot is ".345"
            // with length 4, and deleting from index 5 leaves "12.34".
            if (s.toString().contains(".")) {
              int posDotw = s.toString().indexOf(".");
              // 小数点及其后的部分，最多保留两位小数
              String symDot = (s.toString().substring(posDotw, posLength));

              if (symDot.length() > 3) {
                s.delete(posDotw + 3, posLength);
              }
            }
          }

          // temp was taken before the edits above, so a leading dot is checked on the original
          // text: ".5" becomes "0.5".
          if (temp.startsWith(".")) {
            s.insert(0, "0");
          }

          // Text starting with 0 followed by another digit is cleared. That setText re-enters this
          // watcher with empty text, which returns at the length check.
          if (temp.startsWith("0") && temp.length() > 1 && temp.charAt(1) != '.') {
            moneyInput.setText("");
          }

          try {
            // An amount above the balance is replaced by the balance and all of it is selected.
            // For example, with balance 300.0, typing 3000 gives "300.0", and the pass that
            // setText starts finds it not greater, so it does not repeat. Text that cannot be
            // parsed throws, and the exception is swallowed.
            if (Double.valueOf(s.toString()) > payInfo.balanceMoney) {
              showToast("超过可提现金额");
              moneyInput.setText(payInfo.balanceMoney + "");
              Selection.selectAll(moneyInput.getText());
            }
          } catch (Exception ignored) {
          }


        }
      });


      // When withDraw is null the method returns here, and the notice bar keeps whatever
      // visibility the layout gives it.
      WithDraw withDraw = payInfo.bind_card_status.withDraw;

      if (withDraw == null) {
        return;
      }
      noticeUrl = withDraw.url;
      // status 为 0 时不显示通知栏
      if (withDraw.status == 0) {
        notifyBar.setVisibility(View.GONE);
      } else {
        notifyBar.setVisibility(View.VISIBLE);
        // 文本格式化
        notifyText.setText(Html.fromHtml(withDraw.message));
      }
    }

    @Override
    public void onPaySuccess() {
      // Member info is refreshed before the screen closes, so other screens see the changed
      // balance.
      MemberSession.refreshMemberInfo();
      finish();
    }

    @Override
    public void onCancelled() {
      switchState(2);
    }

    @Override
    public void onPayFailed() {
      switchState(3);
    }

    @Override
    public void onOrderCreated() {
      // Makes the same presenter call that refresh makes when a card is present.
      payPresenter.onCancelled();
    }

    @Override
    public void setLoading(boolean isLoading) {
      if (isLoading) {
        showLoading();
      } else {
        hideLoading();
      }
    }
  };

  @Override
  public final void refresh() {
    super.refresh();

    //检查银行卡
    if (TextUtils.isEmpty(MemberSession.getMember().bankcard_num)) {
      Dialoger dialoger = Dialoger.create(this)
          .setMessage("使用提现功能需添加一张支持提现的银行卡");
      dialoger.setNegativeButton("取消", new Dialoger.OnNegativeClickListener() {
        @Override
        public void onClick(Dialog dialog) {
          dialog.dismiss();
          finish();
        }
      });
      dialoger.setPositiveButton("添加银行卡", new Dialoger.OnPositiveClickListener() {

        @Override
        public void onClick(Dialog dialog) {
          dialog.dismiss();
          // Passes this screen's intent to AddBankActivity. Both buttons finish this screen, so it
          // does not stay open under the add-card screen.
          startActivity(AddBankActivity.createIntentWithTag(
              WithdrawActivity.this, getIntent()
          ));
          finish();
        }
      });
      // The dialog cannot be cancelled, so one of its two buttons must be pressed.
      dialoger.setCancelable(false);
      dialoger.showDialog();
    } else {
      payPresenter.onCancelled();
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with register() in initData.
    payPresenter.unregister();
  }

}
