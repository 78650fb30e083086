/*
 * A button that drops to 60% opacity while pressed or disabled and returns to full opacity
 * otherwise.
 */
package com.mivavio.app.ui.chat.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 按下或不可用时变暗的按钮
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        // This runs on every drawable state change, so the alpha follows press and enable changes
        // without extra calls.
        super.drawableStateChanged();
        setAlpha(isPressed() || !isEnabled() ? 0.6f : 1f);
    }
}
