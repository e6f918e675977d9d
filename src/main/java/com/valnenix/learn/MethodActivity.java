/*
 * Supplies the learn_method text for the shared single-text learning page.
 */
package com.valnenix.learn;

import com.valnenix.R;

/**
 * 记忆方法
 */
public class MethodActivity extends LearnTextActivity {
    @Override
    protected CharSequence getPageText() {
        return getText(R.string.learn_method);
    }
}
