/*
 * Supplies the learn_psychology text for the shared single-text learning page.
 */
package com.valnenix.learn;

import com.valnenix.R;

/**
 * 记忆心理
 */
public class PsychologyActivity extends LearnTextActivity {
    @Override
    protected CharSequence getPageText() {
        return getText(R.string.learn_psychology);
    }
}
