/*
 * Holds request parameters as an ordered list of name/value pairs that may repeat a name, and
 * renders them as a query string, a slash path or a sorted map. Lookups scan from the front and
 * stop at the first matching name, so setValue, put, getValue and remove act only on the earliest
 * duplicate, while the add methods always append. Values stay raw unless addUrlEncode or
 * encodeAllValues encoded them.
 */
package com.evvador.spirit.qdbiz.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:用于记录post请求的参数
 */

public class NameValueList extends ArrayList<NameValue> {

    private static final long serialVersionUID = -6631846409206270206L;

    public void add(String name, String value) {
        add(new NameValue(name, value));
    }

    /**
     * When no entry has the key, findNV returns null and ArrayList.remove(null) removes nothing
     * unless the list holds a null element.
     */
    public void remove(String key) {
        super.remove(findNV(key));
    }

    /**
     * Adds only the name; the given value is not used and a null value is stored.
     */
    public void addEncrypt(String name, String value) {
        try {
            String encodeContent = null;
            add(name, encodeContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addUrlEncode(String name, String value) {
        try {
            // Uses form encoding on the value only, so "a b&c" is stored as "a+b%26c".
            String encodeString = URLEncoder.encode(value, "utf-8");
            add(new NameValue(name, encodeString));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes in place and skips entries whose name or value is null; a second run encodes again,
     * turning "%26" into "%2526".
     */
    public void encodeAllValues() {
        try {
            for (NameValue nv : this) {
                if (nv.value != null && nv.name != null) {
                    nv.value = URLEncoder.encode(nv.value, "utf-8");
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void setValue(String key, String value) {
        NameValue nv = findNV(key);
        if (nv == null) {
            add(key, value);
        } else {
            nv.value = value;
        }
    }

    public void setValue(String key, long value) {
        setValue(key, String.valueOf(value));
    }

    /**
     * Malformed JSON is printed and adds nothing.
     */
    public void addByJsonStr(String jstr) {
        try {
            JSONObject json = new JSONObject(jstr);
            addByJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addByJson(JSONObject json) {
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                // Appends even when the name already exists; a key whose read throws is skipped
                // and the loop goes on.
                add(key, json.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getValue(String key) {
        String value = null;
        NameValue nv = findNV(key);
        if (nv != null) {
            value = nv.value;
        }
        return value;
    }

    public void put(String key, String value) {
        NameValue nv = findNV(key);
        if (nv != null) {
            nv.value = value;
        } else {
            add(key, value);
        }
    }

    NameValue findNV(String key) {
        NameValue result = null;
        for (NameValue nv : this) {
            if (nv.name.equals(key)) {
                result = nv;
                break;
            }
        }
        return result;
    }

    /**
     * Writes "/name/value" per entry in list order, so [a=1, b=2] gives "/a/1/b/2".
     */
    public String toGetBodyK() {
        StringBuilder result = new StringBuilder();
        if (size() == 0) {
            return "";
        }
        for (NameValue item : this) {
            result.append("/" + item.name + "/" + item.value);
        }
        return result.toString();

    }

    public String toUrlGetParams() {
        return toString();
    }

    @Override
    public String toString() {
        if (size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (NameValue nv : this) {
            String k = nv.name;
            String v = nv.value;
            sb.append(k);
            sb.append("=");
            sb.append(v);

            sb.append("&");
        }
        // Drops the trailing "&", so [a=1, b=2] gives "a=1&b=2"; the empty check above keeps this
        // from calling setLength(-1).
        sb.setLength(sb.length() - 1);

        return sb.toString();
    }

    public void fromStr(String paramString,
                        String sep1,
                        String sep2) {
        // split treats sep1 as a regular expression, so "|" or "." must be escaped, while sep2 is
        // a plain substring; "a=1&b" with "&" and "=" adds (a, "1") and (b, null).
        String [] params = paramString.split(sep1);
        for (String p:params){
            int idx = p.indexOf(sep2);
            if (idx<0){
                //name only
                add(p, null);
            } else {
                //add key value
                add(p.substring(0,idx), p.substring(idx+sep2.length()));
            }
        }
    }

    public Map<String, String> toMap() {
        // TreeMap sorts by name and keeps the last value of a repeated name, so [b=1, a=2, b=3]
        // gives {a=2, b=3}.
        Map<String,String> paramsMap = new TreeMap<String, String>();
        for (NameValue nv : this) {
            paramsMap.put(nv.name, nv.value);
        }

        return paramsMap;
    }

    public void putRunEvent(String... infos){

    }

}
