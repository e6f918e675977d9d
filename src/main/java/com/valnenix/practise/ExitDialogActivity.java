package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A practise screen whose back key and up arrow ask 继续 / 退出 in a dialog that only its two
 * buttons close.
 */
public abstract class ExitDialogActivity extends AppCompatActivity {
    Dialog exit_dialog;

    //退出对话框：继续只关掉对话框，退出结束这个界面
    void initExitDialog(String title) {
        AlertDialog.Builder exit_builder = new AlertDialog.Builder(this);
        exit_builder.setTitle(title);
        exit_builder.setPositiveButton("继续", null)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        exit_dialog = exit_builder.create();
        // Neither the back key nor a touch outside closes it: only its two buttons do.
        exit_dialog.setCancelable(false);
    }

    //设定点击了返回键后的操作
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exit_dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //设定点击实体返回键后触发退出对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumed here, so the back key does not also close the activity.
            exit_dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
