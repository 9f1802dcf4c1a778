/*
 * Runs one timed image-selection task: it shows the task's question, a grid of answer images the
 * user toggles, and a countdown derived from expiresIn. The submit button checks that at least one
 * answer is selected and asks for confirmation. It then sends every answer hash plus the selected
 * hashes through TaskRepository, while giving up from the menu, home or back sends a cancel
 * instead. DetailPresenter calls the DetailView methods here with the outcome, and each resulting
 * dialog ends with finishWithResult. Tapping an image opens PreviewImageActivity, whose edited
 * answer list replaces the local one in onActivityResult.
 */
package com.renvalor.module.task.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.util.ScreenUtils;
import com.renvalor.frame.util.ToastUtils;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.task.R;
import com.renvalor.module.task.TaskRepository;
import com.renvalor.module.task.storage.TaskCancel;
import com.renvalor.module.task.storage.TaskDetail;
import com.renvalor.module.task.storage.TaskQuestion;
import com.renvalor.module.task.storage.TaskSubmit;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends TitleActivity implements View.OnClickListener, DetailPresenter.DetailView {

    GridView gridView;
    TextView timeView;
    TextView descView;
    Button optionButton;

    private TaskDetail taskDetail;
    /**
     * Seconds left as of the last tick. It goes negative once the task has expired, and refresh
     * reads it to decide whether to show the timeout dialog.
     */
    private int remainingSeconds;
    /**
     * Set in onStop and onDestroy and cleared in refresh. While it is true, an expiry stops the
     * timer without showing a dialog, so refresh can show it later.
     */
    private boolean paused;
    AnswerAdapter adapter;
    private TaskRepository taskController;
    private DetailPresenter detailPresenter = null;
    /**
     * 计时器
     */
    private Handler handler = new Handler();
    /**
     * Wall-clock start of the countdown, set in initData. Each tick measures elapsed time from it,
     * so late ticks do not make the countdown drift.
     */
    private long startTime = 0;
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {

            long delta = System.currentTimeMillis() - startTime;

            // Integer division floors the elapsed time, e.g. 2999 ms counts as 2 seconds.
            int seconds = (int) (delta / 1000); //秒数

            // updateCountdown posts this runnable again while time remains, so the tick chain
            // keeps going until stopTimer or expiry.
            updateCountdown(seconds);

        }
    };

    public static Intent newIntent(Context context, TaskDetail taskDetail) {
        Intent intent = new Intent(context, DetailActivity.class);
        // initData reads the task back under this same key.
        intent.putExtra("extrataskdetail", taskDetail);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.aty_task_detail);
        // 禁用滑动回退
        disableSwipeBack();
        taskController = new TaskRepository();

        detailPresenter = new DetailPresenter(taskController, this);

        detailPresenter.register();

        gridView = (GridView) findViewById(R.id.task_item_gv);
        timeView = (TextView) findViewById(R.id.task_time_tv);
        descView = (TextView) findViewById(R.id.task_desc_tv);
        optionButton = (Button) findViewById(R.id.task_option_tv);

        optionButton.setOnClickListener(this);

        taskDetail = getIntent().getParcelableExtra("extrataskdetail");

        // 屏幕描述
        String text = "请选择所有 <font color=\"#f73e3e\">" + taskDetail.task.question + "</font> 的照片";
        descView.setText(Html.fromHtml(text));

        // The adapter holds the same list object as taskDetail.task.answers, so toggles made in
        // the grid are seen by the submit code.
        adapter = new AnswerAdapter(this, taskDetail.task.answers);
        gridView.setAdapter(adapter);

        startTime = System.currentTimeMillis();
        // Time 0 shows the full expiresIn and schedules the first tick one second later.
        updateCountdown(0);
    }

    @Override
    public void refresh() {
        super.refresh();

        // Redraws the grid so the selection icons match the current answer flags.
        adapter.notifyDataSetChanged();

        // 暂停期间时间已到, 则弹出超时提示
        if (paused && remainingSeconds < 0) {
            // The countdown expired while the activity was stopped, so the timer already halted
            // without a dialog. The dialog is shown now and paused is left true.
            showTimeoutDialog();
        } else {
            // Clearing the flag lets a later expiry show the dialog directly from updateCountdown.
            paused = false;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer keeps ticking while the activity is stopped; this flag only holds back the
        // timeout dialog.
        paused = true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the option button uses this listener, and submission needs at least one selected
        // answer.
        boolean isAnswer = false;
        for (TaskQuestion.Answers answer : adapter.answers) {
            if (answer.isSelect) {
                isAnswer = true;
                break;
            }
        }

        if (!isAnswer) {
            ToastUtils.show("你还没有选择任务");
        } else {
            String message = "确定已选择所有<font color=\"#f73e3e\">" + taskDetail.task.question + "</font>的照片";
            // toString keeps only the text of the parsed HTML, so the title shows the question
            // without its color.
            Dialoger.create(this).setTitle(Html.fromHtml(message).toString()).setMessage("若选择错误，靠谱°可能会降低").setPositiveButton("确定", new Dialoger.OnPositiveClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    DetailActivity.this.setLoading(true);

                    // allHash lists every answer in order and selectHash the selected subset. For
                    // example, answers A, B, C with only B selected give [A, B, C] and [B].
                    List<String> allHash = new ArrayList<>();
                    List<String> selectHash = new ArrayList<>();
                    for (TaskQuestion.Answers answer : taskDetail.task.answers) {
                        allHash.add(answer.hash);
                        if (answer.isSelect) {
                            selectHash.add(answer.hash);
                        }
                    }
                    // The outcome arrives later through DetailPresenter, which clears loading and
                    // then calls onTaskSubmit or onTaskFail.
                    taskController.submitTask(taskDetail.memberTaskId, allHash, selectHash);
                }
            }).setNegativeButton("重新选择", new Dialoger.OnNegativeClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).showDialog();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable no longer calls into this activity.
        stopTimer();

        paused = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item gets Menu.NONE as its id, which is how onOptionsItemSelected recognises it.
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, 0, "放弃任务");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled = true;
        switch (item.getItemId()) {
            case Menu.NONE:
                showGiveUpDialog();
                break;
            // The home button also asks before leaving, since leaving here means giving up the
            // task.
            case android.R.id.home:
                showGiveUpDialog();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Grid adapter over the answer list. Each cell toggles its answer's isSelect flag in place and
     * opens a full-screen preview when the image is tapped.
     */
    class AnswerAdapter extends BaseAdapter {
        Context context;
        ArrayList<TaskQuestion.Answers> answers = new ArrayList();
        FrameLayout.LayoutParams imageParams;
        AbsListView.LayoutParams cellParams;

        public AnswerAdapter(Context context, ArrayList<TaskQuestion.Answers> tasks) {
            this.context = context;
            this.answers = tasks;
            // 更新ImageView宽高
            int width = ScreenUtils.dpToPx(120.0F);
            // Every cell is 120dp wide with a height of 0.8 times the width, e.g. 360px wide gives
            // 288px high.
            int height = (int) (width * 0.8);
            imageParams = new FrameLayout.LayoutParams(width, height);
            cellParams = new AbsListView.LayoutParams(width, height);
            imageParams.gravity = Gravity.CENTER;

        }

        @Override
        public int getCount() {
            return answers.size();
        }

        @Override
        public Object getItem(int i) {
            return answers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View convertView = inflater.inflate(R.layout.item_task_detail_item, null);
            final TaskQuestion.Answers answer = answers.get(position);
            FrameLayout itemLayout = (FrameLayout) convertView.findViewById(R.id.task_detail_item_layout);

            itemLayout.setLayoutParams(cellParams);

            ImageView imageView = (ImageView) convertView.findViewById(R.id.task_detail_item_iv);
            imageView.setLayoutParams(imageParams);

            GlideUtils.loadImage(imageView, answer.img, R.mipmap.pic_loading);

            final ImageView selectView = (ImageView) convertView.findViewById(R.id.task_detail_select_iv);
            selectView.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Flips the shared answer object and swaps the icon directly, so the grid does
                    // not need notifyDataSetChanged for a toggle.
                    answer.isSelect = !answer.isSelect;
                    if (answer.isSelect) {
                        selectView.setImageResource(R.drawable.earn_choose);
                    } else {
                        selectView.setImageResource(R.drawable.earn_option);
                    }
                }
            });
            selectView.setVisibility(View.VISIBLE);
            // The row is inflated anew on each call, so its icon is set from the answer's current
            // flag.
            if (answer.isSelect) {
                selectView.setImageResource(R.drawable.earn_choose);
            } else {
                selectView.setImageResource(R.drawable.earn_option);
            }

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Request code 100 is what onActivityResult checks before taking back the
                    // edited list.
                    startActivityForResult(PreviewImageActivity.newIntent(DetailActivity.this, answer.img, position, answers), 100);
                }
            });

            return convertView;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request or result code leaves the current selections untouched.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // 更新数据
            ArrayList<TaskQuestion.Answers> newAnswers = data.getParcelableArrayListExtra("extrataskanswers");
            // Both references are replaced so that the selection check in onClick and the hashes
            // sent on submit read the same returned list.
            taskDetail.task.answers = newAnswers;
            adapter.answers = newAnswers;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 放弃任务 dialog
     */
    private void showGiveUpDialog() {
        Dialoger.create(this).setMessage("是否放弃当前任务").setPositiveButton("否", new Dialoger.OnPositiveClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).setNegativeButton("放弃", new Dialoger.OnNegativeClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                // The timer stops before the cancel request so an expiry cannot raise a timeout
                // dialog over the cancel result.
                setLoading(true);
                stopTimer();
                taskController.cancelTask(taskDetail.memberTaskId);
            }

        }).showDialog();
    }

    /**
     * 更新计时器
     */
    private void updateCountdown(int time) {

        // For example, expiresIn 60 with 61 elapsed seconds gives -1 and ends the countdown. At
        // exactly 0 the label still shows 0 and one more tick is scheduled.
        remainingSeconds = taskDetail.expiresIn - time;
        if (remainingSeconds < 0) { // 任务时间到, 弹出任务超时
            stopTimer();

            // 检测 activity 是否 被暂停
            if (!paused) {
                // While paused, the dialog is left for refresh to show.
                showTimeoutDialog();
            }
        } else {
            timeView.setText(Html.fromHtml("<font color=\"#8E8E93\">剩余时间: </font> <font color=\"#F73E3E\">" + (taskDetail.expiresIn - time) + "</font>"));
            // Posting one second later updates the label about once a second, with elapsed time
            // recomputed from startTime on each tick.
            handler.postDelayed(timerTask, 1000);
        }

    }

    private void stopTimer() {
        if (timerTask != null) {
            handler.removeCallbacks(timerTask);
        }
    }

    /**
     * 任务超时
     */
    private void showTimeoutDialog() {
        Dialoger dialoger = Dialoger.create(this).setTitle("哎呀，时间到了，任务失败").setMessage("靠谱° -" + taskDetail.punishTrustScores).setNegativeButton("知道了", new Dialoger.OnNegativeClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                finishWithResult();
            }
        });
        // Not cancellable, so the only exit is the button, which finishes the activity.
        dialoger.setCancelable(false);
        dialoger.showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            // Back is consumed and asks to give up instead of leaving directly.
            case KeyEvent.KEYCODE_BACK:
                showGiveUpDialog();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onTaskFail(String score) {
        // Stopping the countdown keeps an expiry from adding a timeout dialog after this failure
        // dialog.
        stopTimer();
        Dialoger.create(this).setTitle("哎呀，任务失败了~").setMessage("靠谱° -" + score).setNegativeButton("知道了", new Dialoger.OnNegativeClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                finishWithResult();
            }
        }).showDialog();
    }

    @Override
    public void onTaskSubmit(TaskSubmit submit) {
        stopTimer();
        // show complete dialog
        CompleteTaskDialog dialog = new CompleteTaskDialog();
        dialog.setListener(new CompleteTaskDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finishWithResult();
            }
        });
        dialog.setMoney(submit.already_get_money);
        // The balance is what is still to be paid: money 10 with already_get_money 3 shows 3.0
        // paid and 7.0 remaining.
        dialog.setBalance(submit.money - submit.already_get_money);
        VdsAgent.showDialogFragment(dialog, getSupportFragmentManager(), CompleteTaskDialog.class.getSimpleName());
    }

    @Override
    public void onTaskCancel(TaskCancel cancel) {
        // A successful cancel with no body finishes at once. Otherwise the trust-score deduction
        // is shown first.
        if (cancel == null) {
            finishWithResult();
        } else {
            Dialoger.create(this).setTitle("任务失败了").setMessage("靠谱° -" + cancel.trust_scores).setNegativeButton("知道了", new Dialoger.OnNegativeClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    finishWithResult();
                }
            }).showDialog();
        }

    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private void finishWithResult() {
        // RESULT_OK tells the starting activity that this task screen has ended, whatever the
        // outcome.
        setResult(RESULT_OK);
        finish();
    }
}
