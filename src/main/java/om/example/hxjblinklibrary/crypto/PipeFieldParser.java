/*
 * Turns a brace-wrapped, pipe-separated string into a flat JSON object keyed by the given field
 * names, and parses JSON into a typed object with Gson. buildJson checks the braces and the field
 * count, then takes each value by its position. Positions past the last value become empty
 * strings.
 */
package om.example.hxjblinklibrary.crypto;

import android.text.TextUtils;

import com.google.gson.Gson;

public class PipeFieldParser {
    /**
     * Each name's position matches the position of its value between the pipes.
     */
    public static final String[] FIELD_NAMES = {
            "ver", "mac", "deviceType", "initTag", "flag", "dnaAes128Key",
            "authorizedRoot", "authorizedUser", "authorizedTempUser"
    };

    public static int countFields(String str) {
        // String.split drops trailing empty strings, so "a|b||" counts as 2 fields.
        return str.split("\\|").length;
    }

    public static <T> T parseJson(String str, Class<T> valueType) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(str, valueType);
    }

    //获取字段信息
    public static String getField(String s, int i) {
        String[] pipe = s.split("\\|");
        if (i < pipe.length) {
            return pipe[i];
        } else {
            // Out-of-range positions give "", so short input still fills every key.
            return "";
        }
    }

    //turns "{v1|v2|...}" into a JSON object keyed by the given field names
    public static String buildJson(String pipeString, String[] mFieldNames) {
        if (TextUtils.isEmpty(pipeString)) {
            return "";
        }
        String body = "{";
        //check
        if (!pipeString.startsWith("{") || !pipeString.endsWith("}")) {
            return "";
        }
        if (TextUtils.isEmpty(stripBraces(pipeString))) {
            return "";
        }
        //字段数量不可以比key数多
        if (countFields(stripBraces(pipeString)) > mFieldNames.length) {
            return "";
        }

        //check ok,start parse
        for (int i = 0; i < mFieldNames.length; i++) {
            String pipeValue = getField(stripBraces(pipeString), i);
            if (body.length() == 1) {
                // With FIELD_NAMES, "{1|AA}" becomes {"ver":"1","mac":"AA","deviceType":"",…} and
                // continues through authorizedTempUser.
                body += "\"" + mFieldNames[i] + "\":\"" + pipeValue + "\"";
            } else {
                body += ",\"" + mFieldNames[i] + "\":\"" + pipeValue + "\"";
            }
        }
        body = body + "}";
        return body;
    }

    public static String stripBraces(String input) {
        // Needs at least two characters. buildJson checks the braces before calling this.
        return input.substring(1, input.length() - 1);
    }
}
