/*
 * Runs the loan request as an ordered list of StepFragment classes, where a step's position in
 * stepClasses is the index stored in loanModel. showFragment swaps in the fragment for an index,
 * passes loan_type to it and pushes it on the back stack; onStepFinished finds the finished
 * fragment's position and shows the next one. The GoneStepFragment position is never shown as a
 * fragment: it asks for a permission and launches LivenessActivity, and onActivityResult's
 * callback saves the real-person data and advances as if that step had finished. onBackPressed
 * steps the stored index back along with the back stack.
 */
package com.renvalor.conch.loan.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.config.AppConfig;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.file.FileStore;
import com.renvalor.conch.goodsloan.helper.GoodsLoanHelper;
import com.renvalor.conch.goodsloan.storage.GoodsLoanStore;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.storage.LoanModel;
import com.renvalor.conch.loan.storage.LoanStorage;
import com.renvalor.conch.permission.PermissionCallback;
import com.renvalor.conch.permission.PermissionRequest;
import com.renvalor.conch.permission.PermissionUtils;
import com.renvalor.conch.util.LogUtil;
import com.renvalor.conch.util.PreferenceUtils;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.util.UriUtils;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.File;
import java.util.ArrayList;

public class LoanRequestActivity extends TitleActivity implements LoanFlowHost {

    private View contentView;
    private LoanRequestPresenter presenter = null;
    /**
     * Null until the first showFragment, so the first step appears without slide animations.
     */
    private StepFragment currentFragment;//当先那显示的fragment
    /**
     * Filled by initSteps, which must run before any step is shown: with an empty list
     * showFragment returns at its range check.
     */
    ArrayList<Class> stepClasses = new ArrayList<>();
    /**
     * Read from the intent in onCreate; 0 closes the activity, 3 takes the goods order branch, and
     * every step fragment gets it as loan_type.
     */
    int loanType = 1;//借款类型
    /**
     * Rewritten by showFragment just before LivenessActivity starts; onActivityResult saves it
     * alongside the callback's paths.
     */
    String photoPath = "/sdcard/test";
    UploadCallback uploadCallback = null;
    OrderHelper orderHelper = null;
    LoanModel loanModel = null;
    private GoodsLoanHelper goodsLoanHelper = null;


    public LoanRequestActivity() {
        super("LoanOrder", false, false, false);
        presenter = new LoanRequestPresenter(this);
        loanModel = new LoanModel(this);
        goodsLoanHelper = new GoodsLoanHelper();

    }

    /**
     * 按顺序登记借款流程的各个步骤
     */
    void initSteps() {
        stepClasses.clear();
        stepClasses.add(LoadingGoodsFragment.class);
        stepClasses.add(LoadingDefaultFragment.class);
        stepClasses.add(LoanConfirmFragment.class);
        stepClasses.add(RealNameFragment.class);
        stepClasses.add(ContactsFragment.class);
        stepClasses.add(GoneStepFragment.class);
        stepClasses.add(PictureFragment.class);
        stepClasses.add(VideoFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_request);
        setBackVisible(false);

        Intent intent = getIntent();
        // A missing extra yields 0, which shows a toast and finishes before the presenter is
        // attached.
        loanType = intent.getIntExtra("loan_type", 0);
        if (loanType == 0) {
            ToastUtils.show("请选择贷款类型");
            finish();
            return;
        }
        contentView = findViewById(R.id.loan_content);
        presenter.attach();
        setTitleMode(0);


        if (loanType == 3) {
            setTitle("支付");
            LogUtil.debug("orderId:"+intent);
            int orderId = 0;
            // A data URI supplies goodsOrderId, with -1 as its fallback; otherwise the id comes
            // from a string extra, and parseInt throws NumberFormatException if that extra is
            // absent or not a number.
            Uri uri = intent.getData();
            if(uri != null){
                orderId = UriUtils.getInt(uri, "goodsOrderId", -1);
            }else{
                orderId = Integer.parseInt(intent.getStringExtra("goodsOrderId"));
            }

            goodsLoanHelper.loadGoodsOrder(orderId);
        } else {
            setTitle("靠谱钱包");

            int month = 0;
            int money = 0;
            presenter.activity.loanModel.loadLoanInfo(loanType, AccountManager.getUserId(), 0, month, money);
        }

        AppConfig config = new AppConfig();
        config.refresh();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }



