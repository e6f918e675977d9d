/*
 * Runs a timed swipe-direction drill: after each delay, a randomly chosen green or red arrow
 * pointing one of four ways appears, and the player must swipe the same way for green or the
 * opposite way for red. getDirection picks the next direction and colour, then posts a delayed
 * CHANGE message; the handler draws the arrow and counts it. onTouchEvent compares the press and
 * release points and marks the swipe right or wrong. Any real swipe requests the next arrow. The
 * run_time Runnable drives a countdown through TIME messages until the end dialog appears, and the
 * begin dialog resets the counters and picks the round length.
 */
package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

/*
* 方向训练
* */
public class DirectionActivity extends AppCompatActivity {
	/**
	 * Set by getDirection to 1 to 4: going by the green checks in onTouchEvent, 1 is up, 2 right,
	 * 3 down and 4 left in screen coordinates.
	 */
	int direction;
	ImageView iv_judge; //当方向正确时，打个勾，否则打个叉
	ImageView iv_show; //展示要求滑动的 方向箭头
	Animation anim_show; //展示箭头的动画——放大
	/**
	 * Set true once a release is judged as a swipe; reset to false by the handler whenever a new
	 * arrow is drawn.
	 */
	boolean isMove; //判断当是否有滑动
	int i_color; //颜色选择，0：代表绿色，1：代表红色
	/**
	 * Set from ACTION_DOWN (lastX, lastY) and ACTION_UP (x, y), so a release is compared against
	 * the most recent press.
	 */
	Float lastX, lastY, x, y; //记录按下、抬起时X，Y 坐标
	TextView tv_time, tv_num; //展示剩余时间及参与总次数、正确次数
	RadioGroup radioGroup_time;
	Dialog begin_dialog; //开始游戏的对话框
	Dialog exit_dialog; //退出游戏的对话框
	Dialog end_dialog; //结束游戏时的对话框
	/**
	 * i_totalCount is incremented by the handler for every arrow drawn; i_rightCount is
	 * incremented only when a swipe matches.
	 */
	int i_rightCount = 0, i_totalCount = 0; //分别记录对，总数

	int time = 30; //表示事件的默认长度为30秒
	/**
	 * Indexed by the position of the checked RadioButton in the start dialog, so the group's child
	 * order must match this array.
	 */
	int[] times = {
			30, 60, 90
	};

