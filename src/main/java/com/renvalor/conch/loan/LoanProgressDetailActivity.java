/*
 * Shows the audit progress of one loan order whose ID arrives in the intent, with a panel per
 * status, pull-to-refresh, a cancel action and an optional appointment-time dialog. initData wires
 * the layout, the refresh gesture and one inflate listener shared by all stubs, then calls
 * loadAuditProgress. Each response replaces the shared loanProgress and goes to handleResult,
 * which reformats fields, hides every panel, shows the one chosen by status and order_type,
 * rebinds and rebuilds the menu. The menu, click handlers and the loanImage binding adapter all
 * read the current loanProgress, so they reflect whatever the last response held.
 */
package com.renvalor.conch.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ViewStubProxy;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.renvalor.conch.loan.model.CancelLoanOutput;
import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.conch.loan.widget.TimeDialog;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.route.Router;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.util.NumberUtils;
import com.renvalor.frame.util.TimeUtils;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivityLoanProgressDetailBinding;

/**
 * Keeps one lazily inflated view per status layout; each view field stays null until showStub
 * first inflates its stub, and later reloads reuse it.
 */
@Clear(AuthInterceptor.class)
public class LoanProgressDetailActivity extends TitleActivity {

    protected SwipeRefreshLayout swipeRefresh;
    private View initView;// 初始状态
    private View taskdoingView;// 任务进行中状态
    private View taskOkView;// 任务已完成状态
    private View failedView;// 申请失败状态
    /**
     * Shown for status 28, and for status 27 when is_bank_card is true.
     */
    private View mujiView;
    private View videoView;
    private View videoShenhezhongView;// 审核中状态
    private View videoRetryView;
    /**
     * Shared by statuses 23, 29, 31 and 32.
     */
    private View tixianView;
    private View bangkaView;
    private View yiquxiaoView;// 申请已取消
    private View initGoodsView;// 商品初始状态
    private View failedGoodsView;// 商品申请失败
    private View taskOkGoodsView;
    /**
     * Starts as an empty output so the inflate listener and the menu have an object before the
     * first response; each successful load replaces it.
     */
    LoadProgressOutput loanProgress = new LoadProgressOutput();
    /**
     * Used both when the intent has no order ID and when a response has an unmapped status;
     * hidePanels hides it again on the next result.
     */
    private View emptyView;

    private ActivityLoanProgressDetailBinding binding;

    /**
     * Both initData and loadAuditProgress read the ID back under "order_id"; a missing or empty ID
     * leaves the page in its empty state and sends no request.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, LoanProgressDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The layout is inflated and set as content before binding, so the binding and the later
        // findViewById call work on the same view hierarchy.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_loan_progress_detail, null, false);
        setContentView(view);
        binding = ActivityLoanProgressDetailBinding.bind(view);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefresh.setColorSchemeResources(R.color.base_swiperefresh_color1, R.color.base_swiperefresh_color2, R.color.base_swiperefresh_color3, R.color.base_swiperefresh_color4);
        // A pull shows the spinner and reissues the request; handleResult or hideLoading stops the
        // spinner again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showRefreshing();
                loadAuditProgress();
            }
        });

        // Stubs inflate later than the first setInfo call, so whichever stub inflates receives the
        // current loanProgress here and refresh is enabled again.
        ViewStub.OnInflateListener onInflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                binding.setInfo(loanProgress);
                // notifyChange makes bound expressions re-read the object, which matters when
                // setInfo is given the same instance.
                loanProgress.notifyChange();
                swipeRefresh.setEnabled(true);

            }
        };
        // All fifteen stubs that showStub or showEmptyState can inflate register this same
        // listener.
        binding.stubInit.setOnInflateListener(onInflateListener);
        binding.stubEmpty.setOnInflateListener(onInflateListener);
        binding.stubFailedGoods.setOnInflateListener(onInflateListener);
        binding.stubTaskdoing.setOnInflateListener(onInflateListener);
        binding.stubTaskok.setOnInflateListener(onInflateListener);
        binding.stubTaskokGoods.setOnInflateListener(onInflateListener);
        binding.stubInitGoods.setOnInflateListener(onInflateListener);
        binding.stubBangka.setOnInflateListener(onInflateListener);
        binding.stubFailed.setOnInflateListener(onInflateListener);
        binding.stubMuji.setOnInflateListener(onInflateListener);
        binding.stubTixian.setOnInflateListener(onInflateListener);
        binding.stubVideo.setOnInflateListener(onInflateListener);
        binding.stubVideoRetry.setOnInflateListener(onInflateListener);
        binding.stubVideoShenhezhong.setOnInflateListener(onInflateListener);
        binding.stubYiquxiao.setOnInflateListener(onInflateListener);

        // With no ID the page goes straight to the empty state and refresh is disabled;
        // loadAuditProgress repeats the same check and returns without a request.
        String orderId = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(orderId)) {
            showEmptyState();
            swipeRefresh.setEnabled(false);
        } else {
            swipeRefresh.setEnabled(true);
        }
        // State 0 is set before the request; the callbacks later switch to 1 on success or 3 on
        // error.
        switchState(0);
        loadAuditProgress();
    }

    /**
     * The order ID is re-read from the intent on every call, so initData, pull-to-refresh and
     * onActivityResult can all trigger a reload the same way.
     */
    protected final void loadAuditProgress() {
        ApiRequest request = new ApiRequest();
        String orderId = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        request.addStringParam("order_id", orderId);
        request.setPath("/loanProcess/auditProgress");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoadProgressOutput>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                switchState(3);
            }

