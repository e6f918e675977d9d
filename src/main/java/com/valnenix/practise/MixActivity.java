/*
 * Builds sentences from lists of subjects, verbs and objects that the user types in or draws at
 * random, and can add a modifier before any part or after the object. init binds the views, loads
 * the word pools, sizes the input arrays and builds the exit dialog. A single onClick then drives
 * everything by comparing view ids. The add and random buttons append to the arrays and advance
 * the index fields. The begin button lists every subject × verb × object combination into
 * ll_container and later clears it. The refresh button resets the inputs without touching the
 * generated list.
 */
package com.valnenix.practise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenix.R;

import java.util.Random;

/**
 * One onClick serves all ten buttons. Each branch matches by view id, and since the ids are
 * distinct, only one branch acts per click.
 */
public class MixActivity extends AppCompatActivity implements View.OnClickListener{

	/**
	 * The btn_zhu, btn_wei, btn_bin and btn_xiu buttons store typed text. The *_choose buttons
	 * draw a random word instead, and btn_xiu_choose only fills the modifier field.
	 */
	Button btn_begin, btn_refresh, btn_zhu, btn_wei, btn_bin, btn_xiu,
			btn_zhu_choose, btn_wei_choose, btn_bin_choose, btn_xiu_choose;
	ScrollView scrollView, scrollView_preShow;
	/**
	 * The et_pre_* fields are read-only previews of what has been collected. The et_pre_*_qian and
	 * et_pre_bin_hou fields show the modifiers attached before the subject, verb and object, or
	 * after the object.
	 */
	EditText et_zhu, et_wei, et_bin, et_xiu,  et_pre_zhu, et_pre_wei, et_pre_bin,
			et_pre_zhu_qian, et_pre_wei_qian, et_pre_bin_qian, et_pre_bin_hou;
	CheckBox cb_zhu_qian, cb_wei_qian, cb_bin_qian, cb_bin_hou;
	boolean bl_cb_zhu_qian, bl_cb_wei_qian, bl_cb_bin_qian, bl_cb_bin_hou;

	LinearLayout ll_container, ll_top, ll_preShow;

	/**
	 * The three main arrays hold up to range words each. In the modifier arrays only slot 0 is
	 * ever read or written.
	 */
	String[] strs_zhu, strs_wei, strs_bin,
			strs_zhu_qian, strs_wei_qian, strs_bin_qian, strs_bin_hou;
	String string_zhu, string_wei, string_bin;
	String zhu, wei, bin;
	/**
	 * Each index is both the next free slot and the count filled so far. After the "。" removal it
	 * is set to 1 with an empty slot 0, so that part adds nothing but the loops still run once.
	 */
	int index_zhu = 0, index_wei = 0, index_bin = 0, index_xiu = 0;