    @Override
    protected void onDestroy() {
        // Leaving the activity clears the loan store, the stored goods order id and the goods loan
        // store.
        super.onDestroy();
        presenter.detach();
        LoanStorage.getInstance().deleteAll();
        PreferenceUtils.remove("loan_goods_order_id");
        GoodsLoanStore.getInstance().deleteAll();
    }
    /**
     * 显示fragment
     * @param nextStep step
     * @param hasPermission
     */
    final void showFragment(int nextStep, boolean hasPermission) {
        LogUtil.debug("=============showFragment==step=" + nextStep);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An out-of-range index returns before anything is added, so the begun transaction is
        // never committed; onStepFinished relies on this when the finished class is not in the
        // list.
        if (nextStep < 0 || nextStep >= stepClasses.size()) {
            return;
        }
        Class clz = stepClasses.get(nextStep);
        LogUtil.debug("=============showFragment==step=    name=" + clz.getName());
        if(clz.getCanonicalName().equals(GoneStepFragment.class.getCanonicalName())){
            // Camera is the default request, but a missing storage permission overrides it, so
            // when both are missing storage is asked for first; only one permission is asked for
            // per call.
            if(!hasPermission) {//检查权限
                String message = "星河需要使用相机";
                String permission = Manifest.permission.CAMERA;
                if (!PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                    message = "星河需要使用相机";
                    permission = Manifest.permission.CAMERA;
                }
                if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    message = "星河需要保存数据到SD卡";
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
                PermissionRequest request = PermissionRequest.with(context).setButtonText("允许").setMessage(message).setPermission(permission);
                request.setAnchor(contentView).setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {

                    }
                });
                // Capture starts only when request() returns true; otherwise the step just returns
                // and nothing advances.
                if (request.request()) {

                    // The photo path is built from the storage directory and the user id, and any
                    // file already there is deleted before LivenessActivity is given it as its
                    // result path.
                    photoPath = FileStore.getInstance().getStorageDir().getAbsolutePath() + "/p67"
                            + AccountManager.getUserId() + "1307_person.jpg";
                    File file = new File(photoPath);
                    if (file.exists()) {
                        file.delete();
                    }

                    Intent intent = new Intent();
                    intent.setClass(LoanRequestActivity.this, LivenessActivity.class);
                    intent.putExtra("com.sensetime.liveness.motionSequence","BLINK NOD MOUTH YAW");
                    intent.putExtra("com.sensetime.liveness.resultPath",file.getAbsolutePath());
                    startActivityForResult(intent,10);
                }
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("loan_type", loanType);

        if (currentFragment != null) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        }
        // Fragment.instantiate builds the step by class name with the bundle as arguments, so
        // every step class needs a public no-argument constructor.
        currentFragment = (StepFragment) Fragment.instantiate(this, clz.getName(), bundle);
        fragmentTransaction.replace(R.id.fragment_content, currentFragment);
        // Each step joins the back stack, which is what onBackPressed counts to decide between
        // stepping back and leaving.
        fragmentTransaction.addToBackStack("next");
        loanModel.updateStep(nextStep);

        fragmentTransaction.commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                //活体识别
                if (resultCode != RESULT_OK) {
                    // A cancelled or failed capture only shows a toast and does not advance the
                    // flow.
                    ToastUtils.show("认证失败,请检查是否授予相机权限");
                    break;
                }
                showLoading();
                //上传状态
                com.alibaba.sdk.android.oss.e uploader = new com.alibaba.sdk.android.oss.e();
                uploader.a();
                uploader.a("rwhstorage-private");
                uploader.a(new com.alibaba.sdk.android.oss.f() {
                    @Override
                    public void a(String objectName, String localPath) {
                        //上传完毕
                        loanModel = new LoanModel(LoanRequestActivity.this);
                        loanModel.saveRealPerson(objectName, photoPath, localPath);
                        loanModel.updateLoanRealPerson();
                        // A fresh GoneStepFragment serves only for its class: onStepFinished finds
                        // it at index 5 and shows index 6, PictureFragment.
                        StepFragment fragment = new GoneStepFragment();
                        onStepFinished(fragment);
                        hideLoading();

                    }

                    @Override
                    public void a(final String message) {
                        // The message toast is posted to the UI thread, while hideLoading is
                        // called on whichever thread runs the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(message);
                            }
                        });
                        hideLoading();
                    }

                });
                uploader.b(photoPath);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    @Override
    public final void onStepFinished(StepFragment fragment) {
        int nextStep;
        Class clz = fragment.getClass();

        LogUtil.debug("======onStepFinished==> clz=" + clz.getCanonicalName() + "  i=" + 0);
        int i=0;
        for (; i < stepClasses.size(); i++) {
            if (clz == stepClasses.get(i)) {
                LogUtil.debug("=============onStepFinished break==i=" + i);
                break;
            }
        }
        // LoanConfirmFragment at 2 leads to 3, RealNameFragment; VideoFragment at 7 gives 8, equal
        // to the size, so the activity finishes. An unlisted class leaves i at 8 and nextStep at
        // 9, which showFragment ignores.
        nextStep=i+1;

        if (nextStep == stepClasses.size()) {
            LogUtil.debug("======onStepFinished==> finish");
            finish();
        } else {
            LogUtil.debug("======onStepFinished==>showFragment nextStep=" + nextStep);
            showFragment(nextStep,false);
        }
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result = false;

        // The toolbar home button behaves exactly like the back key; VdsAgent is told the result
        // either way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void onBackPressed() {
        // With one back stack entry or none, the model's data and the goods order id are removed
        // and the activity closes. Otherwise the stored index drops by one, clamped at 0, before
        // the fragment is popped: step 3 becomes 2, and reaching 0 also removes the goods order
        // id.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            loanModel.deleteAll();
            PreferenceUtils.remove("loan_goods_order_id");

            finish();
        } else {
            int nextStep = loanModel.getStep() -1;
            if (nextStep < 0) {
                nextStep = 0;
            }
            if (nextStep == 0) {
                PreferenceUtils.remove("loan_goods_order_id");
            }
            loanModel.updateStep(nextStep);
            super.onBackPressed();

        }
    }

    /**
     * Sets loan_type to 1, so onCreate takes the ordinary loan branch instead of rejecting the
     * intent.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoanRequestActivity.class);
        intent.putExtra("loan_type", 1);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
