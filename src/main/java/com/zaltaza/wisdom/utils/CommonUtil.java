/*
 * Stateless static helpers used across the app: guarded text setters, string splitting and date
 * formatting, phone-number and emoji checks, video thumbnails, URL query parsing, and two
 * navigation routers. appJump turns a QuickApps entry into a screen launch, choosing a built-in
 * activity by id when appType is 0 and otherwise a web or exam screen for the entry's URL, where
 * it may rewrite the userId parameter through getQueryString and replaceAccessTokenReg. When a
 * required external app is missing, appJump goes through showDownloadDialog to
 * downloadVideoConferenceApp. pushMessageJump parses a push payload and fires an action intent
 * chosen by its notice type. The only shared state is the precompiled phone pattern, which is only
 * read.
 */
package com.zaltaza.wisdom.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.announcement.activity.NoticeHomePageActivity;
import com.zaltaza.wisdom.application.activity.ParentClassActivity;
import com.zaltaza.wisdom.application.activity.SelectExamActivity;
import com.zaltaza.wisdom.application.activity.SelectSubjectActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartWebActivity;
import com.zaltaza.wisdom.application.model.CouseListBean;
import com.zaltaza.wisdom.clock.activity.ClockHomePageActivity;
import com.zaltaza.wisdom.clock.activity.ParentPunchHomeActivity;
import com.zaltaza.wisdom.homework.activity.HomeWorkHomePageActivity;
import com.zaltaza.wisdom.message.model.NoticePush;
import com.zaltaza.wisdom.resource.activity.ResourceDataActivity;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.social.activity.StudyZoneActivity;
import com.wbl.wisdom.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action1;

public class CommonUtil {

    /*** 验证手机号正则表达式 */
    private static Pattern pattern = Pattern.compile("1[0-9]{10}");

    // 解决textView setText内容为空，报空指针
    public static void setTextViewData(TextView tv, CharSequence txt) {
        // Null or empty text leaves the view's current text untouched rather than clearing it, so
        // a caller that needs to clear the view must call setText itself; a null view is ignored.
        if (!TextUtils.isEmpty(txt) && null != txt && null != tv) {
            tv.setText(txt);
        }
    }

