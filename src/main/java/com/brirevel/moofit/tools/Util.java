/*
 * Static helpers for the app's screens: a shared light typeface, regex input checks and
 * installed-package lookups, metric-to-imperial conversions rounded through Math.round, date
 * reformatting that falls back to its input, bitmap cropping, screenshots and PNG saving, image
 * sharing, and ringing the phone. The typeface and the ringtone are cached in static fields, so
 * every caller shares one instance for the life of the process.
 */
package com.brirevel.moofit.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirevel.moofit.windows.SysApplication;
import com.sylevan.lib.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App 工具（语言判断、数字取舍同 com.sylevan.onecoder.utils.Util）：字体、单位换算、日期、输入校验、截图
 */
public class Util extends com.sylevan.onecoder.utils.Util {
    /**
     * Created on the first request and then reused by every caller.
     */
    private static Typeface typeface;
    /**
     * Cached so that a stop call acts on the same ringtone instance that an earlier play call
     * started.
     */
    private static Ringtone ringtone;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }
        return typeface;
    }

    public static void setFontStyle(TextView textView, Context context) {
        if (textView != null) {
            textView.setTypeface(getTypeface(context));
        }
    }

    public static boolean isEmail(String text) {
        return text != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", text);
    }

    /** 手机号：11 位，1 开头 */
    public static boolean isMobileNO(String text) {
        // Exactly 11 digits, starting with 1 and with a second digit from 3 to 9, so 13812345678
        // passes and 12812345678 fails.
        return text != null && Pattern.matches("^1[3-9]\\d{9}$", text);
    }

    private static boolean isInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // return means the package is installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isFacebookAvilible(Context context) {
        return isInstalled(context, "com.facebook.katana");
    }

    public static boolean isWeiboAvilible(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    public static boolean istwittervilible(Context context) {
        return isInstalled(context, "com.twitter.android");
    }

    public static boolean isGooglevilible(Context context) {
        return isInstalled(context, "com.google.android.apps.plus");
    }

    /** 输入框不允许输入空格 */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the typed text as it is; otherwise spaces are stripped, so
                // pasting "a b" inserts "ab". setFilters replaces any filters the field already
                // had.
                return source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
            }
        }});
    }

    /** 无 Util 自己打开的加载框，这里没有要关的 */
    public static void stopLoading() {
    }

    /** 厘米转英尺英寸，如 170 → 5'7" */
    public static String formotCmToMi(double cm) {
        // Rounds to whole inches first, then splits them into feet and the remaining inches: 170 /
        // 2.54 = 66.93, which rounds to 67 in and prints as 5'7".
        int inches = (int) Math.round(cm / 2.54);
        return inches / 12 + "'" + inches % 12 + "\"";
    }

    /** 千克转磅（保留一位小数） */
    public static float kgToLb(float kg) {
        // Multiplying by 10 before Math.round and dividing by 10f keeps one decimal: 70 kg ×
        // 2.2046226 = 154.32, which becomes 1543 and then 154.3 lb.
        return Math.round(kg * 2.2046226f * 10) / 10f;
    }

    public static float kgToLb(double kg) {
        return kgToLb((float) kg);
    }

    /** 磅转千克（保留一位小数） */
    public static float lbToKG(float lb) {
        // Uses the same one-decimal rounding: 154.3 lb / 2.2046226 = 69.99, which becomes 700 and
        // then 70.0 kg.
        return Math.round(lb / 2.2046226f * 10) / 10f;
    }

    /** 公里转英里（保留两位小数） */
    public static float KMTomi(double km) {
        // Two decimals through ×100 and rounding: 10 km gives 6.213712, which becomes 621 and then
        // 6.21 mi.
        return Math.round(km * 0.6213712 * 100) / 100f;
    }

    /** 步数换算距离（公里）：步幅 = 身高 × 0.414 */
    public static float stepToForDistance(int steps, float heightCm) {
        // The stride in cm is height × 0.414, and dividing by 100000 turns cm into km: 170 cm
        // gives a 70.38 cm stride, and 10000 steps give 703800 cm, or 7.038 km.
        return (float) (heightCm * 0.414 * steps / 100000);
    }

    /** yyyy-MM-dd → MM/dd/yyyy */
    public static String getDateUS(String date) {
        return reformat(date, "yyyy-MM-dd", "MM/dd/yyyy");
    }

    /** yyyy-MM → MM/yyyy */
    public static String getDateMYUS(String month) {
        return reformat(month, "yyyy-MM", "MM/yyyy");
    }

    /**
     * Parses with the source pattern and formats with the target pattern, both in Locale.US, so
     * month names and digits do not depend on the device language. Any failure, including null or
     * text that does not match, returns the input unchanged.
     */
    private static String reformat(String text, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(text));
        } catch (Exception e) {
            return text;
        }
    }

    /** 保留 digits 位小数，mode 为 BigDecimal 的舍入模式 */
    public static double getDigit(double value, int digits, int mode) {
        // Building the BigDecimal from Double.toString avoids the double's exact binary value, so
        // 2.675 with 2 digits and HALF_UP gives 2.68 rather than 2.67.
        return new BigDecimal(Double.toString(value)).setScale(digits, mode).doubleValue();
    }

    /** 裁成圆形头像 */
    public static Bitmap toRoundBitmap(Bitmap bitmap, Uri uri) {
        // The output side is the shorter dimension. The CLAMP shader is drawn from the source's
        // top-left, so a 200×300 bitmap gives a 200×200 circle taken from its top 200 rows.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /** 当前页面截图 */
    public static Bitmap myShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Width and height are kept at least 1 because createBitmap rejects zero sizes, which a
        // decor view reports before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 以 PNG 保存到 getSDPath() 下的 fileName */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        // try-with-resources closes the stream even when compress fails. Errors are only printed,
        // so the caller cannot tell whether the file was written.
        try (FileOutputStream out = new FileOutputStream(new File(getSDPath(), fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSDPath() {
        return FileUtil.getSDPath();
    }

    /** 把 imagePath 的图片分享到 platformName(ShareSDK 平台名) */
    public static void showShare(boolean silent, String platformName, Context context, String imagePath) {
        cn.sharesdk.framework.Platform.ShareParams params = new cn.sharesdk.framework.Platform.ShareParams();
        params.setImagePath(imagePath);
        // The platform is looked up by name on each call, and only the image path is set on the
        // share parameters.
        cn.sharesdk.framework.ShareSDK.getPlatform(platformName).share(params);
    }

    /** 手环查找手机：1 响铃，0 停止 */
    public static void RingPhone(int switchOn) {
        // The default ringtone is fetched from the application context on the first call. If
        // RingtoneManager returns null, this call and later calls do nothing.
        if (ringtone == null) {
            Context context = SysApplication.getAppContext();
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        if (ringtone == null) {
            return;
        }
        // Any value other than 1 stops the ringing.
        if (switchOn == 1) {
            ringtone.play();
        } else {
            ringtone.stop();
        }
    }
}
