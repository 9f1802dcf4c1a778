/*
 * Runs one timed photo-selection task: it shows the task's question and answer grid, counts down
 * from expiresIn seconds, and lets the user submit the selected answers or give the task up. User
 * actions go to the TaskActionHandler through submitTask and cancelTask; the activity is also
 * handed to DetailPresenter as the TaskDetailListener whose callbacks show the outcome dialogs and
 * end in finishTask. A Handler reposts timerTask every second, and each tick recomputes elapsed
 * time from startTime instead of counting ticks, so late posts do not drift the countdown. The
 * stopped flag holds back the timeout dialog while the activity is not visible.
 */
package com.renvalor.conch.task.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.task.R;
import com.renvalor.conch.task.TaskActionHandler;
import com.renvalor.conch.task.storage.TaskCancel;
import com.renvalor.conch.task.storage.TaskDetail;
import com.renvalor.conch.task.storage.TaskQuestion;
import com.renvalor.conch.task.storage.TaskSubmit;
import com.renvalor.conch.widget.dialog.ConfirmDialog;
import com.renvalor.conch.widget.dialog.ConfirmListener;
import com.renvalor.conch.widget.dialog.DialogCancelListener;
import com.renvalor.conch.widget.dialog.Dialoger;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends TitleActivity implements View.OnClickListener, TaskDetailListener {

    TextView timeText;
    TextView descText;
    GridView itemGrid;
    Button optionButton;

    /**
     * Read from the launching intent in onCreate; onActivityResult swaps in a new answer list.
     */
    TaskDetail detail;
    /**
     * True from onStop until the next onResume that has not expired, and after onDestroy; while
     * true, an expiring countdown cancels the timer without showing the dialog.
     */
    private boolean stopped;
    /**
     * expiresIn minus whole elapsed seconds; a negative value means the task has timed out and is
     * rechecked in onResume.
     */
    private int remainingSeconds;
    AnswerAdapter adapter;

    TaskActionHandler repository;
    private DetailPresenter presenter = null;
    private Handler handler = new Handler();

    /**
     * onCreate reads this extra and dereferences it at once, so the activity expects to be started
     * with an intent built here.
     */
    public static Intent createIntent(Context context, TaskDetail taskDetail) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("extrataskdetail", taskDetail);
        return intent;
    }

    public DetailActivity() {
        super("task_detail", true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_task_detail);
        setTitleFlag(false);

        this.repository = new TaskActionHandler();
        this.presenter = new DetailPresenter(this.repository, this);
        this.presenter.start();
        this.itemGrid = (GridView) findViewById(R.id.task_item_gv);
        this.timeText = (TextView) findViewById(R.id.task_time_tv);
        this.descText = (TextView) findViewById(R.id.task_desc_tv);
        this.optionButton = (Button) findViewById(R.id.task_option_tv);
        this.optionButton.setOnClickListener(this);

        this.detail = (TaskDetail) getIntent().getParcelableExtra("extrataskdetail");
        // The question is inserted into HTML and drawn in red inside the prompt.
        String query = "请选择所有 <font color=\"#f73e3e\">" + this.detail.task.question + "</font> 的照片";
        this.descText.setText(Html.fromHtml(query));
        this.adapter = new AnswerAdapter(this, this, this.detail.task.answers);
        this.itemGrid.setAdapter(this.adapter);
        // Baseline for every tick: elapsed seconds are always measured from this moment.
        this.startTime = System.currentTimeMillis();
        // Shows the full expiresIn immediately; an already negative expiresIn takes the timeout
        // path instead.
        updateCountdown(0);
        this.handler.postDelayed(this.timerTask, 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the grid so it reflects the current isSelect values of the adapter's list.
        this.adapter.notifyDataSetChanged();
        // If time ran out while stopped, the dialog updateCountdown skipped is shown now;
        // otherwise the activity counts as visible again.
        if (stopped && remainingSeconds < 0) {
            showTimeoutDialog();
        } else {
            this.stopped = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
    }

    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Submitting needs at least one selected answer; the scan stops at the first one found.
        boolean hasSelect = false;
        for (TaskQuestion.Answers answers : this.adapter.answers) {
            if (answers.isSelect) {
                hasSelect = true;
                break;
            }
        }
        if (!hasSelect) {
            ToastUtils.show("你还没有选择任务");
        } else {
            String desc = "确定已选择所有<font color=\"#f73e3e\">" + this.detail.task.question + "</font>的照片";
            Dialoger dialoger = Dialoger.create(this);
            // fromHtml followed by toString drops the font tag, so the title is plain text
            // containing the question.
            dialoger.setTitle(Html.fromHtml(desc).toString());
            dialoger.setMessage("若选择错误，靠谱°可能会降低");
            dialoger.setPositiveButton("确定", new ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    setLoading(true);
                    // The timer stops before the request so a timeout dialog cannot fire while the
                    // submission is pending.
                    cancelTimer();

                    // completeHashs gets every answer's hash in list order, selectHashs only the
                    // selected ones; answers A (selected), B, C (selected) give [A, B, C] and [A,
                    // C].
                    List<String> completeHashs = new ArrayList<>();
                    List<String> selectHashs = new ArrayList<>();

                    for (TaskQuestion.Answers answers : detail.task.answers) {
                        completeHashs.add(answers.hash);
                        if (answers.isSelect) {
                            selectHashs.add(answers.hash);
                        }
                    }
                    repository.submitTask(detail.memberTaskId, completeHashs, selectHashs);
                }
            });
            dialoger.setNegativeButton("重新选择", new DialogCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialoger.showDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so timerTask cannot touch views after destruction.
        cancelTimer();
        this.stopped = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 0 is the value onOptionsItemSelected matches for this item.
        MenuItem item = menu.add(Menu.NONE, 0, Menu.NONE, "放弃任务");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        VdsAgent.onOptionsItemSelected(this, item);
        // Both the give-up item and the Up button open the give-up confirmation rather than
        // leaving directly; other items go to the superclass, and each result is also reported to
        // VdsAgent.
        switch (item.getItemId()) {
            case 0:
                showGiveUpDialog();
                VdsAgent.handleClickResult(new Boolean(result));
                return result;
            case android.R.id.home:
                showGiveUpDialog();
                VdsAgent.handleClickResult(new Boolean(result));
                return result;
            default:
                result = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(result));
                return result;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under request code 100 carries an answer list under "extrataskanswers", the key
        // PreviewImageActivity returns; detail and adapter both point at the new list so a later
        // submit reads the edited selections.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<TaskQuestion.Answers> newAnswser = data.getParcelableArrayListExtra("extrataskanswers");
            this.detail.task.answers = newAnswser;
            this.adapter.answers = newAnswser;
            this.adapter.notifyDataSetChanged();
        }
    }

    private void showGiveUpDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageText("是否放弃当前任务");
        dialog.setNegativeButton("否", null);
        dialog.setDialogCancelable(false);
        dialog.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Instrumented
            public final void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                // Loading is shown and the timer stopped before cancelTask, so no timeout dialog
                // competes with the cancellation result.
                setLoading(true);
                cancelTimer();
                repository.cancelTask(detail.memberTaskId);
            }
        });
        dialog.showDialog();
    }


    /**
     * Each run converts elapsed milliseconds to whole seconds, truncating (2999 ms gives 2), and
     * updateCountdown decides whether to post the next run.
     */
    private Runnable timerTask = new Runnable() {
        public final void run() {
            int sub = (int) ((System.currentTimeMillis() - startTime) / 1000L);
            updateCountdown(sub);
        }
    };
    long startTime;

    private void updateCountdown(int sub) {
        // With expiresIn 60, 61 seconds elapsed gives -1 and ends the countdown; at exactly 0 the
        // text shows 0 and one more tick is posted.
        this.remainingSeconds = this.detail.expiresIn - sub;
        if (this.remainingSeconds < 0) {
            cancelTimer();
            if (!this.stopped)
                showTimeoutDialog();
        } else {
            timeText.setText(Html.fromHtml("<font color=\"#8E8E93\">剩余时间: </font> <font color=\"#F73E3E\">" + (this.detail.expiresIn - sub) + "</font>"));
            this.handler.postDelayed(this.timerTask, 1000L);
        }
    }

    /**
     * Can be called more than once; removeCallbacks with nothing pending has no effect.
     */
    final void cancelTimer() {
        if (timerTask != null)
            this.handler.removeCallbacks(this.timerTask);
    }

    /**
     * Not cancelable, so the only way out is the button, which finishes with RESULT_OK.
     */
    private void showTimeoutDialog() {
        Dialoger dialoger = Dialoger.create(this)
            .setTitle("哎呀，时间到了，任务失败")
            .setMessage("靠谱° -" + this.detail.punishTrustScores)
            .setNegativeButton("知道了", new DialogCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                    finishTask();
                }
            });
        dialoger.setCancelable(false);
        dialoger.showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the give-up confirmation instead of finishing, like the Up button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onSubmitDone() {
    }

    @Override
    public final void onTaskFailed(String score) {
        // Stops the countdown so a timeout dialog cannot appear over the failure dialog.
        cancelTimer();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setDialogCancelable(false);
        dialog.setTitleText("哎呀，任务失败了~");
        dialog.setMessageText("靠谱° -" + score);
        dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Instrumented
            public final void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                finishTask();
            }
        });
        dialog.showDialog();
    }

    @Override
    public final void onTaskSubmitted(TaskSubmit submit) {
        cancelTimer();
        CompleteTaskDialog dialog = new CompleteTaskDialog();
        dialog.setCallback(new CompleteCallback() {
            @Override
            public void onComplete() {
                finishTask();
            }
        });
        // Paid-out money is already_get_money and the balance is the rest; a total of 10.0 with
        // 3.0 already received gives a balance of 7.0.
        dialog.setMoney(submit.already_get_money);
        dialog.setBalance(submit.money - submit.already_get_money);
        FragmentManager fragmentManager = getSupportFragmentManager();
        String str = CompleteTaskDialog.class.getSimpleName();
        // CompleteTaskDialog is a DialogFragment, so it is shown through
        // VdsAgent.showDialogFragment with its simple class name as tag.
        if (dialog instanceof DialogFragment) {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, str);
        } else {
            dialog.show(fragmentManager, str);
        }
    }

    @Override
    public final void onTaskCancelled(TaskCancel cancel) {
        // A null result carries no penalty to show, so the task ends immediately; otherwise the
        // deducted trust score is shown before finishing.
        if (cancel == null)
            finishTask();
        else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleText("任务失败了");
            dialog.setDialogCancelable(false);
            dialog.setMessageText("靠谱° -" + cancel.trust_scores);
            dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Instrumented
                public final void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    finishTask();
                }
            });
            dialog.showDialog();
        }
    }

    @Override
    public final void setLoading(boolean isLoading) {
        if (isLoading)
            showLoading();
        else
            hideLoading();
    }

    /**
     * The caller gets RESULT_OK whether the task was submitted, failed, cancelled or timed out.
     */
    final void finishTask() {
        setResult(RESULT_OK);
        finish();
    }
}