    /**
     * Same result as TextUtils.isEmpty: true for null or zero length, while a string of spaces
     * counts as non-empty.
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null || TextUtils.isEmpty(str)) {
            return true;
        }
        return false;
    }

    /**
     * Splits by splitStr, which String.split treats as a regular expression, and drops empty
     * pieces; for example "a,,b," with "," gives [a, b]. Null or empty input gives an empty list,
     * never null.
     */
    public static List<String> splitString(String sourceString, String splitStr) {
        final List<String> outputList = new ArrayList<>();
        if (!CommonUtil.isEmpty(sourceString)) {
            // The Observable.from subscription emits synchronously here, so outputList is fully
            // filled before the return below.
            Observable.from(sourceString.split(splitStr))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                outputList.add(s);
                            }
                        }
                    });
        }
        return outputList;
    }


    /**
     * Formats times, read as milliseconds since the epoch, with the given pattern in the default
     * locale and time zone; a fresh formatter per call avoids sharing a SimpleDateFormat, which is
     * not thread-safe. An invalid pattern throws IllegalArgumentException.
     */
    public static String long2date(String format, long times) {
        SimpleDateFormat sd = new SimpleDateFormat(format);
        return sd.format(times);
    }

    /**
     * Check If a String is CellPhone
     *
     * @param str
     * @return boolean
     */
    public static boolean isPhone(String str) {
        // matches() must cover the whole string, so only exactly 11 digits starting with 1 pass:
        // "13800001111" is true, while "+8613800001111" and "1380000111" are false. A null str
        // throws NullPointerException from matcher().
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }


    @SuppressWarnings("deprecation")
    public static void setHtmlText(TextView title, String msg) {
        if (title == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The flags overload exists from API 24; FROM_HTML_MODE_LEGACY keeps the one-argument
        // form's spacing between block elements, and earlier versions use the deprecated form that
        // the annotation covers. A null view or empty msg leaves the text as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY));
        } else {
            title.setText(Html.fromHtml(msg));
        }
    }

    /**
     * Returns a representative frame of the video at filePath, or null if the path cannot be
     * opened or no frame can be decoded; failures are only logged.
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // With no time argument the retriever picks the frame itself.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // release() runs in finally so the retriever's native resources are freed on both
            // success and failure; its own exception is caught so it cannot replace the returned
            // bitmap.
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Rewrites every paramName=value pair in url to use the new value: "p?userId=5&x=1" with
     * userId and "abc" gives "p?userId=abc&x=1". An empty url or value returns url unchanged, and
     * an absent parameter is not appended.
     */
    public static String replaceAccessTokenReg(String url, String paramName, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(value)) {
            return url;
        }
        // paramName goes into the pattern unescaped, so it must not contain regex metacharacters;
        // [^&]* stops the match at the next parameter.
        String regEx = "(" + paramName + "=[^&]*)";
        return url.replaceAll(regEx, paramName + "=" + value);
    }

    /**
     * Maps each query key to all its values in order, both URL-decoded as UTF-8: "h/p?a=1&a=2&b"
     * gives {a=[1, 2], b=[""]}. A URL with no '?' gives an empty map; a null url throws
     * NullPointerException.
     */
    public static Map<String, List<String>> getQueryParams(String url) {
        try {
            Map<String, List<String>> params = new HashMap<String, List<String>>();
            // Only the text between the first and second '?' is read as the query; anything after
            // a second '?' is ignored.
            String[] urlParts = url.split("\\?");
            if (urlParts.length > 1) {
                String query = urlParts[1];
                for (String param : query.split("&")) {
                    // The limit of 2 keeps any further '=' inside the value, so "t=a=b" yields key
                    // t with value "a=b".
                    String[] pair = param.split("=", 2);
                    String key = URLDecoder.decode(pair[0], "UTF-8");
                    String value = "";
                    if (pair.length > 1) {
                        value = URLDecoder.decode(pair[1], "UTF-8");
                    }

                    // Repeated keys append to the same list instead of overwriting the earlier
                    // value.
                    List<String> values = params.get(key);
                    if (values == null) {
                        values = new ArrayList<String>();
                        params.put(key, values);
                    }
                    values.add(value);
                }
            }
            return params;
        } catch (UnsupportedEncodingException ex) {
            // UTF-8 support is required on every Java platform, so this exception cannot occur and
            // is rethrown as an AssertionError rather than declared.
            throw new AssertionError(ex);
        }
    }

    /**
     * Returns the first value of parameter name, or "" when it is missing; "h?id=7&id=8" with "id"
     * gives "7". A key present without a value also yields "".
     */
    public static String getQueryString(String url, String name) {
        Map<String, List<String>> params = getQueryParams(url);
        String value = "";
        if (params != null && params.size() > 0) {
            List<String> list = params.get(name);
            if (list != null && list.size() > 0) {
                value = list.get(0);
            }
        }
        return value;
    }


    /**
     * Launches the screen for a quick-app entry. appType 0 selects a built-in module by entry id;
     * any other type needs a non-empty URL and opens it in a web screen, except ids 7 and 1, which
     * go to the exam flow. integralSwitch is scanned for the characters "1" and "3" with contains,
     * so a value such as "13" satisfies both checks, and it must be non-null whenever those checks
     * are reached. Unknown ids and entries without a URL only show a "not opened yet" toast.
     */
    public static void appJump(Context context, QuickApps data, String integralSwitch) {
        int appSource = data.getAppType();
        int isUrlEncry = data.getIsUrlEncry();
        int isBack = data.getTitleBar();
        String url = data.getUrl();
        if (appSource == 0) {
            switch (data.getId()) {
                case 6:
                    context.startActivity(new Intent(context, HomeWorkHomePageActivity.class));
                    break;
                case 2:
                    // Subject selection needs at least one course; a null or empty list shows a
                    // toast instead of opening the screen.
                    List<CouseListBean> couseListBeans = data.getCouseList();
                    if (null != couseListBeans && couseListBeans.size() > 0) {
                        Intent intent = new Intent(context, SelectSubjectActivity.class);
                        // putParcelableArrayListExtra takes an ArrayList, so the list returned by
                        // getCouseList must actually be one or the cast throws ClassCastException.
                        intent.putParcelableArrayListExtra("courseList", (ArrayList) couseListBeans);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show("未查询到可供查看的科目！");
                    }
                    break;
                case 16:
                    context.startActivity(new Intent(context, StudyZoneActivity.class));
                    break;
                case 17:
                    context.startActivity(new Intent(context, ParentClassActivity.class));
                    break;
                case 21:
                    context.startActivity(new Intent(context, NoticeHomePageActivity.class));
                    break;
                case 18:
                    // A "1" anywhere in integralSwitch chooses the clock-in home page; otherwise
                    // the parent punch page opens.
                    if (integralSwitch.contains("1")) {
                        context.startActivity(new Intent(context, ClockHomePageActivity.class));
                    } else {
                        context.startActivity(new Intent(context, ParentPunchHomeActivity.class));
                    }
                    break;
                case 4:
                    context.startActivity(new Intent(context, ResourceDataActivity.class));
                    break;
                case 19:
                    //包名
                    String pkn = "com.es100";
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkn);
                    // A null launch intent means the package is not installed, which leads to the
                    // download prompt using the entry's URL.
                    if (intent != null) {
                        //pkn是要启动程序的包名
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        // The flags set above start the other app in its own task, which is needed
                        // when context is not an Activity, and bring an existing task forward
                        // instead of stacking a new copy.
                        intent.addCategory(Intent.CATEGORY_HOME);
                        //传值响应的字符串（账号、密码）
                        String userName = (String) SPUtils.get(context, "accountID", "");
                        String password = "PASSWORD_PLACEHOLDER";
                        // The stored accountID, read with "" as default, and fixed connection
                        // values travel as string extras under these keys.
                        intent.putExtra("userName", userName);
                        intent.putExtra("passWord", password);
                        intent.putExtra("url", "203.0.113.8");
                        intent.putExtra("port", "8888");

                        context.startActivity(intent);
                    } else {
                        //下载
                        showDownloadDialog(context, url);
                    }

                    break;
                default:
                    ToastUtils.show("该功能尚未开通！");
                    break;
            }
        } else {
            // An external entry without a URL cannot be opened, so it falls to the toast in the
            // else branch.
            if (!TextUtils.isEmpty(url)) {
                if (7 != data.getId() && 1 != data.getId()) {
                    // When isUrlEncry is 1, the plain userId query value is replaced by its
                    // AESUtil ciphertext, URL-encoded so it can sit in the query string;
                    // "p?userId=42&x=1" keeps every part except the userId value. A missing or
                    // empty userId leaves the URL as it is.
                    if (1 == isUrlEncry) {//判断是否加密字符串
                        String userId = getQueryString(url, "userId");
                        if (!TextUtils.isEmpty(userId)) {
                            String encryptedString = AESUtil.encrypt(userId, "AES_KEY_16_CHARS");
                            try {
                                // If encoding fails the exception is only logged and url keeps the
                                // plain userId.
                                userId = URLEncoder.encode(encryptedString, "utf-8");
                                url = replaceAccessTokenReg(url, "userId", userId);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // titleBar 1 selects ThirdPartBackWebActivity and any other value
                    // ThirdPartWebActivity; both receive the URL under "url".
                    if (1 == isBack) {
                        Intent intent = new Intent(context, ThirdPartBackWebActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ThirdPartWebActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                } else {
                    // For the "wanbailin" build type the URL always opens directly in
                    // ThirdPartBackWebActivity, without looking at integralSwitch.
                    if ("wanbailin".equals(ProduceUtil.getType())) {
                        Intent intent = new Intent(context, ThirdPartBackWebActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    } else {
                        // "3" is tested before "1", so "13" opens the URL directly; "1" alone
                        // opens exam selection with the URL under "requestUrl", and a value with
                        // neither shows the toast.
                        if (integralSwitch.contains("3")) {
                            Intent intent = new Intent(context, ThirdPartBackWebActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        } else if (integralSwitch.contains("1")) {//多个考试
                            Intent intent = new Intent(context, SelectExamActivity.class);
                            intent.putExtra("requestUrl", url);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.show("该功能尚未开通！");
                        }
                    }
                }
            } else {
                ToastUtils.show("该功能尚未开通！");
            }
        }
    }

    /**
     * 下载提示框
     *
     * @param context
     * @param downloadurl 下载路径
     */
    private static void showDownloadDialog(Context context, String downloadurl) {
        // 用于PopupWindow的View
        final View contentView = LayoutInflater.from(context).inflate(R.layout.window_video_conference_tips, null, false);
        // 创建PopupWindow对象
        final PopupWindow window = new PopupWindow(context);
        // 设置布局文件
        window.setContentView(contentView);
        // 设置宽高
        window.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tv_tips1 = (TextView) contentView.findViewById(R.id.tv_tips1);
        tv_tips1.setText(Html.fromHtml("1、下载并安装“<font color='#1C9CFF'>视频会议</font>”APP"));

        final ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_downLoad);

        window.setFocusable(true);
        window.setOutsideTouchable(true);

        // A background drawable is set so the focusable, outside-touchable popup can be dismissed
        // by touching outside it or pressing back.
        window.setBackgroundDrawable(new ColorDrawable());

        // 设置PopupWindow在窗口中的位置
        window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // The host window is dimmed to half brightness while the popup shows; the dismiss listener
        // below restores full brightness however the popup closes.
        WindowUtils.setWindowDark(context, 0.5f);
        // 设置弹窗消失的监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowUtils.setWindowDark(context, 1.0f);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the listener that restores brightness, then the download
                // URL is opened.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                downloadVideoConferenceApp(context, downloadurl);
            }
        });
    }

    /**
     * 下载视频会议
     *
     * @param mContext  上下文
     * @param serverUrl 地址
     */
    private static void downloadVideoConferenceApp(Context mContext, String serverUrl) {
        // Opens serverUrl with a generic ACTION_VIEW intent, so a web URL normally goes to a
        // browser; if no app can handle the URI, startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse(serverUrl);
        Intent dh = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(dh);
    }

    /**
     * Routes a push notification to a screen by adviceType. The build type from ProduceUtil picks
     * the URI scheme, pushBean JSON is parsed into NoticePush, and each handled type sends an
     * implicit intent whose action string comes from resources, with the fields that screen needs
     * as extras. An empty pushBean returns at once; unknown types parse the payload and do
     * nothing; a null adviceType throws NullPointerException at the switch.
     */
    public static void pushMessageJump(Context context, String adviceType, String pushBean) {
        if (TextUtils.isEmpty(pushBean)) {
            return;
        }

        String appName = "huanshuo";
        if (ProduceUtil.getType().equals("wanbailin")) {
            appName = "wbl";
        } else if (ProduceUtil.getType().equals("ycedu")) {
            appName = "ycedu";
        }

        // 通知消息跳转
        NoticePush noticePush = new Gson().fromJson(pushBean, NoticePush.class);
        // Types 1, 2 and 3 share the information-centre route and pass only the notice URL.
        switch (adviceType) {
            case "1":
            case "2":
            case "3":
                //信息中心
                Intent informationIntent = new Intent(context.getString(R.string.push_web_back));
                informationIntent.setData(Uri.parse(appName + "://abc"));
                // FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity;
                // SINGLE_TOP reuses a matching activity already at the top instead of stacking
                // another.
                informationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                informationIntent.putExtra("url", noticePush.getUrl());
                context.startActivity(informationIntent);
                break;
            // The parent homework route also carries the student id, whereas the teacher route for
            // type 4 sends only taskId.
            case "5"://家长端新建作业通知
                //跳转到作业详情界面--家长端新建作业通知(带学生ID)
                Intent studentHomeworkIntent = new Intent(context.getString(R.string.push_homwork_parent));
                studentHomeworkIntent.setData(Uri.parse(appName + "://abc"));
                studentHomeworkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                studentHomeworkIntent.putExtra("taskId", noticePush.getTaskId());
                studentHomeworkIntent.putExtra("stuId", noticePush.getStudentId());
                context.startActivity(studentHomeworkIntent);
                break;
            case "4"://老师端作业通知
                //跳转到老师端作业详情界面--老师端作业通知
                Intent teacherHomeworkIntent = new Intent(context.getString(R.string.push_homwork_teacher));
                teacherHomeworkIntent.setData(Uri.parse(appName + "://abc"));
                teacherHomeworkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                teacherHomeworkIntent.putExtra("taskId", noticePush.getTaskId());
                context.startActivity(teacherHomeworkIntent);
                break;
            case "22"://家长课堂
                // 跳转到家长课堂界面
                Intent parentIntent = new Intent(context.getString(R.string.push_parent_class));
                parentIntent.setData(Uri.parse(appName + "://abc"));
                parentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                parentIntent.putExtra("trainId", noticePush.getTrainId());
                context.startActivity(parentIntent);
                break;
            case "29"://公告信息
                // 跳转到公告详情界面
                Intent announcementIntent = new Intent(context.getString(R.string.push_announcement_receiver));
                announcementIntent.setData(Uri.parse(appName + "://abc"));
                announcementIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                announcementIntent.putExtra("adviceId", noticePush.getAdviceId());
                context.startActivity(announcementIntent);
                break;
            // Other types end here without any navigation.
            default:
                break;

        }
    }

    /**
     * Checks an 11-digit mobile number against fixed prefixes: "13912345678" passes, "14612345678"
     * fails because 14 must be followed by 5, 7 or 9, and "17212345678" fails because 172 is not
     * listed. Null or empty returns false.
     */
    public static boolean isMobileNum(String phone) {
        boolean success;
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String phoneRegex = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        if (phone.matches(phoneRegex)) {
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Returns true as soon as any UTF-16 char falls outside the ranges isEmojiCharacter accepts;
     * null or empty returns false.
     */
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        int len = source.length();

        // Iteration is per char, not per code point, so a supplementary character such as most
        // emoji is seen as two surrogate halves.
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (isEmojiCharacter(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }

        return false;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        // The test is negated: a char counts as emoji when it is not NUL, tab, LF, CR, or in
        // 0x20–0xD7FF or 0xE000–0xFFFD. Surrogate halves (0xD800–0xDFFF), other control characters
        // and 0xFFFE/0xFFFF therefore return true.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * app是否在前台运行
     *
     * @return
     */
    public static boolean isAppForeground(Context context) {
        // Looks through the running processes for one named exactly as this package and returns
        // true only if its importance is IMPORTANCE_FOREGROUND; a null process list returns false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (null == appProcesses) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Exact name equality means only the process named after the package is checked, not
            // processes named with a ":suffix".
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