	/**
	 * What-codes used to tell timer ticks from arrow redraws in handleMessage; the two values must
	 * differ.
	 */
	int TIME = 123; //绘制计时时针标志
	int CHANGE = 1; //绘制方向时针标志
	Handler handler;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direction);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用

		// Created in onCreate on the main thread, so both message kinds are handled on the UI
		// thread and may touch views directly.
		handler = new Handler(){
			@Override public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what==CHANGE){
					// Written before the increment below, so the total shown does not yet include
					// the arrow being drawn in this message.
					tv_num.setText("共:"+i_totalCount+"/对:"+i_rightCount);
					switch (i_color){
						case 0://表示展示绿色的箭头，而且坐标方向为正方向
							if (msg.what==CHANGE){
								iv_judge.setVisibility(View.INVISIBLE);
								isMove=false;

								switch (direction){
									case 1:
										iv_show.setImageDrawable(getResources().getDrawable(R.drawable.greenarrow1));
										iv_show.startAnimation(anim_show);
										break;
									case 2:
										iv_show.setImageDrawable(getResources().getDrawable(R.drawable.greenarrow2));
										iv_show.startAnimation(anim_show);
										break;
									case 3:
										iv_show.setImageDrawable(getResources().getDrawable(R.drawable.greenarrow3));
										iv_show.startAnimation(anim_show);
										break;
									case 4:
										iv_show.setImageDrawable(getResources().getDrawable(R.drawable.greenarrow4));
										iv_show.startAnimation(anim_show);
										break;
									default:
										break;
								}
							}
							break;

						case 1://表示展示红色的箭头，而且坐标方向为反方向
							if (msg.what==CHANGE){
								iv_judge.setVisibility(View.INVISIBLE);
								isMove=false;

								switch (direction){
									case 1:
										iv_show.setImageDrawable(getResources().getDrawable(R.drawable.redarrow1));
										iv_show.startAnimation(anim_show);
										break;
									case 2:
										iv_show.setImageDrawable(getResources().getDrawable(R.drawable.redarrow2));
										iv_show.startAnimation(anim_show);
										break;
									case 3:
										iv_show.setImageDrawable(getResources().getDrawable(R.drawable.redarrow3));
										iv_show.startAnimation(anim_show);
										break;
									case 4:
										iv_show.setImageDrawable(getResources().getDrawable(R.drawable.redarrow4));
										iv_show.startAnimation(anim_show);
										break;
									default:
										break;
								}
							}
							break;
						default:
							break;
					}
					// Counting happens when the arrow is drawn, not when the swipe is judged, so
					// an arrow still on screen at time-out is counted as shown.
					i_totalCount++;//每接受到一个change消息就新绘制了一张图，总体显示数量+1
				}

				if (msg.what==TIME){
					if (time>=0){
						// Shows the current value, then decrements it; for example, 30 shows "30s"
						// and leaves 29, and the last tick shows "0s" and leaves -1, which
						// run_time reads as the end.
						tv_time.setText((time--)+"s");
					}
				}
			}
		};

		initView();
	}

	/**
	 * Records the press point on ACTION_DOWN and judges the swipe on ACTION_UP against the current
	 * colour and direction; ACTION_MOVE is ignored.
	 */
	@Override public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				lastX=event.getX();
				lastY=event.getY();
				break;
			case MotionEvent.ACTION_UP:
				x=event.getX();
				y=event.getY();

				switch (i_color) {
					case 0://代表绿色箭头，坐标方向正向
						// A release within 10 px of the press on both axes counts as a tap:
						// nothing is shown, isMove stays false and no new arrow is requested.
						if ((Math.abs(x-lastX)<10) && (Math.abs(y-lastY)<10)){

						}else {
							// Marks the swipe wrong by default; only the matching branch below
							// switches it to right and adds to i_rightCount.
							iv_judge.setVisibility(View.VISIBLE);
							iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
							isMove=true;

							//正方向时滑动正确判断
							if (direction == 1) {
								// A swipe counts as upward when the finger rises more than 200 px
								// and drifts under 150 px sideways. For example, dx=180 and
								// dy=-250 fails the drift test and stays wrong.
								if (lastY - y > 200){
									if (Math.abs(x - lastX) < 150) {
										iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
										i_rightCount++;
									}
								}
								if (x - lastX > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (y - lastY > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (lastX - x > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
							}
							//正方向时滑动正确判断
							if (direction == 2) {
								if (lastY - y > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (x - lastX > 200){
									if (Math.abs(y - lastY) < 150) {
										iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
										i_rightCount++;
									}
								}
								if (y - lastY > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (lastX - x > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
							}
							//正方向时滑动正确判断
							if (direction == 3) {
								if (lastY - y > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (x - lastX > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (y - lastY > 200){
									if (Math.abs(x - lastX) < 150) {
										iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
										i_rightCount++;
									}
								}
								if (lastX - x > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
							}
							//正方向时滑动正确判断
							if (direction == 4) {
								if (lastY - y > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (x - lastX > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (y - lastY > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (lastX - x > 200){
									if (Math.abs(y - lastY) < 150) {
										iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
										i_rightCount++;
									}
								}
							}
						}
						break;

					// For red arrows the expected swipe is reversed: direction 1 needs a downward
					// swipe, 2 left, 3 up and 4 right, with the same 200/150 px limits.
					case 1://代表红色箭头，坐标方向反向
						if ((Math.abs(x-lastX)<10) && (Math.abs(y-lastY)<10)){

						}else {
							iv_judge.setVisibility(View.VISIBLE);
							iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
							isMove=true;

							//反向时滑动正确判断
							if (direction == 1) {
								if (y - lastY > 200){
									if (Math.abs(x - lastX) < 150){
										iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
										i_rightCount++;
									}
								}
								if (lastX - x > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (lastY - y > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (x - lastX > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
							}
							//反向时滑动正确判断
							if (direction == 2) {
								if (y - lastY > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (lastX - x > 200){
									if (Math.abs(y - lastY) < 150) {
										iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
										i_rightCount++;
									}
								}
								if (lastY - y > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (x - lastX > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
							}
							//反向时滑动正确判断
							if (direction == 3) {
								if (y - lastY > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (lastX - x > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (lastY - y > 200){
									if (Math.abs(x - lastX) < 150) {
										iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
										i_rightCount++;
									}
								}
								if (x - lastX > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
							}
							//反向时滑动正确判断
							if (direction == 4) {
								if (y - lastY > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (lastX - x > 200 && Math.abs(y - lastY) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (lastY - y > 200 && Math.abs(x - lastX) < 150) {
									iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
								}
								if (x-lastX>200){
									if (Math.abs(y - lastY) < 150) {
										iv_judge.setImageDrawable(getResources().getDrawable(R.drawable.right));
										i_rightCount++;
									}
								}
							}
						}
						break;
					default:
						break;
				}
				// Any judged swipe, right or wrong, requests the next arrow, and the CHANGE
				// handler hides iv_judge again 200 ms later.
				if (isMove) {
					getDirection();//因为iv_judge从隐藏变成显示，而getDirection将其变成隐藏
				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Binds the views, loads the arrow animation and builds the three dialogs, then shows the
	 * start dialog, so nothing runs until the player presses start.
	 */
	private void initView() {
		iv_judge=(ImageView) findViewById(R.id.direction_iv_judge);
		iv_show=(ImageView) findViewById(R.id.direction_iv_show);
		tv_time=(TextView) findViewById(R.id.direction_tv_time);
		tv_num=(TextView) findViewById(R.id.direction_tv_num);
		anim_show= AnimationUtils.loadAnimation(this,R.anim.directionbig);

		//设置“开启游戏”对话框
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		// The dialog layout supplies the RadioGroup read when the round starts.
		View view_d=getLayoutInflater().inflate(R.layout.directon_dialog,null);
		radioGroup_time=(RadioGroup) view_d.findViewById(R.id.direction_dialog_radioGroup);
		builder.setTitle("提示");
		builder.setView(view_d);
		builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).setPositiveButton("开始游戏", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				tv_num.setText("共:0/对:0");
				i_rightCount = i_totalCount = 0;
				// Each child is cast to RadioButton, and the first checked one selects the round
				// length; if none is checked, time keeps its current value.
				for (int i=0;i<radioGroup_time.getChildCount();i++){
					RadioButton button=(RadioButton)radioGroup_time.getChildAt(i);
					if (button.isChecked()){
						time=times[i];
						break;
					}
				}
				// Starts the countdown 300 ms later; the first arrow is requested right after.
				handler.postDelayed(run_time,300);
				getDirection();
			}
		});
		begin_dialog=builder.create();
		// Together with the key listener below, this keeps the dialog up until one of its buttons
		// is pressed.
		begin_dialog.setCanceledOnTouchOutside(false); //当触碰对话框外部时，不取消显示
		begin_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() { //当点击返回键时，不取消显示
			@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				// Returning true consumes only the back key, so back neither closes the dialog nor
				// reaches the activity.
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});

		//设置“结束游戏”对话框
		AlertDialog.Builder builder2=new AlertDialog.Builder(this);
		builder2.setTitle("时间到！游戏结束！");
		builder2.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).setPositiveButton("再来一次", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				// Reopens the start dialog, which resets the counters and time before the next
				// round.
				begin_dialog.show();
			}
		});
		end_dialog=builder2.create();
		end_dialog.setCanceledOnTouchOutside(false);
		end_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		//设置退出游戏对话框
		AlertDialog.Builder builder3=new AlertDialog.Builder(this);
		builder3.setTitle("提示");
		builder3.setNegativeButton("退出", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).setPositiveButton("继续", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				// Resumes the countdown from the remaining time, because the back handlers only
				// removed the pending run_time callback.
				handler.postDelayed(run_time,300);
			}
		});
		exit_dialog=builder3.create();
		exit_dialog.setCanceledOnTouchOutside(false);
		exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		// Showing the start dialog here makes it the entry point of every round.
		begin_dialog.show();
	}

	/**
	 * Picks a random direction of 1 to 4 and colour 0 (green) or 1 (red) into the shared fields,
	 * then returns the direction. The arrow itself is drawn by the handler once the delayed CHANGE
	 * message arrives.
	 */
	public int getDirection() {
		Log.e("total:right",i_totalCount+":"+i_rightCount);
		Random random=new Random();
		direction=random.nextInt(4)+1;
		i_color=random.nextInt(2);

		Message message=handler.obtainMessage();
		message.what=CHANGE;
		// The 200 ms delay leaves the right/wrong mark visible briefly before the handler hides it
		// for the new arrow.
		handler.sendMessageDelayed(message,200);
		return direction;
	}

	//重写返回事件键
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				// Pauses the countdown while the exit dialog is open; "继续" restarts it.
				handler.removeCallbacks(run_time);
				exit_dialog.show();
				exit_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return keyCode == KeyEvent.KEYCODE_BACK;
					}
				});
				return true;

			default:
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Handles the hardware back key the same way as the action bar's up button: it pauses the
	 * timer and asks for confirmation. Returning true keeps the activity from finishing.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK){
			handler.removeCallbacks(run_time);
			exit_dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	//Runnable实现计时
	Runnable run_time=new Runnable() {
		// Each tick posts a TIME message 100 ms ahead and then either reschedules itself one
		// second later or, once the handler has taken time below zero, shows the end dialog and
		// stops.
		@Override public void run() {
			Message message=handler.obtainMessage();
			message.what=TIME;
			handler.sendMessageDelayed(message,100);

			// Reads time before the posted TIME message decrements it, so the tick after "0s" is
			// the one that finds -1 and ends the round.
			if (time>=0){
				handler.postDelayed(this,1000);
			}else {
				end_dialog.show();
			}
		}
	};

	protected void onDestroy() {
		super.onDestroy();
		// Stops run_time from being rescheduled once the activity is destroyed.
		handler.removeCallbacks(run_time);
	}
}
