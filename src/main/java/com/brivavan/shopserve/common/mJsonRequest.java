/*
 * A Volley JSON request that sends the given JSONObject's text as the body (no body when it is
 * null). It parses the response bytes as UTF-8 JSON whatever charset the server declares;
 * unparseable bytes become a ParseError.
 */
package com.brivavan.shopserve.common;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONObject;

/**
 * 说明：发送 JSON 请求体，按 UTF-8 解析 JSON 返回
 */
public class mJsonRequest extends JsonRequest<JSONObject> {

    public mJsonRequest(int method, String url, JSONObject jsonRequest,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, "UTF-8");
            // Cache headers come from the response, so Volley's caching follows the server's
            // headers.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
