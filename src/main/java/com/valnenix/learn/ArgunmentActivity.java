/*
 * Supplies the learn_argument text for the shared single-text learning page.
 */
package com.valnenix.learn;

import com.valnenix.R;

/**
 * 论证
 */
public class ArgunmentActivity extends LearnTextActivity {
    @Override
    protected CharSequence getPageText() {
        return getText(R.string.learn_argument);
    }
}
