/*
 * Moves the attached view down by however far the app bar has scrolled off the top, so a footer
 * hides in step with the app bar. CoordinatorLayout calls layoutDependsOn to link the child to an
 * AppBarLayout sibling, then calls onDependentViewChanged each time that sibling moves.
 */
package com.renvalor.frame.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class FooterBehaviorDependAppBar  extends CoordinatorLayout.Behavior<View> {
    public FooterBehaviorDependAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Shift the footer by as much as the app bar has scrolled away
        child.setTranslationY(Math.abs(dependency.getTop()));
        // Returning true tells the coordinator the child's position changed; for example, an app
        // bar top of -120 px gives a translation of 120 px.
        return true;
    }
}
