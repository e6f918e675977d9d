package com.valnenix.about;

import com.dranoria.BuildConfig;
import com.valnenix.R;
import com.valnenix.learn.LearnTextActivity;

/**
 * 关于: the app's name, its version and what it is for.
 */
public class AboutActivity extends LearnTextActivity {
    @Override
    protected CharSequence getPageText() {
        return getString(R.string.about_text, BuildConfig.VERSION_NAME, getString(R.string.app_name));
    }
}
