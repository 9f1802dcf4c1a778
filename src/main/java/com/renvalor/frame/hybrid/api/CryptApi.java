package com.renvalor.frame.hybrid.api;

import com.renvalor.frame.crypto.RequestEncoder;
import com.renvalor.frame.hybrid.core.JSApi;
import com.renvalor.frame.util.ValidationUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * "/crypt/encrypt": lets a page build the encrypted form field {@code i} of an API request the
 * same way the app does (params {@code data} = request params as JSON, {@code url} = API url).
 */
public class CryptApi extends JSApi {

    public void encrypt() throws Exception {
        String data = getPara("data", "");
        if (ValidationUtils.isBlank(data)) {
            render(400, "参数必须传", "");
            return;
        }
        JSONObject object = new JSONObject(data);
        HashMap<String, Object> params = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, object.get(key));
        }
        render(200, "调用成功", RequestEncoder.buildSignedParams(params, getPara("url", "")));
    }
}
