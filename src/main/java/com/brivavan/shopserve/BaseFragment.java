/*
 * Abstract base for fragments, using the same post-and-callback pattern as the activity base.
 * onCreate takes the host context and builds a Volley queue owned by this fragment, which
 * onDestroy stops. onCreateView asks the subclass to inflate its layout with bindLayout and then
 * to wire its views with bind_var. Replies whose "error" field is 0 go to receive_data_json with
 * the caller's which code, while any other value only shows the "message" as a toast. getFrontArg
 * reads single fields from data kept in the "FrontUser" preferences.
 */
package com.brivavan.shopserve;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.brivavan.shopserve.common.CustomLoading;
import com.brivavan.shopserve.common.mJsonRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Boolean clickEnable = false;
    private RequestQueue mainQueue;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getContext returns the host here; the
        // queue lives only until onDestroy.
        this.mContext = getContext();
        this.mainQueue = Volley.newRequestQueue(this.mContext);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        if (this.mainQueue != null) {
            this.mainQueue.stop();
        }
        super.onDestroy();
    }

    protected void hiddenBar() {
        // Uses the host activity's window, so it must only be called while the fragment is
        // attached; getActivity is null otherwise.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation comes first, so bind_var receives the finished view tree to look up its
        // children before the tree is returned to the framework.
        View view = bindLayout(inflater);
        bind_var(view);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns one field of the JSON stored under "data_str"; empty storage, invalid JSON or a
     * missing key all end in the catch and give "".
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
     * Shows the loading overlay, posts parms and dismisses the overlay in either listener. Unlike
     * the activity version, there is no separate branch for error 1: every nonzero code just
     * toasts "message". Exceptions while reading the reply or inside receive_data_json are logged
     * and discarded.
     */
    protected void com_post_data_json(final String httpurl, JSONObject parms, final int which) {
        Log.e(httpurl, parms.toString());
        CustomLoading.init(this.mContext, true).show_rect();
        JsonRequest<JSONObject> jsonObjectRequest = new mJsonRequest(Request.Method.POST, httpurl, parms, new Response.Listener<JSONObject>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(JSONObject response) {
                Log.e(httpurl, "response -> " + response);
                CustomLoading.dis();
                try {
                    if (response.getInt("error") == 0) {
                        BaseFragment.this.receive_data_json(response.get("data"), which);
                    } else {
                        Toast.makeText(BaseFragment.this.mContext, response.getString("message"), Toast.LENGTH_SHORT).show();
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
                Toast.makeText(BaseFragment.this.mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // 500000 ms timeout and one retry; with multiplier 1.0 the retry's timeout doubles to
        // 1000000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        this.mainQueue.add(jsonObjectRequest);
    }

    /**
     * Same as com_post_data_json, but without the loading overlay.
     */
    protected void com_post_data_json_hidden(final String httpurl, JSONObject parms, final int which) {
        Log.e(httpurl, parms.toString());
        JsonRequest<JSONObject> jsonObjectRequest = new mJsonRequest(Request.Method.POST, httpurl, parms, new Response.Listener<JSONObject>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(JSONObject response) {
                Log.e(httpurl, "response -> " + response);
                try {
                    if (response.getInt("error") == 0) {
                        BaseFragment.this.receive_data_json(response.get("data"), which);
                    } else {
                        Toast.makeText(BaseFragment.this.mContext, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(httpurl, e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError error) {
                Log.e(httpurl, error.getMessage(), error);
                Toast.makeText(BaseFragment.this.mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        this.mainQueue.add(jsonObjectRequest);
    }

    protected abstract View bindLayout(LayoutInflater layoutInflater);

    protected abstract void bind_var(View view);

    /**
     * The listeners pass response.get("data"), whose static type is Object, so they always call
     * this overload; the JSONArray overload below runs only when it is called directly.
     */
    protected void receive_data_json(Object response, int which) {
    }

    protected void receive_data_json(JSONArray response, int which) {
    }
}
