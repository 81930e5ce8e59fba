package cn.velnelix.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.velnelix.conference.activity.dialog.DialogConfirm;
import cn.velnelix.conference.activity.dialog.DialogProgress;
import cn.velnelix.conference.activity.interfaces.IConfirmListener;
import cn.velnelix.conference.view.CountDownText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 14 and 15: the progress and confirm dialogs, and CountDownText. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private final IConfirmListener<String> listener = new IConfirmListener<String>() {
        @Override
        public void onConfirm(String s) {
            calls.add("confirm " + s);
        }

        @Override
        public void onCancel(String s) {
            calls.add("cancel " + s);
        }
    };

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(DialogConfirm<?> dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void progressDialogBindsItsViewsAndSpins() {
        DialogProgress progress = new DialogProgress(activity, false);
        progress.show("登录中");
        assertTrue(progress.isShowing());
        assertEquals("登录中", ((TextView) progress.findViewById(R.id.tvContent)).getText().toString());
        assertNotNull(progress.findViewById(R.id.ivProgress).getAnimation());
        progress.dismiss();
        assertFalse(progress.isShowing());
    }

    @Test
    public void confirmDialogPassesItsObjectToTheListener() {
        DialogConfirm<String> dialog = new DialogConfirm<>(activity, "meeting-1", listener);
        dialog.show("提示", "确定吗？");
        assertEquals("提示", text(dialog, R.id.tvTitle));
        assertEquals("确定吗？", text(dialog, R.id.tvContent));
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());

        DialogConfirm<String> second = new DialogConfirm<>(activity, "meeting-2", listener);
        second.setButton("好的", "");
        second.show("提示", "只能确定");
        assertEquals(View.GONE, second.findViewById(R.id.tvCancel).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.vSpit).getVisibility());
        assertEquals("好的", text(second, R.id.tvConfirm));
        second.findViewById(R.id.tvConfirm).performClick();

        assertEquals(List.of("cancel meeting-1", "confirm meeting-2"), calls);
    }

    @Test
    public void confirmCountdownDismissesWithoutListenerUnlessTapped() {
        DialogConfirm<String> dialog = new DialogConfirm<>(activity, "meeting", listener);
        dialog.show("提示", "即将关闭");
        dialog.setConfirmCutDownTime(3);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_time).getVisibility());
        idleFor(1);
        assertEquals("2s", text(dialog, R.id.tv_time));
        idleFor(3);
        assertFalse(dialog.isShowing());

        DialogConfirm<String> tapped = new DialogConfirm<>(activity, "meeting", listener);
        tapped.setCancelable(false);
        tapped.show("提示", "点一下");
        tapped.setConfirmCutDownTime(3);
        tapped.findViewById(R.id.tvContent).performClick();
        idleFor(5);
        assertTrue(tapped.isShowing());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void countDownTextCountsFromSixtyThenShowsItsHint() {
        CountDownText countDown = new CountDownText(activity);
        countDown.setHint("获取验证码");
        countDown.countDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60秒", countDown.getText().toString());
        assertFalse(countDown.isEnabled());
        idleFor(59);
        assertEquals("1秒", countDown.getText().toString());
        idleFor(1);
        assertEquals("获取验证码", countDown.getText().toString());
        assertTrue(countDown.isEnabled());
    }
}
