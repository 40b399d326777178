/*
 * Lifts the attached view above a Snackbar: any SnackbarLayout counts as a dependency, the child
 * is moved up as the Snackbar moves, and it animates back to zero translation once the Snackbar is
 * removed.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehaviorNew extends CoordinatorLayout.Behavior<View> {

    public MoveUpwardBehaviorNew() {
        super();
    }

    public MoveUpwardBehaviorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
                                   View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                                          View child, View dependency) {
        // A fully shown Snackbar with translation 0 and height 120 gives -120; while it slides in
        // from translation 120 the value runs from 0 to -120, and min keeps it from going
        // positive.
        float translationY = Math.min(0, ViewCompat.getTranslationY(dependency)
                - dependency.getHeight());
        ViewCompat.setTranslationY(child, translationY);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent,
                                       View child, View dependency) {
        // Animates rather than jumps back, so the view eases down once the Snackbar is gone.
        ViewCompat.animate(child).translationY(0).start();
    }
}
