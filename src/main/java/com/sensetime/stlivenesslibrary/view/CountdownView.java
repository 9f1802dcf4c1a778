/*
 * Contract that CountdownTimer uses to show elapsed seconds on a view.
 */
package com.sensetime.stlivenesslibrary.view;

public interface CountdownView {
    void setProgress(float elapsedtime);
    int getMaxTime();
    void show();
    void hide();
}
