/*
 * Base fragment for the steps of a loan request. In onCreate it reads the loan type from its
 * arguments, keeps the host activity as flowHost when that activity implements LoanFlowHost, and
 * builds a LoanModel on the activity; subclasses read these protected fields after calling super.
 * It also offers ready-made confirmation dialogs. Some of these dialogs only dismiss themselves.
 * Others also leave the screen, either by relaunching the loan request activity or by opening the
 * pools fragment and finishing the current activity.
 */
package com.renvalor.conch.loan.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.core.BaseFragment;
import com.renvalor.conch.ext.SimpleActivity;
import com.renvalor.conch.loan.storage.LoanModel;
import com.renvalor.conch.widget.dialog.ConfirmDialog;

/**
 * Step流程页基类
 */
public class StepFragment extends BaseFragment {

    /**
     * Stays null when the host activity does not implement LoanFlowHost, so subclasses must check
     * it before use.
     */
    protected LoanFlowHost flowHost;
    /**
     * Starts at 0 and this class never assigns it, so a subclass reading it before setting it gets
     * 0.
     */
    protected long loanId = 0L;
    /**
     * Defaults to 1; onCreate replaces it with the "loan_type" argument, which also falls back to
     * 1 when the key is absent.
     */
    protected int loanType = 1;
    /**
     * Null until onCreate runs; each onCreate builds a new model bound to the current activity.
     */
    protected LoanModel loanModel = null;

    @Override
    public Context getContext() {
        // Returns the host activity cast to LoanRequestActivity instead of the usual fragment
        // context, so the cast requires that host type; before attachment getActivity() is null
        // and null is returned.
        return (LoanRequestActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Example: arguments holding loan_type 2 give loanType 2, while arguments without the
            // key, or no arguments at all, leave it at 1.
            loanType = bundle.getInt("loan_type", 1);
        }
        // instanceof is false for a null activity too, so an unattached fragment simply leaves
        // flowHost null.
        if (getActivity() instanceof LoanFlowHost) {
            flowHost = (LoanFlowHost) getActivity();
        }
        loanModel = new LoanModel(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 获取借款类型
     */
    public final int getLoanType() {
        return loanType;
    }

    /**
     * Suggests a large loan instead. The positive button relaunches LoanRequestActivity and closes
     * this screen, and the negative button only dismisses the dialog.
     */
    public final void showLargeLoanPrompt() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage("你的闪电借款还没有还,可以试试大额借款");
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton("试试大额", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                // The new LoanRequestActivity starts from the current activity before
                // closeActivity() ends this one, so the flow restarts in a fresh instance.
                Intent intent = LoanRequestActivity.createIntent(getActivity());
                getActivity().startActivity(intent);
                closeActivity();
            }
        });
        confirmDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 提示学信网认证
     */
    public final void showXuexinAuthPrompt() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("完成学信网认证就可以借款了");
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Bundle bundle = new Bundle();
                // The "is_back" flag is handed to the opened fragment, which decides what it
                // means.
                bundle.putBoolean("is_back", true);
                SimpleActivity.start(getActivity(), "com.renvalor.conch.task.pools.PoolsFragment", bundle);
                dialog.dismiss();
                // The dialog is dismissed before the activity finishes, so it is not left showing
                // on a closing window.
                getActivity().finish();
            }
        });
        confirmDialog.setNegativeButton("暂不认证", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 实名认证提示框
     */
    public final void showRealNameAuthPrompt() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("完成实名认证就可以借款了");
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_back", true);
                SimpleActivity.start(getActivity(), "com.renvalor.conch.task.pools.PoolsFragment", bundle);
                dialog.dismiss();
                getActivity().finish();
            }
        });
        confirmDialog.setNegativeButton("暂不认证", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 资质不达标提示
     */
    public final void showQualificationPrompt() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle("借款资质不达标");
        confirmDialog.setMessage("由于你近期借款有些多，为了你的生活质量，暂时不能在示例平台借款");
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 未开放学校提示
     */
    public final void showSchoolNotOpenPrompt() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle("抱歉");
        confirmDialog.setMessage("你所在学校尚未开通借款业务");
        confirmDialog.setCancelable(false);
        // The negative slot holds the only button here, and it just dismisses the dialog.
        confirmDialog.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 未开放毕业生提示
     */
    public final void showGraduateNotOpenPrompt() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle("抱歉");
        confirmDialog.setMessage("暂不向毕业生开放");
        confirmDialog.setCancelable(false);
        // As in showSchoolNotOpenPrompt, the one negative button only dismisses the dialog.
        confirmDialog.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

}