            @Override
            public void onResponse(LoadProgressOutput response) {
                // The response is stored before handleResult so the shared field is current even
                // if handleResult changes what it displays.
                loanProgress = response;
                switchState(1);
                handleResult(loanProgress);
                loanProgress.notifyChange();
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        if (loanProgress != null && loanProgress.is_allow_cancel) {
            menu.add(0, 1, 1, "取消借款");
        }
        int size = menu.size();
        // Every item is forced into the action bar instead of the overflow menu.
        for (int i = 0; i < size; i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so it leads to the same screen as the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            switch (item.getItemId()) {

                case 1:
                    // Item 1 is the cancel item added in onPrepareOptionsMenu; the request is sent
                    // only after the positive button in this confirmation dialog.
                    Dialoger dialoger = Dialoger.create(this).setTitle("提示");
                    dialoger.setMessage("去意已决？");
                    dialoger.setNegativeButton("取消", new Dialoger.OnNegativeClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    dialoger.setPositiveButton("不借了", new Dialoger.OnPositiveClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            // The status is checked again even though the menu showed the item:
                            // status 26 proceeds, while 27 or higher only shows a toast.
                            if (loanProgress == null || loanProgress.status >= 27) {
                                showToast("当前状态不允许取消");
                                return;
                            }
                            ApiRequest request = new ApiRequest();
                            // The cancel request uses the ID from the loaded response, not the
                            // intent extra.
                            request.addStringParam("order_id", loanProgress.id);
                            request.setPath("/loanProcess/cancel");
                            showLoading();
                            ApiClient.getInstance().enqueueLogged(request, new JsonCallback<CancelLoanOutput>() {

                                @Override
                                public void onError(ApiException e) {
                                    super.onError(e);
                                    hideLoading();
                                }

                                @Override
                                public void onResponse(CancelLoanOutput response) {
                                    hideLoading();
                                    finish();
                                }
                            });
                        }
                    });
                    dialoger.showDialog();
                    break;

                default:
                    return super.onOptionsItemSelected(item);
            }
        }

