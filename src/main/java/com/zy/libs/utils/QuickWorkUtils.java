/*
 * Static helpers shared across the app: lenient parsing of numbers and JSON strings, null-tolerant
 * checks on strings, collections and maps, list copying, and showing server replies as a dialog or
 * toast. JSON objects are mapped with a shared Gson, while nested fields are walked with org.json.
 * The message helpers pull error and message out of a reply through findJsonField, then post the
 * display to the UI thread. There they pick a kongzue MessageDialog for an AppCompatActivity and a
 * platform AlertDialog for any other activity.
 */
package com.zy.libs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.zy.libs.impls.ComparableListener;
import com.zy.libs.impls.EditListenerImpl;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/** 工具函数集*/
public class QuickWorkUtils {
    private static String logTag = "QuickWorkUtils";
    /**
     * One Gson instance, shared by parseJson and parseJsonAt.
     */
    private static Gson gson = new Gson();
    /**
     * Sets url and GET on the given builder and builds from it. The builder itself is changed, so
     * headers set on it earlier are kept in the request.
     */
    public static Request buildGetRequest(Request.Builder builder, String url){
        return builder.url(url).get().build();
    }

    /**
     * Copies the listed keys into a new HashMap and leaves the input map untouched. Keys that are
     * absent or mapped to null are skipped, empty strings are copied, a key repeated in keys ends
     * up once, and a null map gives an empty map.
     */
    @NonNull
    public static Map<String, Object> pickKeys(Map<String, Object> map, String ...keys){
        if (map == null){
            return new HashMap<>();
        }
        Map<String, Object> rtn = new HashMap<>();
        for (String key : keys) {
            Object v = map.get(key);
            if (v != null){
                if (v instanceof String){
                    if (TextUtils.isEmpty((String)v)){ rtn.put(key, v); }
                    else { rtn.put(key, v); }
                }else{
                    rtn.put(key, v);
                }
            }
        }
        return rtn;
    }

