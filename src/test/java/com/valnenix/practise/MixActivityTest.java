/*
 * Robolectric tests for MixActivity, a screen that lists typed or randomly chosen subjects,
 * predicates and objects and then combines them into numbered sentences. Modifiers are placed
 * before or after a part by ticking boxes. Each test builds a fresh activity in open, drives it
 * only through setText and clicks on its views, and reads results back from the listed-parts
 * fields, hints, toasts and the sentence container. The helpers add, listed and sentence keep each
 * step short. listed also checks that the last listed part came from the activity's own word
 * array, which is how a chosen part is told apart from a typed one.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MixActivityTest {
    /**
     * Rebuilt by open before every test, so no listed parts or modifiers carry over between tests.
     */
    MixActivity activity;
    /**
     * Receives one TextView per combined sentence: child i holds the sentence numbered i+1.
     */
    ViewGroup sentences;

    @Before
    public void open() {
        // setup() runs the create, start and resume lifecycle, so the views exist before
        // findViewById is called.
        activity = Robolectric.buildActivity(MixActivity.class).setup().get();
        sentences = activity.findViewById(R.id.mix_ll_container);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * setText must come before the click, because the button reads the field when it is pressed.
     */
    private void add(int field, String typed, int button) {
        ((TextView) activity.findViewById(field)).setText(typed);
        click(button);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String hint(int id) {
        return ((TextView) activity.findViewById(id)).getHint().toString();
    }

    private String sentence(int i) {
        return ((TextView) sentences.getChildAt(i)).getText().toString();
    }

    /** The parts listed under the inputs, typed or generated, in order. */
    private String[] listed(int id, String[] from) {
        // trim removes any leading or trailing spaces, so split(" ") yields no empty first or last
        // element and the last element is the final part.
        String[] parts = text(id).trim().split(" ");
        // Only the last part is checked against the array: in every call it is the one added by a
        // choose button, while earlier parts may have been typed.
        assertTrue(Arrays.asList(from).contains(parts[parts.length - 1]));
        return parts;
    }

    @Test
    public void typedAndGeneratedPartsCombineWithAModifierInEachPlace() {
        // The third child of the top bar's first row opens the help dialog titled 说明; its positive
        // button closes it before the inputs are used.
        ViewGroup top = activity.findViewById(R.id.mix_ll_top);
        ((ViewGroup) top.getChildAt(0)).getChildAt(2).performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("说明", shadowOf(help).getTitle().toString());
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // 增加 with an empty field only raises the 请输入信息 toast; a successful add moves the hint on
        // to the next numbered subject.
        click(R.id.mix_btn_zhu);
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        add(R.id.mix_et_zhu, "小明", R.id.mix_btn_zhu);
        assertEquals("请输入第2个主语", hint(R.id.mix_et_zhu));
        click(R.id.mix_btn_zhu_choose);
        add(R.id.mix_et_wei, "吃", R.id.mix_btn_wei);
        click(R.id.mix_btn_wei_choose);
        add(R.id.mix_et_bin, "苹果", R.id.mix_btn_bin);
        click(R.id.mix_btn_bin_choose);
        // Each field lists the typed part first and the chosen part second, so index 0 and index 1
        // give the first and second part of each kind.
        String[] zhu = listed(R.id.et_pre_zhu, activity.nouns), wei = listed(R.id.et_pre_wei, activity.weis),
                bin = listed(R.id.et_pre_bin, activity.nouns);
        assertEquals(Arrays.asList("小明", "吃", "苹果"), Arrays.asList(zhu[0], wei[0], bin[0]));

        // Ticked boxes all take the modifier, and the boxes clear after each 增加.
        click(R.id.mix_cb_zhu_qian);
        click(R.id.mix_cb_bin_qian);
        // With 主语 and 宾语 "before" ticked, 大 goes before the subject and the object; the chosen xiu
        // then goes before the predicate, and 了 goes after the object.
        add(R.id.mix_et_xiu, "大", R.id.mix_btn_xiu);
        click(R.id.mix_btn_xiu_choose);
        // xiu is the modifier the choose button put into the input field, read back as the first
        // part there.
        String xiu = listed(R.id.mix_et_xiu, activity.xius)[0];
        click(R.id.mix_cb_wei_qian);
        // Pressing 增加 again, with the field still holding the chosen modifier, places that
        // modifier before the predicate only.
        click(R.id.mix_btn_xiu);
        click(R.id.mix_cb_bin_hou);
        add(R.id.mix_et_xiu, "了", R.id.mix_btn_xiu);
        assertEquals(Arrays.asList("大", xiu, "大", "了"), Arrays.asList(text(R.id.et_pre_zhu_qian),
                text(R.id.et_pre_wei_qian), text(R.id.et_pre_bin_qian), text(R.id.et_pre_bin_hou)));

        // Two parts of each kind give 2×2×2 = 8 sentences. Sentence 1 joins all first parts and
        // sentence 8 all second parts, each with its modifiers: 大+小明, xiu+吃, 大+苹果+了.
        click(R.id.mix_btn_begin);
        assertEquals(8, sentences.getChildCount());
        assertEquals("1、大小明" + xiu + "吃大苹果了", sentence(0));
        assertEquals("8、大" + zhu[1] + xiu + wei[1] + "大" + bin[1] + "了", sentence(7));
        // While the results are shown, sentence rows are disabled and black, and the inputs, the
        // reset button and the preview are hidden.
        assertFalse(sentences.getChildAt(0).isEnabled());
        assertEquals(Color.BLACK, ((TextView) sentences.getChildAt(0)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, top.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mix_btn_refresh).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mix_ll_preShow).getVisibility());

        // A second press of the same button clears the sentences, restores the label 开始组合, shows
        // the inputs again and empties every listed part and modifier.
        click(R.id.mix_btn_begin);
        assertEquals(0, sentences.getChildCount());
        assertEquals("开始组合", text(R.id.mix_btn_begin));
        assertEquals(View.VISIBLE, top.getChildAt(1).getVisibility());
        assertEquals("", text(R.id.et_pre_zhu) + text(R.id.et_pre_zhu_qian) + text(R.id.et_pre_bin_hou));

        // 。 drops the object, which then takes no modifier.
        add(R.id.mix_et_bin, "。", R.id.mix_btn_bin);
        // After 。 the object field is disabled with the hint 无宾语, so a modifier ticked for the
        // object is refused with the 无主语/谓语/宾语 toast.
        assertEquals("无宾语", hint(R.id.mix_et_bin));
        assertFalse(activity.findViewById(R.id.mix_et_bin).isEnabled());
        click(R.id.mix_cb_bin_qian);
        add(R.id.mix_et_xiu, "红", R.id.mix_btn_xiu);
        assertEquals("无主语/谓语/宾语", ShadowToast.getTextOfLatestToast());
        add(R.id.mix_et_zhu, "我", R.id.mix_btn_zhu);
        add(R.id.mix_et_wei, "走", R.id.mix_btn_wei);
        // With no object, one subject and one predicate give a single sentence, 我走.
        click(R.id.mix_btn_begin);
        assertEquals(1, sentences.getChildCount());
        assertEquals("1、我走", sentence(0));
    }

    @Test
    public void anIncompleteSentenceOrAnUnplacedModifierIsRefused() {
        // A subject and an object but no predicate: begin is refused with a toast and no sentence
        // is added.
        add(R.id.mix_et_zhu, "我", R.id.mix_btn_zhu);
        add(R.id.mix_et_bin, "家", R.id.mix_btn_bin);
        click(R.id.mix_btn_begin);
        assertEquals("成分不完整，请增加成分", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sentences.getChildCount());

        // A modifier with no box ticked is refused. With 谓语前 ticked but no predicate listed it is
        // also refused, and nothing is placed.
        add(R.id.mix_et_xiu, "快", R.id.mix_btn_xiu);
        assertEquals("请选择修饰语位置", ShadowToast.getTextOfLatestToast());
        click(R.id.mix_cb_wei_qian);
        click(R.id.mix_btn_xiu);
        assertEquals("无主语/谓语/宾语", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.et_pre_wei_qian));
    }

    @Test
    public void tenPartsFillAFieldAndResetClearsPartsAndModifiers() {
        // Eleven choose presses on an empty list: the list stops at 10, the field is disabled and
        // the hint states the limit.
        for (int i = 0; i < 11; i++) click(R.id.mix_btn_zhu_choose);
        assertEquals(10, listed(R.id.et_pre_zhu, activity.nouns).length);
        assertEquals("最多输入10个主语", hint(R.id.mix_et_zhu));
        assertFalse(activity.findViewById(R.id.mix_et_zhu).isEnabled());
        click(R.id.mix_cb_zhu_qian);
        add(R.id.mix_et_xiu, "大", R.id.mix_btn_xiu);

        // Reset re-enables the field, sets the hint back to the first subject and clears parts and
        // modifiers, so the next round starts from nothing.
        click(R.id.mix_btn_refresh);
        assertTrue(activity.findViewById(R.id.mix_et_zhu).isEnabled());
        assertEquals("请输入第1个主语", hint(R.id.mix_et_zhu));
        assertEquals("", text(R.id.et_pre_zhu) + text(R.id.et_pre_zhu_qian));
        add(R.id.mix_et_zhu, "我", R.id.mix_btn_zhu);
        add(R.id.mix_et_wei, "走", R.id.mix_btn_wei);
        add(R.id.mix_et_bin, "家", R.id.mix_btn_bin);
        click(R.id.mix_btn_begin);
        assertEquals("1、我走家", sentence(0));
    }

    @Test
    public void backAsksToContinueOrExit() {
        // Back shows a dialog rather than finishing; its negative button finishes the activity
        // once the main looper has run.
        NumberActivityTest.back(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
