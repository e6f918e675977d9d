/*
 * Supplies the learn_example text for the shared single-text learning page.
 */
package com.valnenix.learn;

import com.valnenix.R;

/**
 * 记忆实例
 */
public class ExampleActivity extends LearnTextActivity {
    @Override
    protected CharSequence getPageText() {
        return getText(R.string.learn_example);
    }
}