    /**
     * Blank or null input returns defaultValue without parsing. Double.parseDouble trims
     * surrounding whitespace, so " 1.5 " gives 1.5, while "abc" prints the exception and falls
     * back.
     */
    @NonNull
    public static Double parseDoubleOr(String value, double defaultValue){
        if (!allNotBlank(value))return defaultValue;
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Same fallback as parseDoubleOr, but failures are swallowed without output. Integer.parseInt
     * does not trim, so " 12" yields defaultValue, as does a value beyond int range such as
     * "3000000000".
     */
    @NonNull
    public static Integer parseIntOr(String value, int defaultValue){
        if (!allNotBlank(value))return defaultValue;
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Walks keys as a path of nested objects: every key but the last must name a JSON object, and
     * the last key's raw value is returned through opt. For {"a":{"b":5}} with keys a, b the
     * result is the Integer 5. The class argument only fixes the generic return type. Invalid
     * JSON, a missing step or an empty key list all give null.
     */
    @Nullable
    public static <T> T findJsonField(String str, Class<T> T , String ...keys){
        if (!allNotBlank(str))return null;
        try{
            JSONObject json = new JSONObject(str);
            for (int i =0;i< keys.length;++i) {
                String key = keys[i];
                if (i == keys.length -1){
                    return (T) json.opt(key);
                }
                json = json.optJSONObject(key);
                if (json == null) return null;
            }
        }catch (Exception e){
            Log.i(logTag, "parseJsonFindField: 不是json串");
        }
        return null;
    }

    /**  把json串转换为clazz对应的实体，失败时返回null
    @param clazz   Json对应的实体
    @param json   json串
    @return <T>      实体*/
    @Nullable
    public static <T> T parseJson(String json, Class<T> clazz) {
        // Blank input short-circuits to null, so Gson never sees an empty or whitespace-only
        // string.
        if (!allNotBlank(json))return null;
        try {
            return gson.fromJson(json,  clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * string() reads and consumes the whole body, so the same body cannot be read again
     * afterwards. body must be non-null, and an IOException while reading gives null.
     */
    @Nullable
    public static <T> T parseBody(ResponseBody body,Class<T> clazz) {
        try {
            return parseJson(body.string(), clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Unlike findJsonField, every key including the last must lead to a JSON object, and Gson maps
     * that innermost object onto target; with no keys the whole document is mapped. Example:
     * {"data":{"id":1}} with key data yields a target built from {"id":1}, while a key that names
     * a number or string gives null.
     */
    @Nullable
    public static <T> T parseJsonAt(String json,  Class<T> target, String ...keys) {
        if (!allNotBlank(json))return null;
        try {
            JSONObject json_ = new JSONObject(json);
            for (int i =0;i< keys.length;++i) {
                String key = keys[i];
                json_ = json_.optJSONObject(key);
                if (json_ == null) return null;
            }
            return gson.fromJson(json_.toString(), target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Default negative-button action for showDialogAndFinish when the caller passes no listener.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Shows the server message only for a failure reply. Nothing happens for a null or destroyed
     * activity, blank text, an error of "0" or 0, a missing error field, or a message that is not
     * a non-blank string. Display is posted with runOnUiThread, so callers need not be on the UI
     * thread.
     */
    public static void showErrorMessage(final Activity activity, String str, final boolean useDialog, String btnName, DialogInterface.OnClickListener  listener){
        if (activity  == null || activity.isDestroyed() || !allNotBlank(str))return;
        final Object error = QuickWorkUtils.findJsonField(str, Object.class,"error");
        // Success is error 0. Both the string and the numeric form are listed because equals never
        // matches an Integer against a String.
        if (QuickWorkUtils.equalsAny(error, "0",0) ) return;
        final Object messageValue = QuickWorkUtils.findJsonField(str, Object.class,"message");
        final String message = messageValue instanceof String ? (String) messageValue : null;
        // Both fields must exist, so a reply with a message but no error field shows nothing.
        if (!QuickWorkUtils.allNotNull(error, message))return;
        if (!QuickWorkUtils.allNotBlank(message))return;

        Log.i(logTag, "printMessage: str="+str);
        final String text = unescapeNewlines(message) ;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread. useDialog picks a modal dialog over a short toast.
                if (useDialog){
                    // error 为 "666666" 时，确认后关闭当前页面
                    if (equalsAny(error, "666666")) {
                        showDialogAndFinish(activity, text, btnName, listener);
                    }else{
                        showDialog(activity ,text ,btnName ,listener);
                    }
                }else{
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * For an AppCompatActivity this shows a non-cancelable MessageDialog whose OK button just
     * dismisses it. Any other activity gets an AlertDialog titled the same way.
     */
    public static void showDialog(Activity activity, String message , String btnName, final DialogInterface.OnClickListener listener){
        if (activity instanceof AppCompatActivity){
            MessageDialog.show((AppCompatActivity)activity, "提示", message,"确定")
                    .setCancelable(false)
                    .setBackgroundColor(Color.WHITE)
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            return false;
                        }
                    });
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("提示").setMessage(message);
        if (QuickWorkUtils.allNotBlank(btnName)){
            // The negative button is added only for a non-blank btnName and runs listener, or else
            // cancels the dialog. Without it the AlertDialog stays cancelable by back press.
            builder.setNegativeButton(btnName, listener == null? (dialog1, which) -> cancelDialogClick(dialog1, which) : listener);
        }
        builder.create().show();
    }

    /**
     * Same two paths as showDialog, but on the MessageDialog path OK also finishes the activity.
     * On the AlertDialog path the default button only cancels the dialog, and the activity stays
     * open.
     */
    public static void showDialogAndFinish(Activity activity, String message , String btnName, final DialogInterface.OnClickListener listener){
        if (activity instanceof AppCompatActivity){
            MessageDialog.show((AppCompatActivity)activity, "提示", message,"确定")
                    .setCancelable(false)
                    .setBackgroundColor(Color.WHITE)
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            activity.finish();
                            return false;
                        }
                    });
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("提示").setMessage(message);
        if (QuickWorkUtils.allNotBlank(btnName)){
            builder.setNegativeButton(btnName, listener == null ?(dialog1, which) -> cancelDialog(dialog1,which) : listener);
        }
        builder.create().show();
    }

    private static void cancelDialogClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Unlike showErrorMessage, this shows any reply and never inspects the error value. The dialog
     * path always goes through showDialog.
     */
    public static void showMessage(final Activity activity, String str, final boolean useDialog, String btnName, DialogInterface.OnClickListener  listener){
        if (activity  == null || activity.isDestroyed() || !allNotBlank(str))return;
        final Object error = QuickWorkUtils.findJsonField(str, Object.class,"error");
        final Object messageValue = QuickWorkUtils.findJsonField(str, Object.class,"message");
        final String message = messageValue instanceof String ? (String) messageValue : null;
        // With both fields present, only the message is shown: {"error":1,"message":"Bad"} shows
        // "Bad". Otherwise the raw input is shown, so {"message":"Hi"} shows the whole JSON text
        // and a plain string such as "Saved" shows as is.
        String str_ = QuickWorkUtils.allNotNull(error, message) ? message : str;
        str_ = QuickWorkUtils.unescapeNewlines(str_);
        if (!QuickWorkUtils.allNotBlank(str_))return;
        Log.i(logTag, "printMessage: str="+str);
        final String text = str_;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (useDialog){
                    showDialog(activity ,text ,btnName ,listener);
                }else{
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Replaces each two-character sequence of backslash then n with a real line break. null passes
     * through, and no other escape is touched.
     */
    public static String unescapeNewlines(String str) {
        if (str == null) return str;
        return str.replace("\\n", "\n");
    }

    /**
     * Adds value to the number stored under key, keeping the stored type. A missing or null entry
     * is set to value itself. Integer, Long, Float and Double entries are summed in their own
     * type, so an Integer 3 plus 2.7 stores 5, because intValue truncates.
     */
    public static void addToValue(String key, Map<String, Object> map, Number value) {
        if (key == null || map == null) return;
        Object old = map.get(key);
        if (old == null) {
            map.put(key, value);
            return;
        }

        // 根据原值的类型进行不同的处理
        if (old instanceof Integer) {
            map.put(key, (Integer) old + value.intValue());
        } else if (old instanceof Long) {
            map.put(key, (Long) old + value.longValue());
        } else if (old instanceof Float) {
            map.put(key, (Float) old + value.floatValue());
        } else if (old instanceof Double) {
            map.put(key, (Double) old + value.doubleValue());
        } else if (old instanceof Byte) {
            map.put(key, ((Byte)old) + value.byteValue());
        } else if (old instanceof Short) {
            map.put(key, ((Short)old) + value.shortValue());
        } else if (old instanceof String) {
            // Numeric strings stay strings. One containing a dot is summed as a double, so "1.5"
            // plus 2 gives "3.5". Any other is summed as a long, so "10" plus 2.9 gives "12". A
            // non-numeric string such as "abc" raises a RuntimeException wrapping the parse error.
            try {
                String str = (String) old;
                if (str.contains(".")){
                    map.put(key, "" + ( Double.parseDouble(str) + value.doubleValue()));
                }else{
                    map.put(key, "" + ( Long.parseLong(str) + value.longValue()));
                }
            }catch (Exception e){
                throw new RuntimeException("key="+ key + " 对应的值不能以数字的方式相加", e);
            }
        } else {
            // 不支持的类型处理
            throw new RuntimeException("key="+ key + " 对应的值不是数字和字符串类型的数字");
        }
    }

    /**
     * true shows the text in plain characters; false masks it as password dots.
     */
    public static void setPasswordVisible(EditText userPassword, boolean show) {
        if (show){
            userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            // 设置EditText文本为隐藏的
            userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }



    public static boolean isNotEmptyArray(Object[] arr) {
        return arr != null && arr.length > 0;
    }
    // 检查集合是否非空
    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * 从一个对象数组中判断是否有为给定值的相等的对象
     * 缺省或数量为1且该项为Array时会自动展开
     * @param obj 要判断相等的对象
     * @param args 参数内容可选，数量不限
     * @return obj中某一项obj[i].equals(obj)时返回真
     */
    public static boolean equalsAny(Object obj, Object... args){
        if (args == null || obj == null){
            return false;
        }
        // A single non-array value compared against one argument that is itself an array,
        // primitive arrays included, has that array unpacked by reflection so each element is
        // compared. equalsAny(2, new int[]{1, 2}) is true because Array.get boxes the 2 to an
        // Integer.
        if (!obj.getClass().isArray() && args.length == 1 && args[0].getClass().isArray()){
            Object value = args[0];
            int len = Array.getLength(value);
            Object[] objAll = new Object[len];
            for (int i = 0; i< len;++i){
                objAll[i] = Array.get(value, i);
            }
            args = objAll;
        }

        for (int i = 0; i < args.length; i++) {
            Object tmp = args[i];
            // Identity first, then equals through safeEquals, so types must agree: a Long 0 never
            // matches an Integer 0.
            if (obj == tmp){
                return true;
            }
            if (safeEquals(obj, tmp)){
                return true;
            }
        }
        return false;
    }

    /**
     * 从一个对象数组中判断是否有为给定值的相等的对象
     * obj数组中，有一项待判断对象的引用指向同一块堆内存或调用equals返回为真时认为是相等的
     * @param obj 要判断相等的对象
     * @param arg 参数内容可选，数量不限
     * @return obj中某一项obj[i].equals(obj)时返回真
     */
    public static boolean equalsAnyElement(Object obj, Object[] arg){
        // Same matching as equalsAny, but the array is taken directly and a lone nested array is
        // never unpacked. A null obj never matches, even against a null element.
        if (arg == null || obj == null){
            return false;
        }
        for (int i = 0; i < arg.length; i++) {
            Object tmp = arg[i];
            if (obj == tmp){
                return true;
            }
            if (safeEquals(obj, tmp)){
                return true;
            }
        }
        return false;
    }

    public static boolean isMapNotEmpty(Map map) {
        return !(map == null || map.size() <= 0);
    }

    /**
     * 检查多个对象是否都为非null
     */
    public static boolean allNotNull(Object ...values) {
        // A null varargs array counts as false, while a call with no arguments returns true.
        if (values == null)return false;
        for (Object value : values) {
            if (value == null)return false;
        }
        return true;
    }

    /**
     * 是否有满足要求需求的字段
     * minCount 不在 (0, keys.length) 区间时，遇到没有值的字段即返回 false；
     * 否则 在非空的字段中，有足够的字段满足给定的数量
     */
    public static boolean hasEnoughKeys(Map map, int minCount, String ...keys){
        if (map == null) return false;
        if (keys == null) return false;
        // Strict when minCount is not strictly between 0 and keys.length. With three keys,
        // minCount 2 is lenient and returns true at the second filled key, while minCount 3 or 0
        // demands that every key is filled. With no keys the mode is strict and the result is
        // true.
        boolean strict = !(minCount > 0 && minCount < keys.length);
        int non_null_count = 0;
        for (int i=0;i< keys.length;++i) {
            String key = keys[i];
            // A blank key name counts the same as a missing entry.
            if (!allNotBlank(key)){
                if (strict){
                    return false;
                }
                continue;
            }

            if (!map.containsKey(key)){
                if (strict){
                    return false;
                }
                continue;
            }

            Object value = map.get(key);
            if (value == null){
                if (strict){
                    return false;
                }
                continue;
            }

            // Only an empty string counts as unfilled. A string of spaces, and non-string values
            // such as 0, count as filled.
            if (value instanceof String){
                if (TextUtils.isEmpty((String)value)){
                    if (strict){
                        return false;
                    }
                    continue;
                }
            }

            non_null_count += 1;
            if (!strict && non_null_count >= minCount){
                return true;
            }
        }
        if (strict) return true;
        return non_null_count >= minCount;
    }

    /**
     * Accepts 8 to 16 characters that include at least one lowercase letter, one uppercase letter
     * and one digit. Each lookahead rejects a string lacking one of those classes. "Abcdefg1"
     * passes, while "abcdefg1" fails for want of an uppercase letter.
     */
    public static boolean isValidPassword(String password) {
        // 构建正则表达式
        Pattern pattern = Pattern.compile("^(?![^a-z]+$)(?![^A-Z]+$)(?!\\D+$).{8,16}$");
        Matcher matcher = pattern.matcher(password);
        boolean isValid = matcher.matches();
        return isValid;
    }

    /**
     * 所有的key对应的val都不为空
     */
    public static boolean allKeysNonEmpty(Map map, String ...keys){
        // Stricter than hasEnoughKeys: every key must be non-blank and present, with a value whose
        // toString is non-empty. A value such as 0 passes, and an empty key list gives true.
        if (map == null) return false;
        if (keys == null) return false;
        for (int i=0;i< keys.length;++i) {
            if (!allNotBlank(keys[i])){
                return false;
            }
            if (!map.containsKey(keys[i])){
                return false;
            }
            Object v = map.get(keys[i]);
            if (v == null){
                return false;
            }
            if(TextUtils.isEmpty(v.toString())){
                return false;
            }
        }
        return true;
    }

    /**
     * 所有的字符串都存在且不为空
     */
    public static boolean allNotBlank(String ...values){
        // Whitespace-only strings count as blank through trim. A null array fails, but a call with
        // no arguments returns true.
        if (values == null) return false;
        for (String value : values) {
            if (value == null || value.trim().length() == 0) return false;
        }
        return true;
    }

    /**
     * 拷贝集合 {@code F} 继承 {@code T}, F 不能声明为 T  下面泛型是错误的
     * List<T> = new ArrayList<F>
     * 如果 clear 为 false, 将append 到result 之后
     */
    @NonNull
    public static <F extends T, T> List<T> copyList(List<F> origin, List<T> result, boolean clear){
        // A null result gets a fresh list, so callers must use the returned list. Otherwise the
        // caller's list is changed in place and returned.
        if (result == null){
            result = new ArrayList<>();
        }
        if (clear){
            result.clear();
        }
        if (origin == null || origin.isEmpty()){
            return result;
        }
        result.addAll(origin);
        return result;
    }

    @NonNull
    public static <F extends T,T> List<T> copyListLimit(List<F> origin, List<T> result, boolean clear, int maxCount){
        if (result == null){
            result = new ArrayList<>();
        }
        if (clear){
            result.clear();
        }
        if (origin == null || origin.isEmpty()){
            return result;
        }
        // maxCount of 0 or below means no limit. maxCount 2 over an origin of five copies the
        // first two items, and over an origin of one copies just that one.
        if (maxCount > 0){
            for (int i=0; i < Math.min(maxCount, origin.size());++i){
                result.add(origin.get(i));
            }
        }else{
            result.addAll(origin);
        }
        return result;
    }

    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static void bindEditListener(String key, Map<String, Object> index, EditText editText) {
        // Each call adds one more watcher, because addTextChangedListener keeps earlier ones
        // rather than replacing them.
        editText.addTextChangedListener(new EditListenerImpl(key, index));
    }

    public static boolean safeEquals(Object valA, Object valB){
        // Two nulls are equal, while a null against a non-null never is.
        if (valA == valB) return true;
        if (valA == null || valB == null) return false;
        return valA.equals(valB);
    }


    /**
     *    valA  valB
     *   [null]-[null]    true
     *  [1001]-[null]    false
     *   [null]-[1001]   false
     *  [1001]-[1001]   true
     *  ""-["xx"]     false
     *  ""-[""]       true
     *  null-""       true
     *  ""-null       true
     */
    public static boolean equalsOrEmpty(Object valA, Object valB){
        if (valA == valB) return true;
        // Only an empty String matches null. A blank " ", an empty list or 0 do not.
        if (valA != null && valB == null && valA instanceof String && ((String) valA).isEmpty())return true;
        if (valB != null && valA == null && valB instanceof String && ((String) valB).isEmpty())return true;
        if (valA == null || valB == null) return false;
        return valA.equals(valB);
    }

    public static int sizeOrZero(Collection collection){
        return collection != null ? collection.size() : 0;
    }

    /**
     * Returns the index of the first non-null item that comparable.isMatch accepts for valA, or
     * -1; a null list or valA gives -1. The scan holds the list's own monitor, which only keeps
     * out writers that lock the same object, such as a Collections.synchronizedList wrapper.
     */
    public static <T, V> int indexOfItem(List<T> list, V valA, @NonNull ComparableListener<T, V> comparable){
        if (list == null) return -1;
        if (valA == null) return -1;
        synchronized (list){
            int len = list.size();
            for (int i=0;i<len;++i) {
                T item = list.get(i);
                if (item == null) continue;
                if (comparable.isMatch(item, valA))return i;
            }
        }
        return -1;
    }

    @Nullable
    public static <T> T safeGet(List<T> list, int pos){
        // A null or empty list, a negative position or one past the end returns null instead of
        // throwing. A null return can also mean the stored item was null.
        if (!isNotEmpty(list))return null;
        if (pos < 0 || pos >= list.size()) return null;
        return list.get(pos);
    }

    public static int getIntOr(String key, Map<String, Object> map, int defaultValue){
        if (key == null || map == null)return defaultValue;
        Object value = map.get(key);
        if (value == null) return defaultValue;
        // Only an Integer is returned. A Long, a Double or a numeric String such as "5" all give
        // defaultValue.
        if (value instanceof Integer){
            return (int) value;
        }
        return defaultValue;
    }

    @Nullable
    public static String getStringOr(String key, Map<String, Object> map, String defaultValue){
        if (key == null || map == null)return defaultValue;
        Object value = map.get(key);
        if (value == null) return defaultValue;
        // Any non-null value is turned into text, so an Integer 5 gives "5". Only a null key, a
        // null map or a missing or null value gives defaultValue.
        return value.toString();
    }
}
