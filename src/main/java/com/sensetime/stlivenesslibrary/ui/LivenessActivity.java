/*
 * Runs the on-screen liveness check. The start button starts detection in the embedded overlap
 * fragment, which reports each state back through a listener. This activity turns those states
 * into a prompt text, an animated hint image and a countdown. When the countdown runs out or a
 * failure state arrives, frame capture is paused and a dialog that cannot be cancelled offers
 * retry or cancel. Success writes the saved frame as a JPEG to a path taken from the intent and
 * returns the log JSON; cancel and errors return a result code and store a name for it in
 * LivenessState.
 */
package com.sensetime.stlivenesslibrary.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cv.faceapi.Accelerometer;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensetime.stlivenesslibrary.R;
import com.sensetime.stlivenesslibrary.util.LivenessState;
import com.sensetime.stlivenesslibrary.util.LivenessUtils;
import com.sensetime.stlivenesslibrary.view.AlertDialogBuilder;
import com.sensetime.stlivenesslibrary.view.CircleTimeView;
import com.sensetime.stlivenesslibrary.view.CountdownTimer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Liveness detection activity.
 *
 */
@SuppressLint("NewApi")
public class LivenessActivity extends Activity implements View.OnClickListener {

    /**
     * Codes for finishWithCode: only the cancel code is swapped for RESULT_CANCELED, and the other
     * two are passed to setResult as they are.
     */
    private final static int CODE_SO_LINK_ERROR = 2001;
    private final static int CODE_CANCEL_ERROR = 3000;
    private final static int CODE_CAMERA_PERMISSION_ERROR = 1001;

    private RelativeLayout startFrame;
    private RelativeLayout noticeView;
    private TextView noteText;
    private ImageView faceImage;

    /**
     * Found in onCreate; its logBuffer is emptied whenever the user picks retry or cancel in a
     * dialog.
     */
    FaceOverlapFragment overlapFragment;

    private Context context;
    private Accelerometer accelerometer;

    private Bundle extras;

    private Button startButton;

    /**
     * The most recently built dialog, kept so isDialogShowing can stop a second dialog from being
     * opened over it.
     */
    private AlertDialogBuilder dialog;

    private CircleTimeView timeView;
    private CountdownTimer timer;
    private ImageView maskView;

    // Set once the start button is pressed; state updates are ignored before that.
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide title, content view, get view, set start button...
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The window feature is requested before this call because Android rejects feature
        // requests once content has been set.
        setContentView(R.layout.linkface_activity_liveness);

        noticeView = (RelativeLayout) findViewById(R.id.noticeView);
        faceImage = (ImageView) findViewById(R.id.image);
        noteText = (TextView) noticeView.findViewById(R.id.noteText);

        timeView = (CircleTimeView) findViewById(R.id.time_view);

        startFrame = (RelativeLayout) findViewById(R.id.start_frame);
        startButton = (Button) findViewById(R.id.start_button);
        startButton.setClickable(true);
        startButton.setEnabled(true);
        startButton.setOnClickListener(this);

        // The timer reads maxTime from the view once, in its constructor, so the countdown length
        // is fixed by the view's max_time attribute at this point.
        timer = new CountdownTimer(timeView);
        maskView = (ImageView) findViewById(R.id.image_mask);

        overlapFragment = (FaceOverlapFragment) getFragmentManager().findFragmentById(R.id.overlapFragment);
        // dispatchDetectionState posts its work to the UI thread, so this listener may be called
        // from any thread.
        overlapFragment.setStateListener(new FaceOverlapFragment.StateListener() {
            @Override
            public void onLivenessStatus(int livenessStatus, int currCmdIndex) {
                // Update the user interface.
                dispatchDetectionState(livenessStatus, currCmdIndex);
            }
        });

        initAccelerometer();

        // Create the liveness save directory if needed.
        File livenessDirFile = new File(LivenessUtils.livenessDir);
        if (!livenessDirFile.exists()) {
            livenessDirFile.mkdir();
        }
        // The save directory is emptied each time the activity is created, so files from an
        // earlier run are not left in it.
        LivenessUtils.clearDirectory(LivenessUtils.livenessDir);

        extras = getIntent().getExtras();