	/**
	 * This is replaced by a much larger comma-split list in init before any button can be clicked.
	 */
	String[] nouns = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };
	String[] weis = { "抓住", "吃", "打", "靠", "夹住" };
	/**
	 * Unlike nouns and weis, this list is not replaced in init, so the random modifier always
	 * comes from these five words.
	 */
	String[] xius = { "美丽的", "可爱的", "快速地", "上", "里" };

	Random random;

	/**
	 * This is the running number printed before each generated sentence, reset to 1 on each
	 * generation.
	 */
	int count_No = 1;

	/**
	 * This is the capacity of every input array. The 10 in the hints shown to the user must stay
	 * equal to it.
	 */
	int range = 10;

	/**
	 * It is built once in init and shown from both the action-bar up button and the hardware back
	 * key.
	 */
	Dialog exit_dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mix);

		//显示后退按钮
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// init must follow setContentView, because its findViewById calls need the inflated
		// layout.
		init();
	}

	@Override
	public void onClick(View view) {

		// The random pick mirrors the typed-add path but skips the empty-input check. Once
		// index_zhu reaches range, further clicks do nothing.
		if(view.getId() == btn_zhu_choose.getId()) {
			if (index_zhu < range) {
				// The slot is filled first and the index then advanced, so index_zhu-1 on the next
				// line points at the word just added. For example, with index_zhu at 2 the word
				// goes to slot 2 and the index becomes 3.
				strs_zhu[index_zhu++] = nouns[random.nextInt(nouns.length)];
				et_pre_zhu.setText(et_pre_zhu.getText().toString() + " " + strs_zhu[index_zhu-1]);
				// When the array is full the input is cleared and disabled, so only refresh or
				// return can re-enable it.
				if (index_zhu == range) {
					et_zhu.setText("");
					et_zhu.setHint("最多输入10个主语");
					et_zhu.setEnabled(false);
				}else {
					et_zhu.setHint("请输入第" + (index_zhu+1) + "个主语");
				}
			}
		}
		
		if(view.getId() == btn_wei_choose.getId()) {
			if (index_wei < range) {
				strs_wei[index_wei++] = weis[random.nextInt(weis.length)];
				et_pre_wei.setText(et_pre_wei.getText().toString() + " " + strs_wei[index_wei-1]);
				if (index_wei == range) {
					et_wei.setText("");
					et_wei.setHint("最多输入10个谓语");
					et_wei.setEnabled(false);
				}else {
					et_wei.setHint("请输入第" + (index_wei+1) + "个谓语");
				}
			}
		}
		
		if(view.getId() == btn_bin_choose.getId()) {
			if (index_bin < range) {
				strs_bin[index_bin++] = nouns[random.nextInt(nouns.length)];
				et_pre_bin.setText(et_pre_bin.getText().toString() + " " + strs_bin[index_bin-1]);
				if (index_bin == range) {
					et_bin.setText("");
					et_bin.setHint("最多输入10个宾语");
					et_bin.setEnabled(false);
				}else {
					et_bin.setHint("请输入第" + (index_bin+1) + "个宾语");
				}
			}
		}
		
		// This only fills the modifier field. The word is stored after the user ticks a position
		// and presses btn_xiu.
		if(view.getId() == btn_xiu_choose.getId()) {
			et_xiu.setText(xius[random.nextInt(xius.length)]);
		}
		
		// The button's own label acts as the mode flag. One label generates the sentences and
		// switches the label to the other, and the other label clears the output and restores the
		// inputs.
		if(view.getId() == btn_begin.getId()) {
			if (btn_begin.getText().toString().equals("开始组合")) {
				// This works even before any input because init set slot 0 to "".
				Log.e("空", strs_zhu[0].isEmpty() + "");
				//判断是否全部输入主谓宾
				if((index_zhu == 0 || index_wei == 0 || index_bin == 0)) {
					Toast.makeText(MixActivity.this, "成分不完整，请增加成分", Toast.LENGTH_SHORT).show();
				}else {
					count_No = 1;
					btn_begin.setText("返回");
					btn_refresh.setVisibility(View.INVISIBLE);
					// Starting at index 1 hides every child of ll_top except the first, so the
					// begin/return button stays reachable.
					for (int i = 1; i < ll_top.getChildCount(); i++) {
						ll_top.getChildAt(i).setVisibility(View.INVISIBLE);
					}
					ll_preShow.setVisibility(View.INVISIBLE);
					// With 2 subjects, 3 verbs and 2 objects this adds 2×3×2 = 12 read-only rows,
					// numbered 1 to 12. A part removed with "。" counts as 1 and contributes an
					// empty string.
					for(int i=0; i<index_zhu; i++) {
						for (int j = 0; j < index_wei; j++) {
							for (int k = 0; k < index_bin; k++) {
								EditText et = new EditText(MixActivity.this);
								// The modifier in slot 0 is an empty string unless one was
								// attached, so the concatenation is then just the word itself.
								zhu = strs_zhu_qian[0] + strs_zhu[i];
								wei = strs_wei_qian[0] + strs_wei[j];
								bin = strs_bin_qian[0] + strs_bin[k];
								// count_No++ yields the current number before incrementing, so the
								// first row gets 1.
								et.setText(count_No++ + "、" + zhu + wei + bin + strs_bin_hou[0]);
								et.setEnabled(false);
								et.setTextColor(Color.BLACK);
								et.setGravity(Gravity.TOP);
								ll_container.addView(et);
							}
						}
					}

				}
			}else if (btn_begin.getText().toString().equals("返回")) {
				// Return clears the generated rows and all inputs, modifiers and indexes,
				// effectively a refresh plus hiding the results.
				btn_begin.setText("开始组合");
				ll_container.removeAllViews();
				btn_refresh.setVisibility(View.VISIBLE);
				for (int i = 1; i < ll_top.getChildCount(); i++) {
					ll_top.getChildAt(i).setVisibility(View.VISIBLE);
				}
				ll_preShow.setVisibility(View.VISIBLE);

				et_pre_zhu.setText("");
				et_pre_wei.setText("");
				et_pre_bin.setText("");

				strs_zhu_qian[0] = "";
				strs_wei_qian[0] = "";
				strs_bin_qian[0] = "";
				strs_bin_hou[0] = "";

				et_pre_zhu_qian.setText("");
				et_pre_wei_qian.setText("");
				et_pre_bin_qian.setText("");
				et_pre_bin_hou.setText("");

				et_zhu.setText("");
				et_wei.setText("");
				et_bin.setText("");
				et_xiu.setText("");

				// index_xiu is reset along with the others.
				index_zhu = index_wei = index_bin = index_xiu = 0;

				et_zhu.setEnabled(true);
				et_wei.setEnabled(true);
				et_bin.setEnabled(true);
				et_xiu.setEnabled(true);

				cb_zhu_qian.setChecked(false);
				cb_wei_qian.setChecked(false);
				cb_bin_qian.setChecked(false);
				cb_bin_hou.setChecked(false);

				btn_zhu.setClickable(true);
				btn_wei.setClickable(true);
				btn_bin.setClickable(true);
				btn_zhu_choose.setClickable(true);
				btn_wei_choose.setClickable(true);
				btn_bin_choose.setClickable(true);
				
				// Because the indexes were just reset, these always read as the first item.
				et_zhu.setHint("请输入第" + (index_zhu+1) + "个主语");
				et_wei.setHint("请输入第" + (index_wei+1) + "个谓语");
				et_bin.setHint("请输入第" + (index_bin+1) + "个宾语");
				et_xiu.setHint("请输入修饰语");
			}
		}else if(view.getId() == btn_zhu.getId()) {
			// The empty check comes first here. When the array is already full the field is
			// disabled, so no toast is shown.
			Log.e("eeeeeeeeee", (et_zhu.getText().toString().equals(""))+"");
			if(et_zhu.getText().toString().equals("")) {
				if(index_zhu < range) {
					Toast.makeText(MixActivity.this, "请输入信息", Toast.LENGTH_SHORT).show();
				}
			}else {
				// "。" means no subject. It wipes any collected subjects and modifier and locks
				// subject input until refresh or return.
				if (et_zhu.getText().toString().equals("。")) {
					et_zhu.setText("");
					et_zhu.setHint("无主语");
					// Setting index 1 with slot 0 empty lets the nested loops in the begin branch
					// still iterate once for the subject.
					index_zhu = 1;
					for (int i = 0; i < range; i++) {
						strs_zhu[i] = "";
					}
					et_pre_zhu.setText("");
					et_pre_zhu_qian.setText("");
					strs_zhu_qian[0] = "";
					et_zhu.setEnabled(false);
					btn_zhu.setClickable(false);
					btn_zhu_choose.setClickable(false);
				}else {
					if (index_zhu < range) {
						Log.e("et_pre_zhu:", et_pre_zhu.getText().toString());
						// The typed text is stored and the field cleared before the preview is
						// updated from slot index_zhu-1.
						strs_zhu[index_zhu++] = et_zhu.getText().toString();
						et_zhu.setText("");
						et_pre_zhu.setText(et_pre_zhu.getText().toString() + " " + strs_zhu[index_zhu-1]);
						if (index_zhu == range) {
							et_zhu.setHint("最多输入10个主语");
							et_zhu.setEnabled(false);
						}else {
							et_zhu.setHint("请输入第" + (index_zhu+1) + "个主语");
						}
					}
				}
			}
		}else if(view.getId() == btn_wei.getId()) {
			// Unlike the subject branch, the "。" check comes before the empty check, but the
			// outcome is the same for each input.
			if (et_wei.getText().toString().equals("。")) {
				et_wei.setText("");
				et_wei.setHint("无谓语");
				index_wei = 1;
				for(int i=0; i<range; i++) {
					strs_wei[i] = "";
				}
				et_pre_wei.setText("");
				et_pre_wei_qian.setText("");
				strs_wei_qian[0] = "";
				et_wei.setEnabled(false);
				btn_wei.setClickable(false);
				btn_wei_choose.setClickable(false);
			}else if(et_wei.getText().toString().equals("")) {
				if(index_wei < range) {
					Toast.makeText(MixActivity.this, "请输入信息", Toast.LENGTH_SHORT).show();
				}
			}else {
				if (index_wei < range) {
					Log.e("et_pre_wei:", et_pre_wei.getText().toString());
					strs_wei[index_wei++] = et_wei.getText().toString();
					et_wei.setText("");
					et_pre_wei.setText(et_pre_wei.getText().toString() + " " + strs_wei[index_wei-1]);
					if (index_wei == range) {
						et_wei.setHint("最多输入10个谓语");
						et_wei.setEnabled(false);
					}else {
						et_wei.setHint("请输入第" + (index_wei+1) + "个谓语");
					}
				}
			}
		}else if(view.getId() == btn_bin.getId()) {
			// The object branch follows the same rules as the verb branch: "。" removes the part,
			// an empty entry warns, and anything else is appended up to range.
			if(et_bin.getText().toString().equals("。")){
				et_bin.setText("");
				et_bin.setHint("无宾语");
				index_bin = 1;
				for(int i=0; i<range; i++) {
					strs_bin[i] = "";
				}
				et_pre_bin.setText("");
				et_pre_bin_qian.setText("");
				strs_bin_qian[0] = "";
				et_bin.setEnabled(false);
				btn_bin.setClickable(false);
				btn_bin_choose.setClickable(false);
			}else if(et_bin.getText().toString().equals("")) {
				if(index_bin < range) {
					Toast.makeText(MixActivity.this, "请输入信息", Toast.LENGTH_SHORT).show();
				}
			}else {
				if (index_bin < range) {
					Log.e("et_pre_bin:", et_pre_bin.getText().toString());
					strs_bin[index_bin++] = et_bin.getText().toString();
					et_bin.setText("");
					et_pre_bin.setText(et_pre_bin.getText().toString() + " " + strs_bin[index_bin-1]);
					if (index_bin == range) {
						et_bin.setHint("最多输入10个宾语");
						et_bin.setEnabled(false);
					}else {
						et_bin.setHint("请输入第" + (index_bin+1) + "个宾语");
					}
				}
			}
		}else if (view.getId() == btn_xiu.getId()) {
			// One modifier text can be attached to several positions at once, one for each ticked
			// box.
			String s = et_xiu.getText().toString();
			if (et_xiu.getText().toString().equals("")) {
				Toast.makeText(MixActivity.this, "请输入信息", Toast.LENGTH_SHORT).show();
			}else {
				if(cb_zhu_qian.isChecked()) {
					// The subject must already have at least one word and must not have been
					// removed with "。". Otherwise the modifier is rejected for that position.
					if (index_zhu > 0 && btn_zhu.isClickable()) {
						strs_zhu_qian[0] = s;
						et_pre_zhu_qian.setText(s);
					}else {
						Toast.makeText(MixActivity.this, "无主语/谓语/宾语", Toast.LENGTH_SHORT).show();
					}

				}if(cb_wei_qian.isChecked()) {
					if (index_wei > 0 && btn_wei.isClickable()) {
						strs_wei_qian[0] = s;
						et_pre_wei_qian.setText(s);
						et_xiu.setText("");
					}else {
						Toast.makeText(MixActivity.this, "无主语/谓语/宾语", Toast.LENGTH_SHORT).show();
					}

				}if(cb_bin_qian.isChecked()) {
					if (index_bin > 0 && btn_bin.isClickable()) {
						strs_bin_qian[0] = s;
						et_pre_bin_qian.setText(s);
						et_xiu.setText("");
					}else {
						Toast.makeText(MixActivity.this, "无主语/谓语/宾语", Toast.LENGTH_SHORT).show();
					}

				}if(cb_bin_hou.isChecked()) {
					// Only the after-object position has no guard, so it is accepted even when no
					// object exists.
					strs_bin_hou[0] = s;
					et_pre_bin_hou.setText(s);
					et_xiu.setText("");
				}
				
				// This warns only when no position was ticked. The text stays in the field for the
				// next try.
				if (!cb_zhu_qian.isChecked() && !cb_wei_qian.isChecked() && !cb_bin_qian.isChecked() && !cb_bin_hou.isChecked()) {
					Toast.makeText(MixActivity.this, "请选择修饰语位置", Toast.LENGTH_SHORT).show();
				}
				
				// The boxes are cleared after each press, so every attachment needs a fresh
				// selection.
				cb_zhu_qian.setChecked(false);
				cb_wei_qian.setChecked(false);
				cb_bin_qian.setChecked(false);
				cb_bin_hou.setChecked(false);
			}
		}
		
		// Refresh resets all inputs but leaves ll_container and the begin label alone. It is only
		// reachable while the inputs are shown, because generation hides it.
		if(view.getId() == btn_refresh.getId()) {
			
			//可重新启用按钮
			btn_zhu.setClickable(true);
			btn_wei.setClickable(true);
			btn_bin.setClickable(true);
			btn_zhu_choose.setClickable(true);
			btn_wei_choose.setClickable(true);
			btn_bin_choose.setClickable(true);
			
			et_zhu.setText("");
			et_wei.setText("");
			et_bin.setText("");
			et_xiu.setText("");
			
			et_zhu.setHint("请输入第1个主语");
			et_wei.setHint("请输入第1个谓语");
			et_bin.setHint("请输入第1个宾语");
			et_xiu.setHint("请输入修饰语");
			
			cb_zhu_qian.setChecked(false);
			cb_wei_qian.setChecked(false);
			cb_bin_qian.setChecked(false);
			cb_bin_hou.setChecked(false);
			
			et_zhu.setEnabled(true);
			et_wei.setEnabled(true);
			et_bin.setEnabled(true);
			
			
			//更新标签显示
			et_pre_zhu.setText("");
			et_pre_wei.setText("");
			et_pre_bin.setText("");
			et_pre_zhu_qian.setText("");
			et_pre_wei_qian.setText("");
			et_pre_bin_qian.setText("");
			et_pre_bin_hou.setText("");
			// These go back to empty strings rather than null, so the concatenations in the begin
			// branch keep working.
			strs_zhu_qian[0] = strs_wei_qian[0] = strs_bin_qian[0] = strs_bin_hou[0] = "";

			// Every slot is cleared, not just the used ones, so stale words can't resurface when
			// the indexes restart at 0.
			for (int i=0; i<range; i++) {
				strs_zhu[i] = "";
				strs_wei[i] = "";
				strs_bin[i] = "";
			}

			index_zhu = index_wei = index_bin = index_xiu = 0;
		}
	}

	/**
	 * Binds views, registers listeners, loads the word pools, allocates the arrays and builds the
	 * exit dialog. It must run before any click or back press, since those handlers use these
	 * fields.
	 */
	private void init() {

		// The single string is split on commas, so every entry must avoid containing a comma
		// itself.
		nouns = ("鼠,牛,虎,兔,龙,蛇,马,羊,猴,鸡,狗,猪,骡,驴,山羊,斑马,羚羊," +
				"鹿,长颈鹿,骆驼,羊驼,大象,犀牛,河马,猫,狮子,美洲豹,牦牛,黄鼠狼,水獭,狐狸,野狼," +
				"松鼠,雪貂,棕熊,鼹鼠,猴子,黑猩猩,食蚁兽,鸭嘴兽,袋鼠,考拉,刺猬,豪猪,蝙蝠,鲸,河豚," +
				"海豹,海象,秃鹰,秃鹫,公鸡,母鸡,火鸡,孔雀,鸭子,天鹅,大雁,鸽子,鹌鹑,鸵鸟,海鸥,信天翁," +
				"天堂鸟,啄木鸟,鹦鹉,杜鹃,乌鸦,喜鹊,燕子,麻雀,夜莺,金丝雀,画眉,金翅雀,知更鸟,云雀,企鹅,猫头鹰," +
				"角枭,蝰蛇,蜥蜴,变色龙,壁虎,蝾螈,娃娃鱼,鳄鱼,乌龟,青蛙,牛蛙,蟾蜍,鲤鱼,鲫鱼,鳗鱼,青鱼," +
				"黑鱼,沙丁鱼,海马,鲨鱼,金枪鱼,蚂蚁,蜜蜂,金龟子,苍蝇,蜘蛛,蚊子,瓢虫,萤火虫,蝉,蜻蜓," +
				"蟋蟀,蝗虫,螳螂,毛虫,蜈蚣,蝴蝶,臭虫,蟑螂,蝎子,蜗牛,乌贼,鱿鱼,章鱼,蚌,牡蛎,扇贝,海胆,龙虾," +
				"螃蟹,穿山甲,獾,河狸,海绵,水母,海星,海葵,公交车,电车,吊车,飞机,救护车,轮船,摩托车,洒水车," +
				"坦克,消防车,游轮,自行车,热气球,卡车,火车,轿车,帆船,直升机,战斗机,出租车,气垫船,喷气机,轿子," +
				"无人机,宇宙飞船,潜水艇,皮划艇,汽车,三轮车,手推车,马车,电梯,缆车,木床,杯子,枕头,衣服," +
				"裤子,鞋子,袜子,鞋带,T恤,口袋,布袋,挂钩,板凳,桌子,抽屉,牛奶,箱子,文具盒,笔,硬币," +
				"手机,耳机,键盘,鼠标,书包,书,柜子,铁门,钥匙,锁,垃圾袋,垃圾桶,纸巾,数据线,盆子,木桶," +
				"牙刷,牙膏,水龙头,管子,插座,平底锅,火炉,电视机,电脑,木板,布娃娃,窗帘,勺子,叉子,微波炉," +
				"盘子,灯泡,凳子,镜子,闹钟,地板,台灯,抱枕,风扇,空调,沙发,地毯,毛毯,厨房,客厅,卧室," +
				"身份证,钱包,石头,岩石,大葱,芹菜,蒜苗,小葱,菠菜,韭菜,白菜,西芹,南瓜,冬瓜,紫包菜," +
				"黄瓜,辣椒,花菜,红萝卜,西红柿,莲藕,金针菇,木耳,蚕豆,豌豆,四季豆,绿豆,黄豆," +
				"蒜,西兰花,青菜,人参,空心菜,海带,萝卜,姜,莴笋,芋头,魔芋,土豆,红薯,鱼腥草,菱角," +
				"花生,苦瓜,丝瓜,葫芦,番茄,茄子,豇豆,玉米,西瓜,哈密瓜,木瓜,草莓,蓝莓,黑莓,桑葚," +
				"葡萄,柚子,柠檬,水蜜桃,李子,樱桃,杨梅,大枣,沙枣,橄榄,荔枝,苹果,梨,枇杷,山楂,火龙果," +
				"猕猴桃,菠萝,芒果,板栗,椰子,奇异果,榴莲,香蕉,甘蔗,百合,石榴,核桃")
				.split(",");
		weis = ("走,笑,有,在,看,写,飞,落,保护,开始,起来,上去,看,望,瞥,视,盯,瞧,窥,瞄,眺,瞪,瞅," +
				"望,瞥,视,盯,瞧,窥,瞄,眺,瞪,瞅,说,听,跑,唱,喝,敲,坐,吆喝,踢,闻,摸,批评,宣传,保卫,学习," +
				"研究,进行,停止,禁止,等于,发生,演变,发展,生长,死亡,存在,消灭,爱,恨,伯,想念,打算,喜欢" +
				",希望,害伯,担心,讨厌,思考,是,为,乃,能,能够,会,可以,愿,愿意,肯,敢,要,应当,应该,配," +
				"值得,宁可,上,下,进,出,回,开,过,起,来,上来,下来,进来,出来,回来,开来,过来,去,下去," +
				"进去,出主,回去,过去,枯萎,发芽,结果,产卵,搀,抱,搂,扶,捉,擒,掐,推,拿,抽,撕,摘,拣," +
				"捡,打,播,击,捏,撒,按,弹,撞,提,扭,捶,持,揍,披,捣,搜,托,举,拖,擦,敲,挖,抛,掘,抬," +
				"插,扔,写,抄,抓,捧,掷,撑,摊,倒,摔,劈,画,搔,撬,挥,揽,挡,捺,抚,搡,拉,摸,拍,摇,剪,拎," +
				"拔,拧,拨,舞,握,攥").split(",");
		
		et_zhu = (EditText) findViewById(R.id.mix_et_zhu);
		et_wei = (EditText) findViewById(R.id.mix_et_wei);
		et_bin = (EditText) findViewById(R.id.mix_et_bin);
		et_xiu = (EditText) findViewById(R.id.mix_et_xiu);
		
		et_pre_zhu = (EditText) findViewById(R.id.et_pre_zhu);
		et_pre_wei = (EditText) findViewById(R.id.et_pre_wei);
		et_pre_bin = (EditText) findViewById(R.id.et_pre_bin);
		
		et_pre_zhu_qian = (EditText) findViewById(R.id.et_pre_zhu_qian);
		et_pre_wei_qian = (EditText) findViewById(R.id.et_pre_wei_qian);
		et_pre_bin_qian = (EditText) findViewById(R.id.et_pre_bin_qian);
		et_pre_bin_hou = (EditText) findViewById(R.id.et_pre_bin_hou);
		
		btn_begin = (Button) findViewById(R.id.mix_btn_begin);
		btn_refresh = (Button) findViewById(R.id.mix_btn_refresh);
		btn_zhu = (Button) findViewById(R.id.mix_btn_zhu);
		btn_wei = (Button) findViewById(R.id.mix_btn_wei);
		btn_bin = (Button) findViewById(R.id.mix_btn_bin);
		btn_xiu = (Button) findViewById(R.id.mix_btn_xiu);

		btn_zhu_choose = (Button) findViewById(R.id.mix_btn_zhu_choose);
		btn_wei_choose = (Button) findViewById(R.id.mix_btn_wei_choose);
		btn_bin_choose = (Button) findViewById(R.id.mix_btn_bin_choose);
		btn_xiu_choose = (Button) findViewById(R.id.mix_btn_xiu_choose);
		
		cb_zhu_qian = (CheckBox) findViewById(R.id.mix_cb_zhu_qian);
		cb_wei_qian = (CheckBox) findViewById(R.id.mix_cb_wei_qian);
		cb_bin_qian = (CheckBox) findViewById(R.id.mix_cb_bin_qian);
		cb_bin_hou = (CheckBox) findViewById(R.id.mix_cb_bin_hou);

		scrollView = (ScrollView) findViewById(R.id.mix_scrollView);
		scrollView_preShow = (ScrollView) findViewById(R.id.mix_scrollView_preShow);
		ll_container = (LinearLayout) findViewById(R.id.mix_ll_container);
		ll_top = (LinearLayout) findViewById(R.id.mix_ll_top);
		ll_preShow = (LinearLayout) findViewById(R.id.mix_ll_preShow);

		btn_begin.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		btn_zhu.setOnClickListener(this);
		btn_wei.setOnClickListener(this);
		btn_bin.setOnClickListener(this);
		btn_xiu.setOnClickListener(this);

		btn_zhu_choose.setOnClickListener(this);
		btn_wei_choose.setOnClickListener(this);
		btn_bin_choose.setOnClickListener(this);
		btn_xiu_choose.setOnClickListener(this);
		
		// All arrays are sized from range, which is why range must match the 10 shown in the
		// hints.
		strs_zhu = new String[range];
		strs_wei = new String[range];
		strs_bin = new String[range];
		
		strs_zhu_qian = new String[range];
		strs_wei_qian = new String[range];
		strs_bin_qian = new String[range];
		strs_bin_hou = new String[range];
		
		// Slot 0 starts as "" instead of null so the modifier concatenations and the isEmpty log
		// call work before any input.
		strs_zhu[0] = strs_wei[0] = strs_bin[0] =
				strs_zhu_qian[0] = strs_wei_qian[0] = strs_bin_qian[0] =
				strs_bin_hou[0] = "";
		
		random = new Random();

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("提示");
		// The continue button has an empty handler, so pressing it only dismisses the dialog.
		builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {

			}
		}).setNegativeButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Quitting closes the activity and discards all collected words.
				MixActivity.this.finish();
			}
		});
		exit_dialog = builder.create();
		// With outside touches ignored and back consumed below, the dialog closes only through one
		// of its two buttons.
		exit_dialog.setCanceledOnTouchOutside(false);
		exit_dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
				// Returning true consumes back, which keeps the dialog open rather than cancelling
				// it.
				if(i == KeyEvent.KEYCODE_BACK) {
					return true;
				}else {
					return false;
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow shows the confirm dialog instead of leaving directly. The super call still
		// runs afterwards.
		if(item.getItemId() == android.R.id.home) {
			exit_dialog.show();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens the same confirmation, and returning true stops the default finish.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			exit_dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the usage notes in a dialog built fresh on every call. Its View parameter matches the
	 * signature Android uses for click handlers named in layout XML.
	 */
	public void explain(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("说明");

		builder.setMessage("        1、可根据输入的主语、谓语、宾语和修饰语组合成一些句子。\n       2、若想消除主语、谓语、宾语中的一个或多个请在输入框内输入“。”，然后点击增加。\n       " +
				"3、点击生成按钮可生成一个主语（谓语、宾语）。\n        4、最多可输入10个主语（谓语、宾语）。");
		// A null listener means the confirm button just dismisses the dialog.
		builder.setPositiveButton("确定", null);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
				// Back is consumed, so the notes close only through the confirm button.
				if(i == KeyEvent.KEYCODE_BACK) {
					return true;
				}else {
					return false;
				}
			}
		});
		dialog.show();
	}

}
