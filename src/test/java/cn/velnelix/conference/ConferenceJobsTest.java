/*
 * Robolectric tests for the screens after login: the conference list, creating a conference, the
 * contact picker, the meeting screen, logging out and the back key. Tests sign in with
 * TestSupport.logIn, open screens and read lists through their RecyclerView adapters, idling the
 * main looper whenever row views must exist. Result flows are played with Robolectric's shadow
 * activity: the started intent is captured, earlier starts are cleared, and the reply goes in
 * through receiveResult, after which the test waits for the next started activity or toast.
 */
package cn.velnelix.conference;

import static cn.velnelix.conference.TestSupport.await;
import static cn.velnelix.conference.TestSupport.click;
import static cn.velnelix.conference.TestSupport.logIn;
import static cn.velnelix.conference.TestSupport.open;
import static cn.velnelix.conference.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.velnelix.conference.activity.conference.ConferenceActivity;
import cn.velnelix.conference.activity.contactors.ChooseContactorActivity;
import cn.velnelix.conference.activity.contactors.ContactorAdapter;
import cn.velnelix.conference.activity.dialog.DialogConfirm;
import cn.velnelix.conference.activity.login.LoginActivity;
import cn.velnelix.conference.activity.video.VideoActivity;
import cn.velnelix.conference.adapter.OuYuBaseRecyclerViewAdapter;
import cn.velnelix.conference.entity.Conference;
import cn.velnelix.conference.entity.UserInfo;
import cn.velnelix.conference.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 8 to 13 against the stand-in server: list, create, picker, meeting, log out, back key. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceJobsTest extends TestSupport {

    /**
     * The list and picker screens share the rvList id, so one helper reads either adapter.
     */
    private static OuYuBaseRecyclerViewAdapter<?> adapter(Activity screen) {
        return (OuYuBaseRecyclerViewAdapter<?>) ((RecyclerView) screen.findViewById(R.id.rvList)).getAdapter();
    }

    /**
     * Reads text from a row's view; the row must be laid out, or findViewHolderForAdapterPosition
     * returns null and this throws.
     */
    private static String rowText(Activity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.rvList);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * A minimal user whose account derives from its id: id "2" gives account "user2". The adapter
     * tests match users by id alone.
     */
    private static UserInfo user(String id) {
        UserInfo user = new UserInfo();
        user.id = id;
        user.account = "user" + id;
        return user;
    }

    @Test
    public void listLoadsWithTokenShowsRowsAndReloadsOnSwipe() throws Exception {
        logIn("zhangsan");
        ConferenceActivity screen = open(ConferenceActivity.class);
        await(() -> adapter(screen).getItemCount() >= 2);

        Conference first = (Conference) adapter(screen).getItem(0);
        assertEquals(first.meet_name, rowText(screen, 0, R.id.tvName));
        assertEquals(first.create_time, rowText(screen, 0, R.id.tvTime));

        SwipeRefreshLayout swipe = screen.findViewById(R.id.sfLayout);
        List<?> before = adapter(screen).getDatas();
        swipe.setRefreshing(true);
        // The refresh listener is private, so it is read by reflection from SwipeRefreshLayout's
        // mListener and called as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await(() -> !swipe.isRefreshing());
        // assertNotSame holds only if the reload put a new list object into the adapter.
        assertNotSame(before, adapter(screen).getDatas());
    }

    @Test
    public void listWithoutLoggedInUserStopsLoadingInsteadOfCrashing() {
        UserInfoManager.HOLDER.saveUser(null);
        ConferenceActivity screen = open(ConferenceActivity.class);
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.sfLayout)).isRefreshing());
        assertEquals(0, adapter(screen).getItemCount());
    }

    @Test
    public void createConferenceSendsPickedIdsReloadsAndOpensMeeting() {
        logIn("zhangsan");
        ConferenceActivity screen = open(ConferenceActivity.class);
        await(() -> adapter(screen).getItemCount() >= 2);
        shadowOf(screen).clearNextStartedActivities();
        click(screen, R.id.tvCreate);
        assertEquals("请输入会议名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.etConferenceName, "新品发布会");
        click(screen, R.id.tvCreate);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // 10001 is the request code the picker is started with.
        assertEquals(10001, picker.requestCode);
        // The picker's reply: users 2 and 4 under extra_datas, which arrive as participant "2,4"
        // below.
        Intent picked = new Intent().putExtra("extra_datas", new ArrayList<>(Arrays.asList(user("2"), user("4"))));
        // Clearing earlier starts means the next started activity can only be the meeting.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked);

        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent meeting = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("新品发布会", meeting.getStringExtra("extra_data"));
        // The reload puts the new conference at row 0, with its participant ids comma-joined.
        await(() -> "新品发布会".equals(((Conference) adapter(screen).getItem(0)).meet_name));
        assertEquals("2,4", ((Conference) adapter(screen).getItem(0)).participant);

        // Picking only user 99 ends in the server's refusal toast and no meeting.
        type(screen, R.id.etConferenceName, "无效会议");
        click(screen, R.id.tvCreate);
        picker = shadowOf(screen).getNextStartedActivityForResult();
        picked = new Intent().putExtra("extra_datas", new ArrayList<>(Arrays.asList(user("99"))));
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        await(() -> "参会人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickerSearchesTogglesConfirmsAndCancels() {
        logIn("zhangsan");
        ChooseContactorActivity picker = open(ChooseContactorActivity.class);
        await(() -> adapter(picker).getItemCount() == 4);

        type(picker, R.id.etSearch, "li");
        assertEquals(2, adapter(picker).getItemCount());
        assertEquals("lisi", rowTextAfterLayout(picker, 0));
        type(picker, R.id.etSearch, "LI");
        assertEquals(0, adapter(picker).getItemCount());
        type(picker, R.id.etSearch, "wang");
        RecyclerView list = picker.findViewById(R.id.rvList);
        // Idling lays out the filtered rows before their holders are read, and again after the
        // click so the selector state is redrawn.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSelector).isSelected());

        click(picker, R.id.tvConfirm);
        // Confirm finishes with RESULT_OK and only the selected user under extra_datas.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<UserInfo> picks = (List<UserInfo>) shadowOf(picker).getResultIntent().getSerializableExtra("extra_datas");
        assertEquals(1, picks.size());
        assertEquals("wangwu", picks.get(0).account);

        // A fresh picker closed with ivBack finishes with RESULT_CANCELED.
        ChooseContactorActivity cancelled = open(ChooseContactorActivity.class);
        click(cancelled, R.id.ivBack);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    private static String rowTextAfterLayout(Activity screen, int position) {
        // Idles the main looper so the filtered rows are laid out before the name at position is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return rowText(screen, position, R.id.tvName);
    }

    @Test
    public void pickerPreselectsConferenceMembersAndTogglesByUserId() {
        logIn("zhangsan");
        Intent intent = new Intent(BaseApplication.getApplication(), ChooseContactorActivity.class)
                .putExtra("extra_data", "1");
        ChooseContactorActivity picker = Robolectric.buildActivity(ChooseContactorActivity.class, intent).setup().get();
        ContactorAdapter contactors = (ContactorAdapter) adapter(picker);
        await(() -> contactors.getItemCount() == 4 && contactors.getSelectedContactors().size() == 3);

        // Row 0 starts selected, so the first toggle takes the count from three to two and the
        // second puts it back.
        contactors.updateSelector(0);
        assertEquals(2, contactors.getSelectedContactors().size());
        assertFalse(contactors.getSelectedContactors().contains(contactors.getItem(0)));
        contactors.updateSelector(0);
        assertTrue(contactors.getSelectedContactors().contains(contactors.getItem(0)));
    }

    @Test
    public void pickerOpensLoginWhenMembersFailToLoad() {
        logIn("zhangsan");
        UserInfo stale = user("1");
        stale.token = "expired";
        UserInfoManager.HOLDER.saveUser(stale);
        ChooseContactorActivity picker = open(ChooseContactorActivity.class);
        await(picker::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adapterAddsUpdatesAndRemovesByUserId() {
        ContactorAdapter contactors = new ContactorAdapter(Robolectric.buildActivity(Activity.class).get());
        List<String> events = new ArrayList<>();
        contactors.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                events.add("changed " + start);
            }
        });
        contactors.addItem(user("1"));
        contactors.addItem(user("2"));
        UserInfo renamed = user("1");
        renamed.account = "renamed";
        contactors.addItem(renamed);
        assertEquals(2, contactors.getItemCount());
        assertEquals("renamed", contactors.getItem(0).account);
        assertEquals(Arrays.asList("inserted 1", "changed 0"), events);

        UserInfo updated = user("2");
        updated.account = "updated";
        contactors.updateItem(updated);
        assertEquals("updated", contactors.getItem(1).account);
        // An unknown id goes to the front: user 3 lands at row 0, pushing 1 and 2 down.
        contactors.updateOrAddItem(user("3"));
        assertEquals("3", contactors.getItem(0).id);

        // Removal matches by id on a new object, leaving 3 then 2; getItem past the end gives null
        // rather than throwing.
        contactors.remove(user("1"));
        assertEquals(Arrays.asList("3", "2"), Arrays.asList(contactors.getItem(0).id, contactors.getItem(1).id));
        assertNull(contactors.getItem(2));

        // After setData(null), addItem still works and user 4 becomes row 0.
        contactors.setData(null);
        contactors.addItem(user("4"));
        assertEquals("4", contactors.getItem(0).id);
    }

    @Test
    public void logOutAsksWithoutCancelThenOpensLogin() {
        logIn("zhangsan");
        ConferenceActivity screen = open(ConferenceActivity.class);
        click(screen, R.id.tvExit);
        DialogConfirm<?> dialog = (DialogConfirm<?>) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("您确定退出登录吗？", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

        dialog.findViewById(R.id.tvConfirm).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backKeySendsAppHomeAndKeepsTheList() {
        logIn("zhangsan");
        ConferenceActivity screen = open(ConferenceActivity.class);
        shadowOf(screen).clearNextStartedActivities();
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(screen.isFinishing());
    }

    /**
     * The meeting view is the first child of the content root; its first child group holds the
     * info text at index 0, and the hang-up control used below is the text's sibling at index 1.
     */
    private static TextView meetingText(Activity video) {
        ViewGroup meeting = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) ((ViewGroup) meeting.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void rowTapOpensMeetingWhichJoinsRoomAsksPermissionsAndHangsUp() {
        logIn("zhangsan");
        ConferenceActivity screen = open(ConferenceActivity.class);
        await(() -> adapter(screen).getItemCount() >= 2);
        shadowOf(screen).clearNextStartedActivities();
        RecyclerView list = screen.findViewById(R.id.rvList);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        String room = ((Conference) adapter(screen).getItem(1)).meet_name;
        assertEquals(room, intent.getStringExtra("extra_data"));

        shadowOf(BaseApplication.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity video = controller.get();
        assertEquals("Room: " + room + "\nServer: https://meeting.example:2443\nName: 张经理",
                meetingText(video).getText().toString());
        assertTrue(Arrays.asList(shadowOf(video).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        // A one-slot array lets the lambda hand the listener's results back to the test.
        int[][] told = new int[1][];
        video.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1, (code, permissions, results) -> {
            told[0] = results;
            return true;
        });
        ShadowActivity.PermissionsRequest request = shadowOf(video).getLastRequestedPermission();
        // Granted before the result arrives; the zero-filled results mean granted, and the
        // listener must receive PERMISSION_GRANTED.
        shadowOf(BaseApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        video.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        assertEquals(PackageManager.PERMISSION_GRANTED, told[0][0]);

        ((ViewGroup) meetingText(video).getParent()).getChildAt(1).performClick();
        assertTrue(video.isFinishing());
        ViewGroup meeting = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        // Destroying after hang-up leaves the meeting container with no children.
        controller.pause().stop().destroy();
        assertEquals(0, meeting.getChildCount());
    }

    @Test
    public void deniedMeetingPermissionToastsAndCloses() {
        logIn("lisi");
        shadowOf(BaseApplication.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(BaseApplication.getApplication(), VideoActivity.class).putExtra("extra_data", "技术评审会");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(video).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);

        video.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        assertEquals(video.getString(R.string.splash_agree_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
    }
}