        // Kept for the dialog builders created inside anonymous listeners, where this would refer
        // to the listener.
        context = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (accelerometer == null) {
            initAccelerometer();
        }
        accelerometer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the listener means a countdown still running after the pause cannot open the
        // timeout dialog; ticks keep being posted until the timer stops itself or is stopped.
        if (accelerometer != null) {
            accelerometer.stop();
        }
        if (timer != null) {
            timer.setListener(null);
        }
    }

    private void initAccelerometer() {
        accelerometer = new Accelerometer(this);
    }

    private String resString(int id) {
        return getResources().getString(id);
    }

    /**
     * Shows a hint image and restarts the countdown with a timeout listener that pauses capture
     * and offers retry or cancel. With -1 the current image is kept and the timer is always
     * restarted, which the retry buttons rely on. With a real id the timer is not restarted while
     * a dialog is open. The cast at the end requires the current image to be an AnimationDrawable.
     */
    final void showStepImage(int resId) {
        if (resId != -1) {
            faceImage.setImageResource(resId);
            if (isDialogShowing()) {
                return;
            }
        }
        // start resets the elapsed time and drops pending ticks, so each step gets a full
        // countdown.
        timer.start();
        timer.setListener(new CountdownTimer.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                if (!isDialogShowing()) {
                    // Capture is paused and the timer stopped before the dialog opens, so
                    // detection does not go on behind it.
                    setOverlapActive(true);
                    timer.stop();
                    dialog = new AlertDialogBuilder(context).createDialog()
                            .setNotCancelable()
                            .setMessage(resString(R.string.dialog_msg))
                            .setTitle(resString(R.string.dialog_title))
                            .setNegativeButton(resString(R.string.cancel), new View.OnClickListener() {
                                         @Override
                                         @Instrumented
                                         public void onClick(View v) {
                                             VdsAgent.onClick(this, v);
                                             // Logs gathered for this attempt are dropped before
                                             // the activity finishes.
                                             if (overlapFragment.logBuffer.length() > 0) {
                                                 overlapFragment.logBuffer.delete(0, overlapFragment.logBuffer.length());
                                             }
                                             LivenessState.resultCode = "CANCEL_BY_USER";
                                             finishWithCode(CODE_CANCEL_ERROR);
                                         }
                                     }
                            )
                            .setPositiveButton(resString(R.string.restart_preview), new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (overlapFragment.logBuffer.length() > 0) {
                                        overlapFragment.logBuffer.delete(0, overlapFragment.logBuffer.length());
                                    }
                                    // Resumes capture, restarts detection with false (the start
                                    // button passes true) and restarts the countdown without
                                    // changing the hint image.
                                    setOverlapActive(false);
                                    overlapFragment.restartDetection(false);
                                    showStepImage(-1);
                                }
                            });
                    dialog.show();
                }
            }
        });
        ((AnimationDrawable) faceImage.getDrawable()).start();
    }

    /**
     * Start button handler: hides the start panel, sets started so later states are shown, resumes
     * capture and restarts detection. It then dispatches state 0, which matches no case in
     * dispatchDetectionState, so nothing changes on screen until the fragment reports a state.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        startFrame.setVisibility(View.GONE);
        started = true;
        setOverlapActive(false);
        overlapFragment.restartDetection(true);
        dispatchDetectionState(0, 0);
    }

    /**
     * true pauses frame capture in the fragment and false resumes it; nothing happens if the
     * fragment was not found.
     */
    private void setOverlapActive(boolean pauseDeteciton) {
        if (overlapFragment != null) {
            if (pauseDeteciton) {
                overlapFragment.pauseFrameCapture();
            } else {
                overlapFragment.resumeFrameCapture();
            }
        }
    }

    /**
     * Pass the detection state to the UI thread for display.
     */
    final void dispatchDetectionState(final int state, final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Updates that arrive before the start button is pressed are dropped.
                if (!started) return;

                // States 1, 4, 2 and 8 each set the prompt and hint animation for one action; 9
                // and 1024 open the retry/cancel dialog; 2048 finishes with success; any other
                // value is ignored.
                switch (state) {
                    case 1:
                        // count is the current command index and count + 1 is shown as the step
                        // number, e.g. index 0 shows step 1; the plain string without a number is
                        // used only when the index is -1.
                        if (count + 1 == 0) { noteText.setText(resString(R.string.note_wink)); }
                        else { noteText.setText(getResources().getString(R.string.note_wink, count + 1)); }
                        if (R.drawable.linkface_blink != 0) showStepImage(R.drawable.linkface_blink);
                        break;

                    case 4:
                        if (count + 1 == 0) { noteText.setText(resString(R.string.note_shakehead)); }
                        else { noteText.setText(getResources().getString(R.string.note_shakehead, count + 1)); }
                        if (R.drawable.linkface_yaw != 0) showStepImage(R.drawable.linkface_yaw);
                        break;

                    case 2:
                        if (count + 1 == 0) { noteText.setText(resString(R.string.note_mouth)); }
                        else { noteText.setText(getResources().getString(R.string.note_mouth, count + 1)); }
                        if (R.drawable.linkface_mouth != 0) showStepImage(R.drawable.linkface_mouth);
                        break;

                    case 8:
                        if (count + 1 == 0) { noteText.setText(resString(R.string.note_nod)); }
                        else { noteText.setText(getResources().getString(R.string.note_nod, count + 1)); }
                        if (R.drawable.linkface_nod != 0) showStepImage(R.drawable.linkface_nod);
                        break;

                    case 9:
                        // Show the retry / cancel dialog.
                        if (!isDialogShowing()) {
                            // Capture is paused and the countdown stopped before the dialog is
                            // built, so no more frames are handled while it is shown; retry
                            // resumes both, cancel finishes the activity.
                            setOverlapActive(true);
                            timer.stop();
                            dialog = new AlertDialogBuilder(context).createDialog()
                                    .setNotCancelable()
                                    .setMessage(resString(R.string.dialog_msg))
                                    .setTitle(resString(R.string.dialog_title))
                                    .setNegativeButton(resString(R.string.cancel), new View.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    if (overlapFragment.logBuffer.length() > 0) {
                                                        overlapFragment.logBuffer.delete(0, overlapFragment.logBuffer.length());
                                                    }
                                                    LivenessState.resultCode = "CANCEL_BY_USER";
                                                    finishWithCode(CODE_CANCEL_ERROR);
                                                }
                                            }
                                    )
                                    .setPositiveButton(resString(R.string.restart_preview), new View.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View v) {
                                            VdsAgent.onClick(this, v);
                                            if (overlapFragment.logBuffer.length() > 0) {
                                                overlapFragment.logBuffer.delete(0, overlapFragment.logBuffer.length());
                                            }
                                            setOverlapActive(false);
                                            overlapFragment.restartDetection(false);
                                            showStepImage(-1);
                                        }
                                    });
                            dialog.show();
                        }
                        break;

                    case 2048:
                        // Success ends the activity with the saved frame and the log attached.
                        finishWithResult();
                        break;

                    case 1024:
                        // Show the retry / cancel dialog.
                        if (!isDialogShowing()) {
                            // Same dialog and handling as state 9.
                            setOverlapActive(true);
                            timer.stop();
                            dialog = new AlertDialogBuilder(context)
                                    .createDialog()
                                    .setNotCancelable()
                                    .setMessage(resString(R.string.dialog_msg))
                                    .setTitle(resString(R.string.dialog_title))
                                    .setNegativeButton(resString(R.string.cancel), new View.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    if (overlapFragment.logBuffer.length() > 0) {
                                                        overlapFragment.logBuffer.delete(0, overlapFragment.logBuffer.length());
                                                    }
                                                    LivenessState.resultCode = "CANCEL_BY_USER";
                                                    finishWithCode(CODE_CANCEL_ERROR);
                                                }
                                            }
                                    )
                                    .setPositiveButton(resString(R.string.restart_preview), new View.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View v) {
                                            VdsAgent.onClick(this, v);
                                            if (overlapFragment.logBuffer.length() > 0) {
                                                overlapFragment.logBuffer.delete(0, overlapFragment.logBuffer.length());
                                            }
                                            setOverlapActive(false);
                                            overlapFragment.restartDetection(false);
                                            showStepImage(-1);
                                        }
                                    }
                            );
                            dialog.show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds the success result. If the com.sensetime.liveness.resultPath extra is present, the
     * frame saved in LivenessState is converted from YUV to a bitmap and written there as a JPEG
     * at quality 90. The log JSON is attached under com.sensetime.liveness.info. An IOException
     * while writing is only printed, and the result is still RESULT_OK.
     */
    public final void finishWithResult() {
        noteText.setText(resString(R.string.note_done_detect));
        Intent data = new Intent();

        data.putExtra("result", "活体检测成功！");

        String bestImgPath = getIntent().getStringExtra("com.sensetime.liveness.resultPath");
        if (bestImgPath != null) {
            FileOutputStream bestImageOut = null;
            try {
                bestImageOut = new FileOutputStream(bestImgPath);
                Bitmap frameImage = LivenessUtils.yuvToBitmap(LivenessState.savedFrame);
                frameImage.compress(Bitmap.CompressFormat.JPEG, 90, bestImageOut);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file even when compressing throws.
                if (bestImageOut != null) {
                    try {
                        bestImageOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        data.putExtra("com.sensetime.liveness.info", LivenessState.logJson);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * dialog is null until the first dialog has been built.
     */
    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Finishes with the given error code and stores its name as the result code.
     */
    public final void finishWithCode(int errorCode) {
        // Only the cancel code becomes RESULT_CANCELED; any other value is returned unchanged,
        // e.g. finishWithCode(1001) ends with result code 1001 and the name
        // CAMERA_ERROR_NOPRERMISSION_OR_USED.
        switch (errorCode) {
            case CODE_SO_LINK_ERROR:
                LivenessState.resultCode = "SO_LINK_ERROR";
                break;
            case CODE_CANCEL_ERROR:
                LivenessState.resultCode = "CANCEL_BY_USER";
                errorCode = Activity.RESULT_CANCELED;
                break;
            case CODE_CAMERA_PERMISSION_ERROR:
                LivenessState.resultCode = "CAMERA_ERROR_NOPRERMISSION_OR_USED";
                break;
            default:
                LivenessState.resultCode = "ERROR_HAPPENED";
                break;
        }
        setResult(errorCode);
        finish();
    }

    /**
     * The back key empties the save directory and returns RESULT_CANCELED with a message under
     * result; unlike the dialog's cancel, it does not set LivenessState.resultCode.
     */
    @Override
    public void onBackPressed() {
        LivenessUtils.clearDirectory(LivenessUtils.livenessDir);
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", "活体检测被取消!");
        data.putExtras(bundle);
        setResult(Activity.RESULT_CANCELED, data);
        // setResult has to come before super.onBackPressed, which finishes the activity, or the
        // caller would not receive the result.
        super.onBackPressed();
        finish();
    }
}
