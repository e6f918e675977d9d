package com.valnenix.learn;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

/**
 * A page that only shows one text in activity_learn_text. Each subclass gives its text.
 */
public abstract class LearnTextActivity extends AppCompatActivity {
    TextView tv_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_text);

        // Shows the back arrow, whose clicks arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tv_text = (TextView)findViewById(R.id.learn_text_tv);
        tv_text.setText(getPageText());
    }

    /**
     * The text that this page shows.
     */
    protected abstract CharSequence getPageText();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //获得选中item的id
        int id_MenuItem = item.getItemId();

        switch (id_MenuItem){
            case android.R.id.home://当点击ActionBar的返回箭头后
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
