/*
 * Base class that other activities extend to share networking, preference and image helpers.
 * onCreate tints the status bar, creates a Volley queue owned by this activity and registers the
 * activity with xj_AM's screen manager, and onDestroy stops that queue. The two POST helpers send
 * a JSON body and read the reply's numeric "error" field. They hand results to the overridable
 * receive_data_json or receive_data_json1 hooks, tagged with the caller's which code so one
 * subclass can tell its requests apart. Stored user data is read from the "FrontUser" preferences,
 * and bitmaps convert to and from Base64 text.
 */
package com.brivavan.shopserve;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.brivavan.shopserve.common.CustomLoading;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.mJsonRequest;
import com.brivavan.shopserve.common.xj_AM;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class BaseActivity extends Activity {
    protected Context mContext;
    protected Boolean clickEnable = false;
    /**
     * Created in onCreate and stopped in onDestroy, so the POST helpers must only be called
     * between those two callbacks; before onCreate it is null.
     */
    private RequestQueue mainQueue;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        this.mContext = this;
        this.mainQueue = Volley.newRequestQueue(this);
        xj_AM.getScreenManager().pushActivity(this);
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        if (this.mainQueue != null) {
            // Stopping the queue halts its dispatcher threads, so no further queued requests are
            // sent for a destroyed activity.
            this.mainQueue.stop();
        }
        super.onDestroy();
    }

    private void hiddenBar() {
        // Sticky immersive mode: the status and navigation bars stay hidden and reappear only
        // briefly after a swipe from the screen edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void toggleHideyBar() {
        int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // 0x1000 is View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; OR-ing it in leaves the value unchanged
        // only when that bit is already set.
        boolean isImmersiveModeEnabled = (newUiOptions | 0x1000) == newUiOptions;
        if (isImmersiveModeEnabled) {
            Log.i("123", "Turning immersive mode mode off. ");
        } else {
            Log.i("123", "Turning immersive mode mode on.");
        }
        // XOR flips each flag rather than setting it, so the method toggles: 2 is hide navigation
        // and 4 is full screen. Starting from 0 the result is 0x1006, and a second call brings it
        // back to 0.
        if (Build.VERSION.SDK_INT >= 14) {
            newUiOptions ^= 2;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            newUiOptions ^= 4;
        }
        int newUiOptions2 = Build.VERSION.SDK_INT >= 18 ? newUiOptions ^ 0x1000 : newUiOptions;
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions2);
    }

    protected String getFd() {
        return MyCommon.get_sp(this.mContext, "FrontUser", "FrontId");
    }

    protected String getFGuid() {
        return MyCommon.get_sp(this.mContext, "FrontUser", "FrontGuid");
    }

    /**
     * Parses the JSON text stored under "data_str" and returns one field. Android's getString
     * coerces non-string values, so {"id":7} gives "7". An empty store, bad JSON or a missing key
     * all throw inside the try and yield "".
     */
    protected String getFrontArg(String arg_name) {
        SharedPreferences sp = this.mContext.getSharedPreferences("FrontUser", Context.MODE_PRIVATE);
        String data_str = sp.getString("data_str", "");
        JSONObject json = null;
        try {
            json = new JSONObject(data_str);
            String result_data = json.getString(arg_name);
            return result_data;
        } catch (Exception e) {
            return "";
        }
    }

    protected void show_msg(String msg_str) {
        Toast.makeText(this.mContext, msg_str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts parms to httpurl behind a loading overlay. On a reply, error 0 passes the "data" value
     * to receive_data_json, error 1 toasts "message" and also passes it to receive_data_json1, and
     * any other code only toasts it. Exceptions in that handling, including a missing "error" key
     * or one thrown by a subclass hook, are logged and dropped.
     */
    protected void com_post_data_json(final String httpurl, JSONObject parms, final int which) {
        Log.e(httpurl, parms.toString());
        // The overlay is dismissed in both the success and the error listener, so it closes
        // whichever way the request ends.
        CustomLoading.init(this.mContext, true).show_rect();
        JsonRequest<JSONObject> jsonObjectRequest = new mJsonRequest(Request.Method.POST, httpurl, parms, new Response.Listener<JSONObject>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(JSONObject response) {
                Log.e(httpurl, "response -> " + response);
                MyCommon.printJson("tag", response.toString(), "11111");
                CustomLoading.dis();
                try {
                    if (response.getInt("error") == 0) {
                        // The "data" value may be an object, an array or a plain value, which is
                        // why the hook takes Object.
                        BaseActivity.this.receive_data_json(response.get("data"), which);
                    } else if (response.getInt("error") == 1) {
                        BaseActivity.this.show_msg(response.getString("message"));
                        BaseActivity.this.receive_data_json1(response.getString("message"), which);
                    } else {
                        Toast.makeText(BaseActivity.this.mContext, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(httpurl, e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError error) {
                Log.e(httpurl, error.getMessage(), error);
                CustomLoading.dis();
                Toast.makeText(BaseActivity.this.mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Volley timeout of 500000 ms with one retry; the 1.0 backoff multiplier adds the current
        // timeout to itself, so the retry waits up to 1000000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        this.mainQueue.add(jsonObjectRequest);
    }

    /**
     * Same request and reply routing as com_post_data_json, but without the loading overlay, so
     * nothing covers the screen while it runs.
     */
    protected void com_post_data_json_hidden(final String httpurl, JSONObject parms, final int which) {
        Log.e(httpurl, parms.toString());
        JsonRequest<JSONObject> jsonObjectRequest = new mJsonRequest(Request.Method.POST, httpurl, parms, new Response.Listener<JSONObject>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(JSONObject response) {
                Log.e(httpurl, "response -> " + response);
                MyCommon.printJson("tag", response.toString(), "11111");
                try {
                    if (response.getInt("error") == 0) {
                        BaseActivity.this.receive_data_json(response.get("data"), which);
                    } else if (response.getInt("error") == 1) {
                        BaseActivity.this.show_msg(response.getString("message"));
                        BaseActivity.this.receive_data_json1(response.getString("message"), which);
                    } else {
                        Toast.makeText(BaseActivity.this.mContext, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(httpurl, e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError error) {
                Log.e(httpurl, error.getMessage(), error);
                Toast.makeText(BaseActivity.this.mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        this.mainQueue.add(jsonObjectRequest);
    }

    /**
     * Hooks for subclasses, run on the main thread by the response listeners; which is the value
     * the caller passed when posting.
     */
    protected void receive_data_json(Object response, int which) {
    }

    protected void receive_data_json1(String msg, int which) {
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException, and bytes
        // that are not a decodable image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Data, 0);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Encodes the bitmap as full-quality JPEG, then as Base64 with DEFAULT flags, which wrap
     * lines. A null bitmap returns null, and an IOException is printed and also returns null.
     */
    protected static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        String str = null;
        try {
            if (bitmap != null) {
                try {
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    baos.close();
                    // ByteArrayOutputStream keeps its buffer after close, so reading it here still
                    // works and the repeated close calls have no effect.
                    byte[] bitmapBytes = baos.toByteArray();
                    str = Base64.encodeToString(bitmapBytes, 0);
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (baos != null) {
                        try {
                            baos.flush();
                            baos.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
            return str;
        } catch (Throwable th) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            // Any other throwable is rethrown after the stream has been closed.
            throw th;
        }
    }
}
