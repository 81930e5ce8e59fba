/*
 * Static UI helpers, most of which resolve resources, themes and system services through the
 * context from BaseApplication.getApplication() rather than through an activity. Work that must
 * run on the UI thread goes through one shared Handler bound to the main looper. Runnables posted
 * by any helper therefore share one queue, and removeAllCallback clears all of them. Some methods
 * depend on call order: initStatusBarWithTranslution and resetStatusBar reverse each other's
 * margin change, setExplode must run before the content view is set, and applyWindowInsets records
 * the bottom inset that getSystemWindowInsetBottom later returns. The other methods convert units,
 * change visibility and focus, colour text with spans, start activities and fit video frames into
 * a TextureView.
 */
package cn.velnelix.conference.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.transition.Explode;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import cn.velnelix.conference.BaseApplication;

public class UIUtil {

    private static final String TAG = "UIUtil";

    /**
     * Bound to the main looper, so every runnable posted through post, postDelayed or the
     * input-method helpers runs on the UI thread, whatever thread posts it; all callers share this
     * one queue.
     */
    private static Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * The resource, colour, screen and service helpers below all resolve through this context, so
     * they see its configuration and theme, not an activity's.
     */
    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    /**
     * Minimum gap in milliseconds that isFastClick requires between two calls.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * Returns true only when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call,
     * e.g. calls at T, T+400 and T+1500 give false for the second and true for the third, 1100 ms
     * after it. Every call updates lastClickTime, even a rejected one, and this static state is
     * shared by all callers.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((Math.abs(curClickTime - lastClickTime)) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 拿到上下文
     *
     * @param context
     * @return
     */
    public static Context getContext(Context context) {
        // Walks down the wrapper chain through getBaseContext until it meets an Activity; if none
        // is found it returns the first context that is not a ContextWrapper, and a null input
        // comes back as null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * dp转px
     *
     * @param dpVal
     * @return
     */
    public static int dp2px(float dpVal) {
        // Adds 0.5 before the int cast so the result rounds to the nearest pixel, e.g. 10 dp at
        // density 2.75 is 27.5 + 0.5, cast to 28 px.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp转px
     *
     * @param dpVal
     * @return
     */
    public static int dp2px(Context context, float dpVal) {
        // A null context yields 0 instead of throwing.
        if (context != null) {
            return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
        } else {
            return 0;
        }
    }


    /**
     * px转dp
     *
     * @param pxVal
     * @return
     */
    public static int px2dp(int pxVal) {
        // Divides by density and rounds the same way, e.g. 28 px at density 2.75 is 10.18 + 0.5,
        // cast to 10 dp.
        return (int) (pxVal / getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Handler getHandler() {
        return mMainThreadHandler;
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return getHandler().postDelayed(r, delayMillis);
    }

    public static boolean post(Runnable r) {
        return getHandler().post(r);
    }

    /**
     * A null runnable is ignored.
     */
    public static void removeCallbacks(Runnable r) {
        if (r != null) {
            getHandler().removeCallbacks(r);
        }
    }

    /**
     * Passing null to removeCallbacksAndMessages drops every pending runnable and message on the
     * shared main handler, including ones posted by other helpers here, such as pending
     * setViewGone2 or input-method runnables.
     */
    public static void removeAllCallback() {
        getHandler().removeCallbacksAndMessages(null);
    }

    //加载布局
    public static View inflate(Activity context, int layoutId) {
        // With no parent, the layout_* attributes of the layout's root element are not turned into
        // layout params; the caller must attach the view itself.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public static Bitmap getBitmap(@DrawableRes int resId) {
        // The drawable must be a BitmapDrawable; any other drawable type fails the cast with
        // ClassCastException.
        return ((BitmapDrawable) (getResources()).getDrawable(resId)).getBitmap();
    }

    public static String getString(@StringRes int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }


    public static int getDimens(int id) {
        // Returns the dimension in whole pixels, as rounded by getDimensionPixelSize.
        return getResources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(UIUtil.getContext(), id);
    }

    /**
     * 设置显示drawableleft
     *
     * @param textView
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setDrawable(TextView textView, @DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        // A zero resource id leaves that slot null, so nothing is drawn on that side; each loaded
        // drawable gets bounds of its minimum size.
        Drawable drawable[] = new Drawable[4];
        if (left != 0) {
            drawable[0] = UIUtil.getDrawable(left);
            drawable[0].setBounds(0, 0, drawable[0].getMinimumWidth(), drawable[0].getMinimumHeight());
        }
        if (top != 0) {
            drawable[1] = UIUtil.getDrawable(top);
            drawable[1].setBounds(0, 0, drawable[1].getMinimumWidth(), drawable[1].getMinimumHeight());
        }
        if (right != 0) {
            drawable[2] = UIUtil.getDrawable(right);
            drawable[2].setBounds(0, 0, drawable[2].getMinimumWidth(), drawable[2].getMinimumHeight());
        }
        if (bottom != 0) {
            drawable[3] = UIUtil.getDrawable(bottom);
            drawable[3].setBounds(0, 0, drawable[3].getMinimumWidth(), drawable[3].getMinimumHeight());
        }

        // The relative variant places the left argument at the start side and the right argument
        // at the end side, and these swap in right-to-left layouts.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, drawable[0], drawable[1], drawable[2], drawable[3]);
    }


    //获取颜色
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(UIUtil.getContext(), id);
    }

    /**
     * @param tag   标签的名字
     * @param str   字符串的名字
     * @param color 设置tag字符串的字体颜色
     */
    public static Spanned fromHtml2(String tag, String str, int color) {

        // Null tag and text become empty strings, so the span offsets below stay in range.
        if (null == tag) {
            tag = "";
        }

        if (null == str) {
            str = "";
        }

        // The bracketed tag comes first, so the styled range is the tag plus its two brackets,
        // e.g. tag "new" gives "[new]" at offsets 0 to 5.
        final Spannable spannableString = new SpannableString("[" + tag + "]" + str);

        // AbsoluteSizeSpan with an int argument takes pixels, so the tag is drawn at 54 px
        // regardless of screen density.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(54);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        spannableString.setSpan(sizeSpan, 0, tag.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(colorSpan, 0, tag.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    //关键字逐字高亮
    public static void setTextHighLight(TextView textView, String keyword, String text, int color) {

        // A null or empty keyword shows the text unstyled.
        if (keyword == null || keyword.equals("")) {
            textView.setText(text);
        } else {
            SpannableString spannableString = new SpannableString(text);

            // Each keyword character is matched on its own, case-sensitively, and every occurrence
            // of it is coloured, e.g. keyword "ab" in "cab bag" colours positions 1 and 5 for 'a'
            // and 2 and 4 for 'b'.
            for (int i = 0; i < keyword.length(); i++) {
                char temp = keyword.charAt(i);

                String key = "" + temp;

                if (text.contains(key)) {
                    int start = text.indexOf(key);

                    int end = 0;

                    // Searching again from start + 1 moves past the current match, so the loop
                    // ends once indexOf returns -1.
                    while (start != -1) {
                        end = start + 1;
                        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        start = text.indexOf(key, end);
                    }
                }
            }

            textView.setText(spannableString);

        }
    }


    /**
     * 设置view的焦点
     */
    public static void setViewFocus(View view, boolean isFocus) {
        // Focusability is set first because requestFocus is refused for a view that is not
        // focusable in the current mode.
        view.setFocusable(isFocus);
        view.setFocusableInTouchMode(isFocus);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * Only VISIBLE views change, to GONE; an INVISIBLE view stays INVISIBLE because
     * setViewVisibility only hides a view that is currently VISIBLE.
     */
    public static void setViewGone(final View... arr) {
        for (final View v : arr) {
            if (v.getVisibility() != View.GONE) {
                setViewVisibility(v, false);
            }
        }
    }

    /**
     * Unlike setViewGone, this also hides INVISIBLE views, after delay ms on the main thread. The
     * check happens at call time, so a view shown again before the delay ends is still hidden.
     */
    public static void setViewGone2(final int delay, final View... arr) {
        for (final View v : arr) {
            if (v.getVisibility() != View.GONE) {
                UIUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setVisibility(View.GONE);
                    }
                }, delay);
            }
        }
    }

    /**
     * Null views are ignored, so setViewsInvisible accepts null entries.
     */
    private static void setViewInvisible(View v) {
        if (null != v && v.getVisibility() != View.INVISIBLE) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    public static void setViewsInvisible(View... arr) {
        for (final View v : arr) {
            setViewInvisible(v);
        }
    }

    public static void setViewVisible(final View... arr) {
        for (final View v : arr) {
            setViewVisibility(v, true);
        }
    }

    public static void setViewVisibility(final View v, final boolean isVisible) {
        setViewVisibility(v, isVisible, true);
    }

    /**
     * Changes only cross the visible boundary: a VISIBLE view asked to hide becomes GONE, or
     * INVISIBLE when isGone is false, and any non-visible view asked to show becomes VISIBLE. A
     * hidden view asked to hide keeps its state, e.g. INVISIBLE stays INVISIBLE even with isGone
     * true.
     */
    public static void setViewVisibility(final View v, final boolean isVisible, final boolean isGone) {

        if (null == v) return;

        int visibility = v.getVisibility();
        if (visibility == View.VISIBLE && !isVisible) {
            v.setVisibility(isGone ? View.GONE : View.INVISIBLE);
        } else if (visibility != View.VISIBLE && isVisible) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public static void setListViewDivider(ListView listview) {
        // The divider is transparent, so only its height, from getUnitFromSdkVersion, shows as
        // spacing between rows.
        listview.setDivider(UIUtil.getDrawable(android.R.color.transparent));
        listview.setDividerHeight(UIUtil.getUnitFromSdkVersion());
    }

    public static int getUnitFromSdkVersion() {
        int sdkVer = Build.VERSION.SDK_INT;
        // API 20 and below get a 1 px divider.
        if (sdkVer <= Build.VERSION_CODES.KITKAT_WATCH) {
            return 1;
        } else {
            return UIUtil.dp2px(UIUtil.dp2px(3));
        }
    }

    public static int getScreenHeight() {
        // Display.getHeight and getWidth follow the current rotation, so the two values swap
        // between portrait and landscape.
        WindowManager manager = ((WindowManager) UIUtil.getContext().getSystemService(Context.WINDOW_SERVICE));
        return manager.getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth() {
        WindowManager manager = ((WindowManager) UIUtil.getContext().getSystemService(Context.WINDOW_SERVICE));
        return manager.getDefaultDisplay().getWidth();
    }

    /**
     * 竖屏时的绝对高
     *
     * @return
     */
    public static int getAbsoluteScreenHeight() {
        // Taking the larger side makes the result independent of rotation, e.g. a 1080 x 2340
        // display gives 2340 in either orientation.
        return Math.max(getScreenWidth(), getScreenHeight());
    }

    /**
     * 竖屏时的绝对宽
     *
     * @return
     */
    public static int getAbsoluteScreenWidth() {
        // Takes the smaller side, e.g. 1080 for the same display in landscape.
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /**
     * 获得状态栏的高度
     *
     * @return
     */
    public static int getStatusBarHeight() {

        int statusHeight = 0;

        Resources resources = getResources();

        // Looks up the platform's status_bar_height dimension by name; when the platform has none,
        // the id is 0 and the height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return statusHeight;
    }

    /**
     * 底部导航栏高度
     *
     * @return int
     */
    public static int getNavigationBarHeight() {
        Resources resources = getContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 将toolbar颜色 状态栏颜色 一同设置
     *
     * @param toolbar
     * @param resColor
     */
    public static void setToolbarColor(Toolbar toolbar, @ColorRes int resColor) {
        // The toolbar's context is cast to Activity, so the toolbar must have been created with an
        // activity context; the one colour goes to the status bar, the navigation bar and the
        // toolbar background.
        int primary = getColor(resColor);
        setStatusBarColor((Activity) toolbar.getContext(), primary);
        toolbar.setBackgroundColor(primary);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        // Window bar colours exist from API 21; below that nothing changes. The navigation bar and
        // the status bar get the same colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setNavigationBarColor(color);
            window.setStatusBarColor(color);
        }
    }


    /**
     * 主题中获取声明的颜色
     *
     * @param pColorAttributed int
     * @return int
     */
    public static int getValueOfColorAttr(int pColorAttributed) {
        TypedValue colorValue = new TypedValue();
        // Resolves against the theme of the context returned by getContext(), with references
        // followed to their final value; data is returned as is, so the attribute should resolve
        // to a plain colour.
        getContext().getTheme().resolveAttribute(pColorAttributed, colorValue,
                true);
        return colorValue.data;
    }

    /**
     * 隐藏状态栏
     *
     * @param activity
     */
    public static void hideStateBar(Activity activity) {
        Window window = activity.getWindow();
        // Sets the window-level fullscreen flag; no method in this class clears it again.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 显示或隐藏状态栏
     *
     * @param root
     */
    public static void showStatesBar(View root, boolean expanse) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so showing replaces every system UI flag on the view, not
        // only the fullscreen one; hiding likewise replaces them all with
        // SYSTEM_UI_FLAG_FULLSCREEN alone.
        root.setSystemUiVisibility(expanse ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 显示状态栏
     *
     * @param activity
     * @param expanse
     */
    public static void showStatesBar(Activity activity, boolean expanse) {
        // Applies the same flags to the activity's content frame, and does nothing if that frame
        // is not found.
        View root = activity.findViewById(android.R.id.content);
        if (root != null)
            root.setSystemUiVisibility(expanse ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static int getScreenOrientation(Activity activity) {
        // The starting value is replaced in every branch; an unknown rotation maps to
        // SCREEN_ORIENTATION_SENSOR as well.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        // Rotation is measured from the display's natural orientation, so ROTATION_0 maps to
        // PORTRAIT even on a display whose natural orientation is landscape.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_90:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Surface.ROTATION_180:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case Surface.ROTATION_270:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            default:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
        }
        return screenOrientation;
    }

    public static void setViewsOnClickListener(View root, View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            // Each id must exist under root; a missing one makes findViewById return null and the
            // next line throws.
            View view = root.findViewById(id);
            view.setOnClickListener(listener);
        }
    }

    /**
     * with input method managers
     *
     * @param view
     */
    public static void showInputMethod(final View view) {
        if (view == null) return;

        // Focus is requested first; the keyboard request then runs 200 ms later on the main
        // thread.
        setViewFocus(view, true);

        final InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        UIUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(view, 0);
            }
        }, 200);
    }

    public static void hideInputMethod(final View view) {
        // Posted to the main handler, so it can be called from any thread; the view is read when
        // the runnable runs and must be non-null then.
        UIUtil.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) UIUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    public static void toggleInputMethod() {
        UIUtil.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) UIUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Shows the keyboard if it is hidden and hides it otherwise, using the implicit
                // show and not-always hide flags.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    public static void toggleInputMethod(Context context) {
        // Unlike the variant above, this runs on the caller's thread and uses SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 设置TextView字体大小
     *
     * @param textSize
     */
    public static void setTextSize(TextView textView, int textSize) {
        // The size is in sp, so it scales with the user's font size setting; a null view is
        // ignored.
        if (textView != null)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * @param color
     * @param view
     */
    public static void setTextColor(int color, View... view) {
        for (View v : view) {
            // Views that are not TextViews are skipped.
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(color);
            } else if (v instanceof EditText) {
                ((EditText) v).setTextColor(color);
            }
        }
    }

    /**
     * 爆炸效果
     *
     * @param activity
     */
    public static void setExplode(Activity activity) {

        // 设置爆炸动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // requestFeature must run before the activity's content is set, so this belongs in
            // onCreate before setContentView; a later call throws.
            Window window = activity.getWindow();
            // 允许使用transitions
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            // 进入动画效果
            window.setEnterTransition(new Explode());
            // 退出动画效果
            window.setExitTransition(new Explode());
        }
    }

    public static void sleep(long delay) {
        try {
            // Blocks the calling thread; if interrupted, it returns early after printing the stack
            // trace.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses initStatusBarWithTranslution: the first content child fits system windows again,
     * the translucent flag is cleared, a first child exactly as tall as the status bar is removed,
     * and the next child's top margin gets the bar height back.
     */
    public static void resetStatusBar(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // android.R.id.content is the frame that holds the layout set by setContentView; its
            // first child is the root view this method adjusts.
            ViewGroup window_content = activity.findViewById(android.R.id.content);
            View targetView = window_content.getChildAt(0);
            if (targetView != null) {
                ViewCompat.setFitsSystemWindows(targetView, true);
            }
            int status_bar_height = UIUtil.getStatusBarHeight();
            // Only a window that the translucent setup changed gets its margin back.
            boolean translucent = (window.getAttributes().flags
                    & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A first child whose height equals the status bar height is taken as a bar-sized
            // spacer and removed, and the method then works on the child after it.
            if (null != targetView && null != targetView.getLayoutParams()
                    && targetView.getLayoutParams().height == status_bar_height) {
                window_content.removeView(targetView);
                targetView = window_content.getChildAt(0);
            }
            if (null != targetView) {
                // The cast assumes the child's layout params are FrameLayout.LayoutParams.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) targetView.getLayoutParams();

                // Adds back the status bar height that the translucent setup took off, e.g. a
                // margin it reduced from 60px to 0 with a 60px bar is 60px again.
                if (translucent && null != layoutParams && layoutParams.topMargin >= 0) {
                    layoutParams.topMargin += status_bar_height;

                    targetView.setLayoutParams(layoutParams);
                }
            }
        }
    }


    /**
     * Makes the status bar translucent and moves the content up under it: fitsSystemWindows is
     * turned off on the first content child, a bar-sized first child is removed, and the next
     * child's top margin loses the bar height.
     */
    public static void initStatusBarWithTranslution(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = activity.getWindow();

            ViewGroup window_content = activity.findViewById(android.R.id.content);

            View targetView = window_content.getChildAt(0);

            if (targetView != null) {
                ViewCompat.setFitsSystemWindows(targetView, false);
            }

            int status_bar_height = UIUtil.getStatusBarHeight();

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (null != targetView && null != targetView.getLayoutParams()
                    && targetView.getLayoutParams().height == status_bar_height) {
                window_content.removeView(targetView);
                targetView = window_content.getChildAt(0);
            }
            if (null != targetView) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) targetView.getLayoutParams();

                // The margin is reduced only when it can absorb the whole bar height, so it never
                // goes negative, e.g. with a 60 px bar a margin of 80 becomes 20 and a margin of
                // 40 is left alone.
                if (null != layoutParams && layoutParams.topMargin >= status_bar_height) {

                    layoutParams.topMargin -= status_bar_height;

                    targetView.setLayoutParams(layoutParams);

                }
            }
        }
    }

    /**
     * 是否显示底部导航栏
     *
     * @param activity
     * @return true 显示底部导航栏 false 不显示底部导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        // The checks run in order and the first that finds a bar returns true: no hardware menu
        // key and no back key, a real screen taller than the usable area, a
        // navigationBarBackground view in the window, and finally the platform's
        // config_showNavigationBar flag, which gives false if the platform lacks it.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            return true;
        }
        //真实屏幕高度与可用高度不同则认为有导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point realSize = new Point();
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            // getRealSize includes the system bar area and getSize does not, so differing heights
            // mean a bar takes up part of the screen.
            if (realSize.y != size.y) {
                return true;
            }
        }
        // 检测是否存在导航栏背景视图
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activity.getWindow().findViewById(android.R.id.navigationBarBackground) != null)
                return true;
        }

        int resourceId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            boolean hasNavigationBar = getResources().getBoolean(resourceId);
            return hasNavigationBar;
        } else {
            return false;
        }
    }


    /**
     * 添加背景阴影
     *
     * @param activity .
     * @param bgAlpha .
     */
    public static void showBgDim(Activity activity, boolean bgAlpha) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Sets the alpha of the whole window: 70% opaque while true, fully opaque otherwise.
            lp.alpha = bgAlpha ? 0.7f : 1.0f;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * view显示情况
     *
     * @param view .
     * @return. 全部显示返回true
     */
    public static boolean isViewVisible(View... view) {
        // An empty argument list returns true; any view that is not VISIBLE, including an
        // INVISIBLE one, gives false.
        for (View v : view) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * view显示情况
     *
     * @param view .
     * @return. 全部隐藏返回true
     */
    public static boolean isViewGone(View... view) {
        // An empty argument list returns true; INVISIBLE views count as not gone.
        for (View v : view) {
            if (v.getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    public static void gotoLoginActivity(Activity context) {
    }

    /**
     * @param activity
     */
    public static void applyWindowInsets(Activity activity) {
        // Applies the bottom-inset padding to the activity's content frame.
        View view = activity.findViewById(android.R.id.content);
        applyWindowInsets(view);
    }

    /**
     * Bottom system inset from the latest dispatch seen by any applyWindowInsets listener, shared
     * by all views; it is 0 until the first dispatch arrives.
     */
    private static int systemWindowInsetBottom = 0;

    /**
     * 适配底部导航栏
     *
     * @param view
     */
    @SuppressLint("NewApi")
    public static void applyWindowInsets(View view) {

        // setOnApplyWindowInsetsListener exists from API 20, which matches the lint suppression;
        // on older versions, or with a null view, only a log line is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && view != null) {

            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Stored before anything else, so getSystemWindowInsetBottom reflects the
                    // latest dispatch even when the padding step is skipped.
                    systemWindowInsetBottom = insets.getSystemWindowInsetBottom();
                    if (v == null) {
                        return insets;
                    }
                    // Adds the inset to the existing bottom padding, e.g. 16 px of padding and a
                    // 126 px inset give 142 px.
                    v.setPadding(v.getPaddingLeft(),
                            v.getPaddingTop(), v.getPaddingRight(),
                            v.getPaddingBottom() + systemWindowInsetBottom);
                    // The listener removes itself after the first dispatch, so the inset is added
                    // once and later dispatches cannot stack padding; the insets are returned
                    // unconsumed, so children still receive them.
                    view.setOnApplyWindowInsetsListener(null);
                    return insets;
                }
            });


        } else {
            Log.i(TAG, "applyWindowInsets -> this view is null");
        }
    }

    public static int getSystemWindowInsetBottom() {
        return systemWindowInsetBottom;
    }

    public static void setTextViewKeywordHighLight(final TextView tv, String srcString, final String keyword, final int highlightColor) {
        // Highlights every match, ignoring case.
        final boolean ignoreCase = true;
        SpannableString spannableString = getSpan(highlightColor, srcString, keyword, false, ignoreCase);
        tv.setText(spannableString);

    }

    public static void setTextViewKeywordHighLightOnce(final TextView tv, String srcString, final String keyword, final int highlightColor) {
        // Highlights only the first match, with case taken into account.
        final boolean ignoreCase = false;
        final boolean single = true;
        SpannableString spannableString = getSpan(highlightColor, srcString, keyword, single, ignoreCase);
        tv.setText(spannableString);
    }

    public static SpannableString getSpan(int highlightColor, CharSequence srcString, String keyword, boolean single, boolean ignoreCase) {
        // A null or empty source gives an empty span; an empty keyword, or no match, returns the
        // source unstyled.
        if (TextUtils.isEmpty(srcString)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(srcString);
        if (TextUtils.isEmpty(keyword)) {
            return spannableString;
        }
        // Matching runs on lower-cased copies, while the spans go onto the original-case text at
        // the same offsets.
        if (ignoreCase) {
            keyword = keyword.toLowerCase();
            srcString = srcString.toString().toLowerCase();
        }
        if (!srcString.toString().contains(keyword)) {
            return spannableString;
        }
        int keywordLen = keyword.length();
        String text=srcString.toString();
        // Each search resumes after the previous match, so matches never overlap. E.g. source
        // "Abcab" with keyword "ab", ignoring case: the match at 0 colours 0 to 2 and i becomes 2,
        // the match at 3 colours 3 to 5 and i becomes 5, and the loop ends. Likewise "aaa" with
        // keyword "aa" colours only 0 to 2.
        for (int i = 0; i < text.length(); ) {

            int index = text.indexOf(keyword, i);

            if (index == -1) {
                break;
            }
            i = index + keywordLen;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
            spannableString.setSpan(colorSpan, index, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (single) {
                break;
            }
        }
        return spannableString;
    }

    public static void startActivity(Intent intent) {
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
        // setFlags replaces any flags the intent already had with these two, and the LAUNCHER
        // category is added.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        getContext().startActivity(intent);
    }

    public static void startActivity(Activity activity, Intent intent, @Nullable Bundle options) {
        // Below API 23 the options bundle is dropped and a plain start is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.startActivity(activity, intent, options);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, @Nullable Bundle options) {
        // Same version split: below API 23 the options are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static boolean isScreenPortrait() {
        // Reads the orientation from the configuration of the resources of the context returned by
        // getContext().
        int orientation = getContext().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void copy(CharSequence text) {
        // Replaces the primary clip with the text as plain text.
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        cmb.setPrimaryClip(clip);
    }

    public static void hide(View view) {
        // The flags are distinct single bits, so adding them equals OR-ing them: the layout stays
        // stable, the status and navigation bars are hidden, and IMMERSIVE_STICKY lets a swipe
        // show them briefly before they hide again.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE + View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_LOW_PROFILE + View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_FULLSCREEN + View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void show(View view) {
        // Keeps only the layout flags and drops the hiding ones, so the bars come back while
        // content stays laid out behind them.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static Html.ImageGetter getImageGetter(final Context context) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Each img src must be a decimal drawable resource id, such as
                // String.valueOf(R.drawable.x); anything else makes parseInt throw
                // NumberFormatException.
                int id = Integer.parseInt(source);
                Drawable drawable = ContextCompat.getDrawable(context, id);
                // Html draws the image within the bounds set here, so they are set to the
                // drawable's intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
    }

    public static void setupMatrix(TextureView textureView, int width, int height, int videoWidth, int videoHeight, int rotation) {
        // Set transform matrix to fill the frame
        Matrix matrix = new Matrix();

        // The transform acts on the TextureView content, which by default is stretched to fill the
        // view; these rects hold the video and view sizes in pixels.
        RectF bitmapRect = new RectF(0, 0, videoWidth, videoHeight);
        RectF viewRect = new RectF(0, 0, width, height);
        RectF rotatedViewRect = new RectF(viewRect);

        // Rotating the view rect about its centre gives the area the rotated frame must cover,
        // e.g. a rotation of 90 turns a 1000 x 500 view into a 500 x 1000 rect centred at (500,
        // 250).
        matrix.postRotate(rotation, rotatedViewRect.centerX(), rotatedViewRect.centerY());
        matrix.mapRect(viewRect);

        // Fits the video into that area, centred and keeping its aspect ratio.
        matrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);

        // Calculate the appropriate scaling factor to ensure the surface pixels map one-to-one to screen pixels.
        // Performing such scaling ensures a 1:1 aspect ratio which prevents distortion.
        matrix.mapRect(bitmapRect);
        // Mapping the video rect through that fit gives the target box, and the view rect is then
        // scaled onto it. E.g. rotation 0, a 1000 x 500 view and 1920 x 1080 video: the scale is
        // min(0.52, 0.463) = 0.463, the box is 889 x 500 at x 55.6, so the content is narrowed to
        // 0.889 of the view width with bars on both sides.
        matrix.setRectToRect(rotatedViewRect, bitmapRect, Matrix.ScaleToFit.FILL);
        // The rotation is applied last, about the view centre, to turn the scaled content into
        // place.
        matrix.postRotate(rotation, rotatedViewRect.centerX(), rotatedViewRect.centerY());
        textureView.setTransform(matrix);

        // postInvalidate may be called off the UI thread; it requests a redraw with the new
        // transform.
        textureView.postInvalidate();
    }
}
