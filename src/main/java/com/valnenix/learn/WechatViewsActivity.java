/*
 * Supplies the learn_views text for the shared single-text learning page.
 */
package com.valnenix.learn;

import com.valnenix.R;

/**
 * 文章观点
 */
public class WechatViewsActivity extends LearnTextActivity {
    @Override
    protected CharSequence getPageText() {
        return getText(R.string.learn_views);
    }
}
