/*
 * Robolectric tests that drive the login, register and password screens through their views and
 * wait for the answers to their requests. Each test opens a screen with TestSupport.open, types
 * into fields by id, clicks, then polls with await until a toast, a finishing screen or a new
 * captcha appears. Captcha progress is followed by taking TestSupport.captchas before an action
 * and waiting for it to pass that snapshot, so a check sees a captcha newer than the one already
 * shown. Form checks fill every earlier field and blank one field at a time, which pins the order
 * in which each screen validates.
 */
package cn.velnelix.conference;

import static cn.velnelix.conference.TestSupport.await;
import static cn.velnelix.conference.TestSupport.awaitCaptcha;
import static cn.velnelix.conference.TestSupport.click;
import static cn.velnelix.conference.TestSupport.open;
import static cn.velnelix.conference.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.velnelix.conference.activity.conference.ConferenceActivity;
import cn.velnelix.conference.activity.dialog.DialogProgress;
import cn.velnelix.conference.activity.dialog.RegistSuccessDialog;
import cn.velnelix.conference.activity.login.LoginActivity;
import cn.velnelix.conference.activity.password.ForgetPasswordActivity;
import cn.velnelix.conference.activity.register.RegisterActivity;
import cn.velnelix.conference.manager.UserInfoManager;
import cn.velnelix.conference.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 7 against the stand-in server: captcha, log in, remember password, eyes, register, password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends TestSupport {

    /**
     * Resolves a string resource through the application, so expected toast texts follow the app's
     * resources rather than copies in the test.
     */
    private static String text(int id) {
        return BaseApplication.getApplication().getString(id);
    }

    /**
     * Blanks one field, presses the screen's submit button and expects the given toast with no
     * progress dialog; callers fill every earlier field first, so the toast shows which check runs
     * next.
     */
    private static void assertRefused(Activity screen, int field, String message) {
        type(screen, field, "");
        // Submit button by screen: register and login have their own ids, and any other screen,
        // here the password screen, uses tvConfirm.
        click(screen, screen instanceof RegisterActivity ? R.id.tvRegister
                : screen instanceof LoginActivity ? R.id.tvLogin : R.id.tvConfirm);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A request would have shown the progress dialog.
        assertNull(((BaseActivity) screen).mDialog);
    }

    /**
     * Each of the three screens fetches a captcha on open and hides tvGetCode once it shows;
     * tapping the image and then tvGetCode must each fetch another.
     */
    @Test
    public void captchaRefreshesOnTapOnEveryScreen() {
        for (Class<? extends Activity> screenClass
                : new Class[]{LoginActivity.class, RegisterActivity.class, ForgetPasswordActivity.class}) {
            int before = TestSupport.captchas;
            Activity screen = open(screenClass);
            assertNotNull(awaitCaptcha(screen, before));
            assertEquals(View.GONE, screen.findViewById(R.id.tvGetCode).getVisibility());
            // The image is emptied before each tap, so a captcha seen afterwards comes from that
            // tap's fetch.
            for (int id : new int[]{R.id.ivCode, R.id.tvGetCode}) {
                ((ImageView) screen.findViewById(R.id.ivCode)).setImageDrawable(null);
                before = TestSupport.captchas;
                click(screen, id);
                assertNotNull(awaitCaptcha(screen, before));
            }
        }
    }

    @Test
    public void loginChecksFieldsInOrderThenLogsIn() {
        // Snapshot before opening, so awaitCaptcha waits for the captcha this screen fetches
        // itself.
        int before = TestSupport.captchas;
        LoginActivity login = open(LoginActivity.class);
        String code = awaitCaptcha(login, before);
        // Password and code are filled first, so each refusal below isolates one blank field:
        // account, then password, then code.
        type(login, R.id.etPassword, "123456");
        type(login, R.id.etCode, code);
        assertRefused(login, R.id.etAcount, text(R.string.account_not_empty));
        type(login, R.id.etAcount, "zhangsan");
        assertRefused(login, R.id.etPassword, text(R.string.password_not_empty));
        type(login, R.id.etPassword, "123456");
        // A blank code gets the mismatch toast, so an empty entry is refused like a wrong one.
        assertRefused(login, R.id.etCode, text(R.string.code_not_same));

        type(login, R.id.etCode, code);
        login.findViewById(R.id.tvLogin).performClick();
        // Right after the click the progress dialog is up; once the screen finishes it has been
        // cleared back to null.
        assertTrue(login.mDialog instanceof DialogProgress && login.mDialog.isShowing());
        await(login::isFinishing);

        assertNull(login.mDialog);
        assertEquals(ConferenceActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The user kept in UserInfoManager comes from the login answer: account, remark and a
        // non-empty token.
        assertEquals("zhangsan", UserInfoManager.HOLDER.getUser().account);
        assertEquals("张经理", UserInfoManager.HOLDER.getUser().remark);
        assertFalse(UserInfoManager.HOLDER.getUser().token.isEmpty());
        // The account is saved even though remember password was not selected.
        assertEquals("zhangsan", SpUtil.readString("account", ""));
        // Without "remember password" the password is not kept.
        assertEquals("", SpUtil.readString("password", ""));
    }

    @Test
    public void refusedLoginToastsServerMessageAndFetchesNewCaptcha() {
        int before = TestSupport.captchas;
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etAcount, "zhangsan");
        type(login, R.id.etPassword, "wrong");
        type(login, R.id.etCode, awaitCaptcha(login, before));
        // Snapshot taken after the first captcha is in, so the wait below needs a captcha fetched
        // after the refusal.
        int refreshed = TestSupport.captchas;

        click(login, R.id.tvLogin);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()) && TestSupport.captchas > refreshed);

        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberPasswordFillsBothFieldsOnNextStart() {
        int before = TestSupport.captchas;
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tvSavePassword);
        assertTrue(login.findViewById(R.id.tvSavePassword).isSelected());
        type(login, R.id.etAcount, "lisi");
        type(login, R.id.etPassword, "123456");
        type(login, R.id.etCode, awaitCaptcha(login, before));
        click(login, R.id.tvLogin);
        await(login::isFinishing);

        LoginActivity next = open(LoginActivity.class);
        assertEquals("lisi", ((EditText) next.findViewById(R.id.etAcount)).getText().toString());
        assertEquals("123456", ((EditText) next.findViewById(R.id.etPassword)).getText().toString());
        assertTrue(next.findViewById(R.id.tvSavePassword).isSelected());

        // Only unselecting on the second screen, with no new login, is enough for the third screen
        // to open without the password.
        click(next, R.id.tvSavePassword);
        LoginActivity third = open(LoginActivity.class);
        assertEquals("lisi", ((EditText) third.findViewById(R.id.etAcount)).getText().toString());
        assertEquals("", ((EditText) third.findViewById(R.id.etPassword)).getText().toString());
    }

    @Test
    public void eyeIconsSwitchPasswordInputType() {
        LoginActivity login = open(LoginActivity.class);
        EditText password = login.findViewById(R.id.etPassword);
        click(login, R.id.ivEye);
        assertEquals(65537, password.getInputType());
        click(login, R.id.ivEye);
        assertEquals(129, password.getInputType());

        ForgetPasswordActivity screen = open(ForgetPasswordActivity.class);
        // Each pair is {eye icon id, field id}; the new-password eye drives etPassword.
        int[][] eyes = {{R.id.ivEyeOldPassword, R.id.etOldPassword}, {R.id.ivEyeNewPassword, R.id.etPassword},
                {R.id.ivEyeNewPasswordConfirm, R.id.etConfirmPassword}};
        for (int[] eye : eyes) {
            EditText field = screen.findViewById(eye[1]);
            click(screen, eye[0]);
            assertEquals(65537, field.getInputType());
            assertTrue(screen.findViewById(eye[0]).isSelected());
            click(screen, eye[0]);
            assertEquals(129, field.getInputType());
        }
    }

    @Test
    public void registerChecksFieldsInOrderThenRegisters() {
        int before = TestSupport.captchas;
        RegisterActivity register = open(RegisterActivity.class);
        String code = awaitCaptcha(register, before);
        assertRefused(register, R.id.etName, text(R.string.name_not_empty));
        type(register, R.id.etName, "钱七");
        assertRefused(register, R.id.etCompany, text(R.string.company_not_empty));
        type(register, R.id.etCompany, "维纳");
        assertRefused(register, R.id.etPhone, text(R.string.phone_not_empty));
        // Ten digits fail the phone check; the eleven-digit number below passes it.
        type(register, R.id.etPhone, "1380000000");
        click(register, R.id.tvRegister);
        assertEquals(text(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        type(register, R.id.etPhone, "13800000000");
        assertRefused(register, R.id.etCountNum, text(R.string.count_not_empty));
        type(register, R.id.etCountNum, "qianqi");
        assertRefused(register, R.id.etEmail, text(R.string.email_not_empty));
        // An address without @ fails the email check before the next field is looked at.
        type(register, R.id.etEmail, "qianqi.example.com");
        click(register, R.id.tvRegister);
        assertEquals(text(R.string.email_error), ShadowToast.getTextOfLatestToast());
        type(register, R.id.etEmail, "qianqi@example.com");
        // A blank QQ is refused with qq_not_same.
        assertRefused(register, R.id.etQq, text(R.string.qq_not_same));
        type(register, R.id.etQq, "10001");
        assertRefused(register, R.id.etVerifyCode, text(R.string.code_not_same));
        // No request was made through all the refusals, so no progress dialog was ever set.
        assertNull(register.mDialog);

        type(register, R.id.etVerifyCode, code);
        click(register, R.id.tvRegister);
        await(() -> ShadowDialog.getLatestDialog() instanceof RegistSuccessDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        assertNotNull(TestSupport.password);
        // Confirming the success dialog finishes the register screen.
        success.findViewById(R.id.tvConfirm).performClick();
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerRefusesTakenAccountWithNewCaptchaAndBackCloses() {
        int before = TestSupport.captchas;
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.etName, "张三");
        type(register, R.id.etCompany, "维纳");
        type(register, R.id.etPhone, "13800000001");
        type(register, R.id.etCountNum, "zhangsan");
        type(register, R.id.etEmail, "zs@example.com");
        type(register, R.id.etQq, "10002");
        type(register, R.id.etVerifyCode, awaitCaptcha(register, before));
        int refreshed = TestSupport.captchas;

        click(register, R.id.tvRegister);
        await(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()) && TestSupport.captchas > refreshed);

        assertFalse(register.isFinishing());
        click(register, R.id.tvBack);
        assertTrue(register.isFinishing());
    }

    @Test
    public void passwordChecksShowTipsInOrder() {
        ForgetPasswordActivity screen = open(ForgetPasswordActivity.class);
        View accountTip = screen.findViewById(R.id.tvAccountTip);
        View passwordTip = screen.findViewById(R.id.tvPasswordTip);
        assertRefused(screen, R.id.etAccount, text(R.string.account_not_empty));
        assertEquals(View.VISIBLE, accountTip.getVisibility());
        type(screen, R.id.etAccount, "wangwu");
        assertRefused(screen, R.id.etOldPassword, text(R.string.password_not_empty));
        assertEquals(View.INVISIBLE, accountTip.getVisibility());
        type(screen, R.id.etOldPassword, "123456");
        assertRefused(screen, R.id.etPassword, text(R.string.new_password_not_empty));
        type(screen, R.id.etPassword, "654321");
        assertRefused(screen, R.id.etConfirmPassword, text(R.string.confirm_password_not_empty));
        // Differs from the new password by one digit, to reach the mismatch check.
        type(screen, R.id.etConfirmPassword, "654322");
        click(screen, R.id.tvConfirm);
        assertEquals(text(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, passwordTip.getVisibility());
        type(screen, R.id.etConfirmPassword, "654321");
        // Once the passwords match, the next refusal is the code, and the password tip hides
        // again.
        assertRefused(screen, R.id.etCode, text(R.string.code_not_same));
        assertEquals(View.INVISIBLE, passwordTip.getVisibility());
        click(screen, R.id.tvBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongCodeRefusesPasswordChangeWithNewCaptcha() {
        int before = TestSupport.captchas;
        ForgetPasswordActivity screen = open(ForgetPasswordActivity.class);
        String code = awaitCaptcha(screen, before);
        type(screen, R.id.etAccount, "zhaoliu");
        type(screen, R.id.etOldPassword, "123456");
        type(screen, R.id.etPassword, "654321");
        type(screen, R.id.etConfirmPassword, "654321");
        // Picks a code that cannot match the captcha: 0001 when the captcha is 0000, otherwise
        // 0000.
        type(screen, R.id.etCode, code.equals("0000") ? "0001" : "0000");
        int refreshed = TestSupport.captchas;

        click(screen, R.id.tvConfirm);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) && TestSupport.captchas > refreshed);

        assertFalse(screen.isFinishing());
    }

    @Test
    public void passwordChangeReturns302AndLoginFetchesNewCaptcha() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tvForgetPassword);
        // The intent login started for a result, reused below to build the screen and to hand the
        // result back.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        int before = TestSupport.captchas;
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class, started).setup().get();
        type(screen, R.id.etAccount, "wangwu");
        type(screen, R.id.etOldPassword, "123456");
        type(screen, R.id.etPassword, "654321");
        type(screen, R.id.etConfirmPassword, "654321");
        type(screen, R.id.etCode, awaitCaptcha(screen, before));

        click(screen, R.id.tvConfirm);
        await(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast comes first; the screen is not finishing yet at that point and finishes later.
        assertFalse(screen.isFinishing());
        await(screen::isFinishing);
        assertEquals(302, shadowOf(screen).getResultCode());

        int refreshed = TestSupport.captchas;
        // Handing the result to login by hand plays the return from the password screen.
        shadowOf(login).receiveResult(started, shadowOf(screen).getResultCode(), null);
        await(() -> TestSupport.captchas > refreshed);
    }
}