        return true;
    }

    /**
     * Fields are overwritten in place with their display forms, so the panels, the menu and the
     * click handlers all read the formatted values from then on.
     */
    public final void handleResult(Object result) {
        if (result instanceof LoadProgressOutput) {
            hideRefreshing();
            loanProgress = (LoadProgressOutput) result;

            String req_money = loanProgress.req_money;
            // The amount is replaced by the NumberUtils form before binding, so every layout shows
            // that form.
            loanProgress.req_money = NumberUtils.trimTrailingZeros(req_money);

            loanProgress.request_time = TimeUtils.formatRelativeTime(loanProgress.request_time);
            loanProgress.task_done_time = TimeUtils.formatRelativeTime(loanProgress.task_done_time);
            loanProgress.audit_done_time = TimeUtils.formatRelativeTime(loanProgress.audit_done_time);
            loanProgress.update_time = TimeUtils.formatRelativeTime(loanProgress.update_time);

            // Panels from an earlier status are hidden first, so after a reload with a new status
            // only one panel is visible.
            hidePanels();
            // Status picks the panel, and for statuses 11, 21 and 41 an order_type of 3 selects
            // the goods variant.
            switch (loanProgress.status) {
                case 11:
                    if (loanProgress.order_type == 3) {
                        initGoodsView = showStub(initGoodsView, binding.stubInitGoods);
                    } else {
                        initView = showStub(initView, binding.stubInit);
                    }
                    break;
                // With any order_type other than 1 this case falls through into case 21: status 12
                // with order_type 3 shows the goods task-done panel, and with order_type 2 it
                // shows the plain task-done panel.
                case 12: // 任务进行中
                    if (loanProgress.order_type == 1) {
                        taskdoingView = showStub(taskdoingView, binding.stubTaskdoing);
                        break;
                    }
                case 21:
                    if (loanProgress.order_type == 3) {
                        taskOkGoodsView = showStub(taskOkGoodsView, binding.stubTaskokGoods);
                    } else {
                        taskOkView = showStub(taskOkView, binding.stubTaskok);
                    }
                    break;
                case 22:
                    videoView = showStub(videoView, binding.stubVideo);
                    break;
                case 25:
                    videoRetryView = showStub(videoRetryView, binding.stubVideoRetry);
                    break;
                case 26: // 审核中
                    videoShenhezhongView = showStub(videoShenhezhongView, binding.stubVideoShenhezhong);
                    break;
                // Status 27 with a bank card shows the same panel as 28; without one it shows the
                // card-binding panel.
                case 27:
                    if (loanProgress.is_bank_card) {
                        mujiView = showStub(mujiView, binding.stubMuji);
                    } else {
                        bangkaView = showStub(bangkaView, binding.stubBangka);
                    }
                    break;
                case 28:
                    mujiView = showStub(mujiView, binding.stubMuji);
                    break;
                case 29:
                    tixianView = showStub(tixianView, binding.stubTixian);
                    break;
                case 31:
                case 32:
                case 23:
                    tixianView = showStub(tixianView, binding.stubTixian);
                    break;
                case 41:
                    if (loanProgress.order_type == 3) {
                        failedGoodsView = showStub(failedGoodsView, binding.stubFailedGoods);
                    } else {
                        failedView = showStub(failedView, binding.stubFailed);
                    }
                    break;
                case 43:
                    yiquxiaoView = showStub(yiquxiaoView, binding.stubYiquxiao);
                    break;
                // Any other status gets the empty panel; showEmptyState disables refresh, but the
                // end of this method enables it again.
                default:
                    showEmptyState();
                    break;
            }

            // The dialog opens on every response that carries is_appointment 1; a successful reply
            // only clears the local flag, and the next reload takes the server's value.
            if (loanProgress.is_appointment == 1) {// 有预约提醒
                try {
                    TimeDialog timeDialog = new TimeDialog();
                    timeDialog.setData(loanProgress);
                    // The any-time choice sends "0" as the time and the OK choice sends the picked
                    // time, both to the same path.
                    timeDialog.setAnyTimeListener(new TimeDialog.TimeSelectListener() {
                        @Override public void onTimeSelected(String time) {
                            ApiRequest request = new ApiRequest();
                            // Both parameters carry the same loaded order ID.
                            request.addStringParam("order_id", loanProgress.id);
                            request.addStringParam("id", loanProgress.id);
                            request.addStringParam("time", "0");
                            request.setPath("/loanProcess/appointmentTime");
                            showLoading();
                            ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Object>() {

                                @Override
                                public void onError(ApiException e) {
                                    super.onError(e);
                                    hideLoading();
                                }

                                @Override
                                public void onResponse(Object response) {
                                    loanProgress.is_appointment = 0;
                                    hideLoading();
                                }
                            });
                        }
                    });
                    timeDialog.setOkListener(new TimeDialog.TimeSelectListener() {
                        @Override public void onTimeSelected(String time) {
                            ApiRequest request = new ApiRequest();
                            request.addStringParam("order_id", loanProgress.id);
                            request.addStringParam("id", loanProgress.id);
                            request.addStringParam("time", time);
                            request.setPath("/loanProcess/appointmentTime");
                            showLoading();
                            ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Object>() {

                                @Override
                                public void onError(ApiException e) {
                                    super.onError(e);
                                    hideLoading();
                                }

                                @Override
                                public void onResponse(Object response) {
                                    loanProgress.is_appointment = 0;

                                    hideLoading();
                                }
                            });
                        }
                    });
                    // Any exception from building or showing the dialog is printed and the method
                    // goes on, so the page is still bound below.
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    timeDialog.show(fragmentManager, "ddd");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            swipeRefresh.setEnabled(true);

            // Rebinding after the panels are shown lets layouts that were inflated earlier pick up
            // the reformatted fields.
            binding.setInfo(loanProgress);
            loanProgress.notifyChange();
            invalidateOptionsMenu();
        } else if (result instanceof CancelLoanOutput) {
            showToast("该笔借款已经取消");
            finish();
        }
    }

    /**
     * The empty layout is inflated once and reused; it also stops the spinner and blocks the pull
     * gesture.
     */
    private void showEmptyState() {
        if (emptyView == null) {
            emptyView = binding.stubEmpty.getViewStub().inflate();
        }

        emptyView.setVisibility(View.VISIBLE);

        hideRefreshing();
        swipeRefresh.setEnabled(false);
    }

    /**
     * The view is inflated only when none is passed and the stub still holds its ViewStub, and is
     * returned for the caller to keep. Every
     * state layout gets the member head image in R.id.user_head. Any failure there is logged, and
     * the view stays visible.
     */
    private static View showStub(View view, ViewStubProxy stub) {
        // A view that is already held is reused without inflating again.
        if (view == null && stub != null) {
            ViewStub viewStub = stub.getViewStub();
            if (viewStub != null) {
                view = viewStub.inflate();
            }
        }
        try {
            view.setVisibility(View.VISIBLE);
            // The head image comes from the current member session on each call, so it is reloaded
            // whenever a panel is shown again.
            GlideUtils.loadTransformedImage((ImageView) view.findViewById(R.id.user_head), MemberSession.getMember().head_img, R.drawable.head_default);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Hides the panels shown for an earlier status, so only the current one stays after a reload.
     */
    private void hidePanels() {
        // emptyView is included so a valid reload clears an earlier empty state.
        for (View panel : new View[] {initView, taskdoingView, taskOkView, failedView, mujiView, videoView,
                videoShenhezhongView, videoRetryView, tixianView, bangkaView, yiquxiaoView, initGoodsView,
                failedGoodsView, taskOkGoodsView, emptyView}) {
            if (panel != null) {
                panel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    /**
     * Click targets live inside the inflated panels; the reapply, video and card branches close
     * this page after routing away.
     */
    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.loan_repayment_tv) {
            startActivity(BrowserActivity.newIntent(this, AppConfig.getInstance().getWebBaseUrl() + "/loan/platform"));
        } else if (id == R.id.chongxinshenqin) {
            // Reapplying opens the response's goods_url for order_type 3 and the quota application
            // screen for any other type.
            if (loanProgress.order_type == 3) {
                Router.openUrl(LoanProgressDetailActivity.this, loanProgress.goods_url);
            } else {
                LoanProgressDetailActivity.this.startActivity(QuotaApplyActivity.createIntent(LoanProgressDetailActivity.this));
            }
            finish();
        } else if (id == R.id.record_video) {
            // The next-step and card-binding targets are URLs taken from the response and handed
            // to Router as they are.
            Router.openUrl(LoanProgressDetailActivity.this, loanProgress.but_step_next);
            finish();
        } else if (id == R.id.bangka) {
            Router.openUrl(LoanProgressDetailActivity.this, loanProgress.bank_card_next);
            finish();
        } else if (id == R.id.protocal1) {
            startActivity(BrowserActivity.newIntent(this, AppConfig.getInstance().getWebBaseUrl() + "/loan/staticcontract"));
        } else if (id == R.id.protocal2) {
            startActivity(BrowserActivity.newIntent(this, AppConfig.getInstance().getWebBaseUrl() + "/loan/serviceCharge"));

        } else if (id == R.id.zhuanqian) {
            Router.openUrl(this, "renvalor://com.renvalor.conch/task/list");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        loadAuditProgress();
    }

    public final void showRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    private void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Request callbacks that call hideLoading also stop the swipe spinner, so one call clears both
     * indicators.
     */
    @Override
    public final void hideLoading() {
        super.hideLoading();
        hideRefreshing();
    }

    /**
     * For example, money "500" puts 500 into the fixed sentence, while null or empty gives the
     * plain text without an amount.
     */
    public static String buildLoanHint(String money) {
        return TextUtils.isEmpty(money) ? "正在募集中..." : "正在募集" + money + "元，请稍候";
    }

    /**
     * Turns null into an empty string and returns any other value unchanged.
     */
    public static String orEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Layouts using the loanImage attribute get a seal by status: 26, 25, 27–29, 31–32 (split by
     * order_type) and 43; for example status 31 with order_type 3 shows loan_buy_success, and
     * status 11 stays transparent.
     */
    @BindingAdapter("loanImage")
    public static void setLoanImage(ImageView image, LoadProgressOutput loanProgress) {
        final int status = loanProgress.status;
        final int orderType = loanProgress.order_type;
        int imageId = android.R.color.transparent;
        if (status == 26) {
            imageId = R.mipmap.examine_seal_ing;
        } else if (status == 25) {
            imageId = R.mipmap.examine_seal_failed;
        } else if (status == 28 || status == 27 || status == 29) {
            imageId = R.mipmap.examine_seal_success;
        } else if (status == 32 || status == 31) {
            if (orderType == 3) {
                imageId = R.mipmap.loan_buy_success;
            } else {
                imageId = R.mipmap.examine_final_success;
            }
        } else if (status == 43) {
            imageId = R.mipmap.loan_cancel;
        }
        image.setImageResource(imageId);
    }

    /**
     * Back always opens LoanProcessActivity with CLEAR_TOP instead of returning to the previous
     * screen, then finishes; the slide animation is set after finish so it applies to this exit.
     */
    @Override
    public void onBackPressed() {
        Intent intent = LoanProcessActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(com.renvalor.frame.R.anim.slide_left_in, com.renvalor.frame.R.anim.slide_right_out);
    }
}
