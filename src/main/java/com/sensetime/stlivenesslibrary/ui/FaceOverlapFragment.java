/*
 * Runs a scripted face-liveness check over camera preview frames. A camera callback copies each
 * 640x480 NV21 frame into a shared buffer, and a background thread started in onResume copies it
 * out, passes it to the liveness engine and steps through the actions parsed from the intent in
 * onCreateView. A step matches when the engine's status bits contain that step's action bits; on a
 * match a frame may be kept in memory or written as a JPEG (for blink steps, the best-scoring
 * frame), and the listener is told the next action. When every step has matched, a log JSON and
 * result code are written to LivenessState and the listener gets a completion status. Frames are
 * ignored until resumeFrameCapture clears the lock, onPause stops the thread, and restartDetection
 * sends progress back to the first step.
 */
package com.sensetime.stlivenesslibrary.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cv.faceapi.Accelerometer;
import com.cv.faceapi.CvFace;
import com.cv.faceapi.CvFaceLiveness;
import com.cv.faceapi.CvLivenessResult;
import com.sensetime.stlivenesslibrary.util.LivenessState;
import com.sensetime.stlivenesslibrary.util.LivenessUtils;

import java.io.IOException;
import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceOverlapFragment extends CameraOverlapFragment {

    private Bitmap maskBitmap;
    /**
     * Loop flag for the detector thread: set in onPause, and cleared in onResume before a new
     * thread starts.
     */
    private volatile boolean stopped = false;
    /**
     * Latest preview frame written by the camera callback. It is also the lock object for both the
     * copy into it and the copy out of it, so a frame is never read half-written.
     */
    byte[] previewBuffer;
    /**
     * Starts true, so no frames are taken until resumeFrameCapture is called. This flag and
     * frameReady are written by the camera and UI threads and polled by the detector thread, so
     * they are volatile.
     */
    volatile boolean frameLocked = true;
    /**
     * Set after the callback copies a frame and cleared when the detector takes it; a newer frame
     * overwrites one not yet taken, so only the latest is analysed.
     */
    volatile boolean frameReady = false;
    /**
     * Detector thread's own copy of the frame being analysed, so the camera can refill
     * previewBuffer in the meantime.
     */
    private byte[] frameBuffer;
    private CvFaceLiveness liveness;
    private Thread detectThread;
    private Rect bestFaceRect;
    private byte[] bestFrame;
    /**
     * Score of bestFrame; -10000 serves as a floor so the first frame with a face rect during a
     * blink step replaces it.
     */
    private float bestScore = -10000;
    /**
     * Index of the step now expected; it equals motionSequence.length once every step has matched.
     */
    private int currentIndex = 0;
    private int unusedCounter = 0;
    private CvLivenessResult[] livenessResults;
    private boolean[] imageSaved;
    /**
     * One JSON log per step; actionCounts holds the next free slot in each, used with
     * JSONArray.put(index, value).
     */
    private JSONArray[] actionLogs;
    private int[] actionCounts;
    // 1: 帧保存在内存, 2: 帧保存为图片文件
    int mode;
    /**
     * Gets one text line per analysed frame that has a face: flag, seconds, action name, score,
     * 1-based step number and landmark coordinates.
     */
    StringBuffer logBuffer = new StringBuffer();/**分数日志*/
    StringBuffer pointsBuffer;
    int faceFlag;
    CvFace faceRect;
    int retryCount = 0;
    /**
     * -1 while steps are being matched, 0 for the single pass that writes the final log and
     * reports completion, after which it goes back to -1.
     */
    int nextStep = -1;
    Bundle bundle = null;

    private StateListener stateListener;

    /**
     * Most calls come from the detector thread, while those from restartDetection in onResume run
     * on the caller's thread, so implementations cannot count on the UI thread.
     */
    public interface StateListener {
        void onLivenessStatus(int status, int count);
    }


    /**
     * Action bits per step from parseMotionSequence: 1 blink, 2 mouth, 4 yaw, 8 nod, or 0 for an
     * unrecognised word.
     */
    private int[] motionSequence;

    private boolean blinkDone[];

    /**
     * Whether each step's action bits have been seen; only restartDetection clears it.
     */
    private boolean actionMatched[];

    private boolean pointsRecorded[];

    public final void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The sequence string comes from the host activity's intent, and its length fixes the size
        // of every per-step array.
        motionSequence = LivenessUtils
                .parseMotionSequence(getActivity().getIntent().getStringExtra(
                        "com.sensetime.liveness.motionSequence"));
        actionLogs = new JSONArray[motionSequence.length];

        // With an empty sequence only actionLogs is allocated; the other per-step arrays stay
        // null.
        if (motionSequence.length > 0) {
            imageSaved = new boolean[motionSequence.length];
            blinkDone = new boolean[motionSequence.length];
            actionMatched = new boolean[motionSequence.length];
            pointsRecorded = new boolean[motionSequence.length];
            livenessResults = new CvLivenessResult[motionSequence.length];
            actionCounts = new int[motionSequence.length];
            for (int i = 0; i < motionSequence.length; i++) {
                imageSaved[i] = false;
                blinkDone[i] = false;
                actionMatched[i] = false;
                pointsRecorded[i] = false;

                actionLogs[i] = new JSONArray();
            }
        }
        mode = 1;
        currentIndex = 0;
        // 640*480*3/2 = 460800 bytes, one 640x480 NV21 frame: 307200 luma bytes plus 153600
        // interleaved chroma bytes.
        previewBuffer = new byte[640 * 480 * 3 / 2];
        frameBuffer = new byte[640 * 480 * 3 / 2];
        bestFrame = new byte[640 * 480 * 3 / 2];

        setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Frames are dropped while capture is locked, so the engine sees nothing before
                // resumeFrameCapture.
                if (frameLocked) {
                    return;
                }
                synchronized (previewBuffer) {
                    // A frame larger than the buffer is dropped rather than cut short.
                    if (data != null && previewBuffer != null
                            && previewBuffer.length >= data.length) {
                        System.arraycopy(data, 0, previewBuffer, 0, data.length);
                        frameReady = true;
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A thread still running from earlier is kept, so resuming twice never starts a second
        // detector.
        if (detectThread == null || !detectThread.isAlive()) {
            // The engine lives only until onPause drops it. If construction throws, 2001 goes to
            // notifyError and liveness stays null, so every frame then yields an empty result.
            if (liveness == null) {
                try {
                    liveness = new CvFaceLiveness(getActivity());
                } catch (Throwable e) {
                    notifyError(2001);
                }
            }
            // Every resume sends progress back to the first step.
            restartDetection(true);

            // Cleared before the new thread starts so that its loop does not exit at once.
            stopped = false;

            detectThread = new Thread() {
                public void run() {
                    if (maskBitmap == null) {
                        maskBitmap = Bitmap.createBitmap(640, 480,
                                Bitmap.Config.ALPHA_8);
                    }
                    CvLivenessResult result;
                    while (!stopped) {

                        // Busy-waits: without a ready, unlocked frame the loop spins straight back
                        // to this check.
                        if (frameReady && !frameLocked) {
                            synchronized (previewBuffer) {
                                if (previewBuffer != null
                                        && frameBuffer != null
                                        && frameBuffer.length >= previewBuffer.length) {
                                    System.arraycopy(previewBuffer, 0,
                                            frameBuffer, 0,
                                            previewBuffer.length);
                                }
                                // Cleared inside the lock, so a frame the callback posts after
                                // this point is not lost.
                                frameReady = false;
                            }
                        } else {
                            continue;
                        }
                        // Matching phase; the nextStep == 0 block below runs only after the last
                        // step matches.
                        if (nextStep == -1) {
                            result = new CvLivenessResult();

                            if (liveness != null) {
                                try {
                                    int direction;
                                    // With no camera info the engine gets direction 0; otherwise
                                    // the accelerometer reading is passed on.
                                    if (cameraInfo == null) {
                                        direction = 0;
                                    } else {
                                        boolean frontFacing = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                                        direction = Accelerometer.getDirection();
                                        // 前置摄像头且非90度安装时修正方向
                                        if (frontFacing && (direction & 1) == 1
                                                && cameraInfo.orientation != 90) {
                                            // XOR with 2 swaps the two odd readings: 1 becomes 3
                                            // and 3 becomes 1.
                                            direction ^= 2;
                                        }
                                    }
                                    // If this throws, result keeps the empty object made above,
                                    // resultCode records the failure, and the loop carries on.
                                    result = liveness
                                            .liveness(
                                                    frameBuffer,
                                                    0,
                                                    640,
                                                    480,
                                                    1280,
                                                    direction);
                                } catch (Exception e) {
                                    LivenessState.resultCode = "INTERNALERROR";
                                    e.printStackTrace();
                                }
                            }
                            if (result == null)
                                result = new CvLivenessResult();
                            if (result != null) {
                                faceFlag = 1;
                            } else {
                                faceFlag = 0;
                            }

                            // While steps remain, every analysed frame adds one entry to the
                            // current step's log at slot actionCounts[currentIndex].
                            if (currentIndex < motionSequence.length) {
                                if (result != null) {
                                    try {
                                        actionLogs[currentIndex].put(
                                                actionCounts[currentIndex],
                                                buildResultJson(faceFlag, System.currentTimeMillis(), result));
                                        ++actionCounts[currentIndex];
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        actionLogs[currentIndex].put(
                                                actionCounts[currentIndex],
                                                buildResultJson(faceFlag, System.currentTimeMillis(), null));
                                        ++actionCounts[currentIndex];
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // On a face change all progress is dropped, and the rest of this
                                // frame is judged against step 0.
                                if (result.changeFace) {
                                    restartDetection(true);
                                }

                            }

                            int faceStatus = result.mStatus;

                            // Blink steps keep the best frame. !(bestScore > score) lets a tie
                            // replace the stored frame, so among equal scores the latest wins.
                            if (currentIndex < motionSequence.length
                                    && motionSequence[currentIndex] == 1) {
                                if (!(bestScore > result.mScore)
                                        && result.mFaceRect != null) {
                                    bestScore = result.mScore;
                                    if (frameBuffer != null
                                            && bestFrame != null
                                            && bestFrame.length >= frameBuffer.length) {
                                        System.arraycopy(frameBuffer, 0,
                                                bestFrame, 0, frameBuffer.length);
                                    }
                                    bestFaceRect = result.mFaceRect
                                            .getRect();
                                }
                            }


                            // Statuses -1 and -2 skip matching and the text log for this frame;
                            // its JSON entry has already been written.
                            if (faceStatus == -1
                                    || faceStatus == -2) {
                                continue;
                            }
                            if (result != null) {
                                faceFlag = 1;
                            } else {
                                faceFlag = 0;
                            }


                            int currentActionIndex = currentIndex;
                            faceRect = result.mFaceRect;
                            // A null mFaceRect throws inside this try and the catch swallows it,
                            // so that frame gets no text line and no pointsRecorded mark.
                            pointsBuffer = new StringBuffer();
                            try {
                                for (int i = 0; i < faceRect.points_count; i++) {//标记为人脸跟踪成功
                                    pointsBuffer.append(" " + faceRect.points_array[i].x + " " + faceRect.points_array[i].y);
                                }
                                if (pointsRecorded != null && currentActionIndex < pointsRecorded.length) {
                                    pointsRecorded[currentActionIndex] = true;
                                }
                                LivenessUtils.formatMotionSequence(motionSequence);
                                if (currentActionIndex < LivenessUtils
                                        .formatMotionSequence(motionSequence).length) {
                                    // Turning grouping off keeps thousands separators out of the
                                    // seconds; with the default pattern 12345678 ms prints as
                                    // 12345.678, using the default locale's decimal separator.
                                    NumberFormat numberFormat = NumberFormat.getInstance();
                                    numberFormat.setGroupingUsed(false);
                                    logBuffer.append(faceFlag + " " + numberFormat.format((double) System.currentTimeMillis() / 1000) + " " + LivenessUtils
                                            .formatMotionSequence(motionSequence)[currentActionIndex] + " " + result.mScore +
                                            " " + (currentActionIndex + 1) + pointsBuffer + "\n");//人脸点位置记录
                                }
                            } catch (Throwable e) {
                            }
                            // The match test is bitwise: for expected 2, status 3 gives 3 & 2 = 2,
                            // a match, while status 1 gives 0. A step value of 0 matches any
                            // status that gets this far.
                            if (currentIndex < motionSequence.length) {
                                int expectedStatus = motionSequence[currentIndex];
                                actionMatched[currentIndex] = (faceStatus & expectedStatus) == expectedStatus;
                            }

                            if (currentIndex < motionSequence.length
                                    && actionMatched[currentIndex]) {
                                currentActionIndex = currentIndex;
                                if (imageSaved != null
                                        && currentActionIndex < imageSaved.length) {
                                    // Memory mode: a blink step's best frame is copied once into
                                    // the shared LivenessState.savedFrame, and a later blink step
                                    // overwrites it.
                                    if (motionSequence != null
                                            && currentActionIndex < motionSequence.length
                                            && mode == 1
                                            && motionSequence[currentActionIndex] == 1
                                            && !imageSaved[currentActionIndex]) {
                                        if (bestFrame != null
                                                && bestFrame.length > 0) {
                                            System.arraycopy(bestFrame, 0,
                                                    LivenessState.savedFrame, 0,
                                                    bestFrame.length);
                                            imageSaved[currentActionIndex] = true;
                                        }
                                        else if (frameBuffer != null
                                                && frameBuffer.length > 0) {
                                            System.arraycopy(frameBuffer, 0,
                                                    LivenessState.savedFrame, 0,
                                                    frameBuffer.length);
                                            livenessResults[currentActionIndex] = result;
                                            imageSaved[currentActionIndex] = true;
                                              }
                                    }

                                    // File mode writes image<step>.jpg under livenessDir, from the
                                    // best frame for blink steps and from the current frame
                                    // otherwise; if the write fails, imageSaved stays false.
                                    if (mode == 2
                                            && !imageSaved[currentActionIndex]) {
                                        if (motionSequence[currentActionIndex] == 1) {
                                            if (bestFrame != null
                                                    && bestFrame.length > 0) {
                                                try {
                                                    LivenessUtils
                                                            .saveBitmap(
                                                                    LivenessUtils.livenessDir,
                                                                    LivenessUtils
                                                                            .yuvToBitmap(bestFrame),
                                                                    "image" + currentActionIndex + ".jpg");
                                                    imageSaved[currentActionIndex] = true;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            if (frameBuffer != null
                                                    && frameBuffer.length > 0) {
                                                try {
                                                    LivenessUtils
                                                            .saveBitmap(
                                                                    LivenessUtils.livenessDir,
                                                                    LivenessUtils
                                                                            .yuvToBitmap(frameBuffer),
                                                                    "image" + currentActionIndex + ".jpg");
                                                    livenessResults[currentActionIndex] = result;
                                                    imageSaved[currentActionIndex] = true;
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }

                                // The step advances whether or not a frame was saved.
                                ++currentIndex;

                                if (currentIndex == motionSequence.length) {//全部动作完成
                                    nextStep = 0;

                                } else {
                                    // Resets the engine and tells the listener the next step's
                                    // action bits and index.
                                    resetCurrentAction(true);
                                }
                            }
                            continue;
                        }

                        // Completion pass, reached on the first frame after the last match.
                        if (nextStep == 0) {
                            faceFlag = 0;
                            if (currentIndex == motionSequence.length && faceFlag == 0) {
                                try {
                                    // Adds a closing "used false" entry to the last step's log;
                                    // with no result, its state is the last action's name.
                                    actionLogs[currentIndex - 1].put(
                                            actionCounts[currentIndex - 1],
                                            buildResultJson(faceFlag, System.currentTimeMillis(), null));
                                    ++actionCounts[currentIndex - 1];
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The log holds the device model, OS release and fixed fields, with an
                            // empty data.log array; it is published through LivenessState together
                            // with result code OK and status 2048.
                            try {
                                JSONObject logJSON = new JSONObject();
                                logJSON.put("auth", "testAuth");
                                logJSON.put("sdk_version", "1.0.1");
                                logJSON.put("device", android.os.Build.MODEL);
                                logJSON.put("sys_version",
                                        android.os.Build.VERSION.RELEASE);
                                logJSON.put("os", "android");
                                JSONObject dataJSON = new JSONObject();
                                dataJSON.put("log", new JSONArray());
                                logJSON.put("data", dataJSON);

                                LivenessState.logJson = logJSON.toString();

                                LivenessState.resultCode = "OK";
                                stateListener.onLivenessStatus(2048, currentIndex);
                            } catch (JSONException e) {
                                LivenessState.resultCode = "RESULT_LOG_RESULT_JSON_EXCEPTION";
                                // On a JSON failure the listener gets 1024 instead.
                                stateListener.onLivenessStatus(1024, currentIndex);
                                e.printStackTrace();
                            }
                            retryCount = 0;
                            // Matching resumes with currentIndex still at the end, so later frames
                            // are analysed but change no step until restartDetection resets the
                            // index.
                            nextStep = -1;


                        }

                    }
                }

            };
            detectThread.start();
        }

    }

    @Override
    public void onPause() {
        // The thread sees the flag on its next pass; join waits at most one second, so onPause can
        // return while the thread is still running.
        stopped = true;
        if (detectThread != null) {
            try {
                detectThread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (liveness != null) {
            // Dropping the engine makes the next onResume build a new one.
            liveness = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Resets the engine's state for a new step. With clear set it reports
     * motionSequence[currentIndex] and currentIndex, so currentIndex must then be a valid step.
     */
    private void resetCurrentAction(boolean clear) {
        if (liveness != null) {
            liveness.reset();
        }
        if (clear) {
            stateListener.onLivenessStatus(motionSequence[currentIndex], currentIndex);
        }
    }

    /**
     * Sends progress back to step 0 and resets the best-frame score. If any step had been passed,
     * the listener first gets 9 and step 0 is always announced.
     */
    public final void restartDetection(boolean clear) {
        if (currentIndex > 0) {
            stateListener.onLivenessStatus(9, currentIndex);
        }
        if (currentIndex > 0) {
            clear = true;
        }

        // actionMatched is null when the sequence was empty, giving zero iterations.
        int len = actionMatched == null ? 0 : actionMatched.length;
        for (int i = 0; i < len; i++) {
            actionMatched[i] = false;
        }

        currentIndex = 0;
        bestScore = -10000;

        // The length check keeps resetCurrentAction from reading index 0 of an empty sequence.
        resetCurrentAction(clear && motionSequence.length > 0);
        nextStep = -1;
    }

    /**
     * Stops frame intake in both the callback and the detector loop; the detector then spins
     * without analysing.
     */
    public final void pauseFrameCapture() {
        frameLocked = true;
    }

    public final void resumeFrameCapture() {
        frameLocked = false;
    }

    /**
     * Builds one per-frame log entry. used 0 and 1 become the strings "false" and "true", and any
     * other value leaves the key out. Without a result, score is 0, point is [[0, 0]], and state
     * is the current step's action name, or the last step's name once the index reaches or passes
     * the end. With a result, score and the numeric status come from it.
     */
    private JSONObject buildResultJson(int used, long timestamp, CvLivenessResult result) {
        JSONObject jsonobj = new JSONObject();
        try {
            if (used == 0) {
                jsonobj.put("used", "false");
            } else if (used == 1) {
                jsonobj.put("used", "true");
            }

            jsonobj.put("timestamp", timestamp);
            if (result == null) {
                jsonobj.put("score", 0);
                if (currentIndex < motionSequence.length) {
                    jsonobj.put("state", LivenessUtils
                            .formatMotionSequence(motionSequence)[currentIndex]);
                } else if (currentIndex == motionSequence.length) {
                    jsonobj.put("state", LivenessUtils
                            .formatMotionSequence(motionSequence)[currentIndex - 1]);
                } else {
                    jsonobj.put("state", LivenessUtils
                            .formatMotionSequence(motionSequence)[motionSequence.length - 1]);
                }
                jsonobj.put("point", "[[0, 0]]");
            } else {
                if (result != null) {
                    jsonobj.put("score", result.mScore);
                    jsonobj.put("state", result.mStatus);
                    StringBuffer bf = new StringBuffer();
                    if (result.mFaceRect != null) {
                        // The first point opens the outer bracket and the last closes it, with
                        // commas between, so two landmarks give [[10 , 20],[30 , 40]].
                        for (int i = 0; i < result.mFaceRect.points_count; i++) {
                            if (i == 0) {
                                bf.append("[");
                                bf.append("[" + result.mFaceRect.points_array[i].x +
                                        " , " + result.mFaceRect.points_array[i].y + "],");
                            } else if (i == result.mFaceRect.points_count - 1) {
                                bf.append("[" + result.mFaceRect.points_array[i].x +
                                        " , " + result.mFaceRect.points_array[i].y + "]");
                                bf.append("]");
                            } else {
                                bf.append("[" + result.mFaceRect.points_array[i].x +
                                        " , " + result.mFaceRect.points_array[i].y + "],");
                            }
                        }
                    } else {
                        bf.append("[[0, 0]]");
                    }
                    jsonobj.put("point", bf.toString());
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonobj;
    }
}
