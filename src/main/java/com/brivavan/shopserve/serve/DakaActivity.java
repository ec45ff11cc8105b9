/*
 * Runs a clock-in screen. The user picks an elderly person on another screen, takes a photo, and
 * the device location is tracked on a map. Submit then posts everything as one JSON request.
 * Location fixes from the inner location source fill lon, lat and address. A camera result is
 * shrunk to 480 pixels wide, recompressed and uploaded, and the upload callback posts a message to
 * the handler, which stores the returned server path in imgPath. Submit refuses to send until
 * location, remark, elderlyCode and imgPath are all set, so the selection, photo and location
 * flows must each finish first. JSON requests go through one Volley queue, and their replies are
 * routed by request code to receive_data_json.
 */
package com.brivavan.shopserve.serve;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.CustomLoading;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.UploadImg.UploadUtil;
import com.brivavan.shopserve.common.mJsonRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the upload progress listener, and forwards each upload callback to the handler as a
 * Message.
 */
public class DakaActivity extends FragmentActivity implements UploadUtil.OnUploadProcessListener {

    private TencentMap tencentMap;
    /**
     * Created in init, so it stays null until location permission is granted. Besides feeding
     * fixes to the map, it writes lon, lat and address on this activity.
     */
    private DemoLocationSource locationSource;

    private Context mContext = this;
    private RequestQueue mainQueue;
    private ProgressDialog pd;
    /**
     * Set false when a clock-in is sent and back to true when a successful reply for codes 1, 2 or
     * 3 reaches receive_data_json.
     */
    protected Boolean clickEnable = false;

    /**
     * Values used as Message.what. The handler acts only on UPLOAD_FILE_DONE; the progress codes
     * pass straight to the default handling.
     */
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2;
    public static final int TO_SELECT_PHOTO = 3;
    /**
     * Server path of the uploaded photo, set only after a successful upload. While it is empty,
     * submit is blocked.
     */
    private String imgPath = "";
    /**
     * Filled either from the selection screen result (request 11) or from a code 1 reply.
     */
    private String elderlyCode = "";
    /**
     * Decimal strings from the latest successful fix, for example a longitude of 120.15 becomes
     * "120.15". They stay empty until the first fix, which blocks submit.
     */
    private String lon = "";
    private String lat = "";
    /**
     * Holds "name,address" from the location fix, or formatted_address from a code 3 reply,
     * whichever came last.
     */
    private String address = "";


    private EditText et_remark;
    private EditText et_phone;
    private Button btn_selectOld;
    private TextView tv_name;
    private TextView tv_idcard;
    private TextView tv_address;
    private TextView tv_lonlat;
    private TextView tv_latlonaddress;
    private ImageView iv_img;

    private Button btn_paishe;
    private Button btn_submit;


    /**
     * Only btn_selectOld is handled here. It starts the selection screen with request code 11,
     * which onActivityResult matches to read the chosen person.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_selectOld) {
                Intent intent = new Intent(mContext, SelectOldActivity.class);
                startActivityForResult(intent, 11);
            }
        }
    };

    /**
     * Built with the activity on the main thread, so upload callbacks that post here get their
     * toasts and image loading done on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE_DONE:

                    String result = "响应码："
                            + msg.arg1
                            + "\n响应信息："
                            + msg.obj
                            + "\n耗时："
                            + UploadUtil.getRequestTime()
                            + "秒";
                    // The success toast is shown only when arg1 is 1 and the returned path is read;
                    // otherwise a failure toast is shown.
                    if (msg.arg1 == 1) {
                        try {
                            // The reply must have the shape {"data":{"path":...}}. A missing key
                            // lands in the catch, shows the failure toast and leaves imgPath
                            // unchanged.
                            JSONObject jb = new JSONObject(msg.obj.toString());
                            JSONObject c = jb.getJSONObject("data");
                            String path = c.getString("path");
                            imgPath = path;
                            // Thumbnail URL is image host + path + "_310x310." + extension. For
                            // example, if the extension helper yields jpg for a/b.jpg, the URL
                            // ends in a/b.jpg_310x310.jpg. A load error shows the def_none
                            // placeholder.
                            Glide.with(mContext).load(MyCommon.getImgHost + path + "_310x310." + MyCommon.getExtensionName(path)).apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate()).into(iv_img);
                            Toast.makeText(mContext, "保存成功！", Toast.LENGTH_LONG).show();

                        } catch (Exception ex) {
                            Toast.makeText(mContext, "上传失败，请重新拍摄", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext, "上传失败，请重新拍摄", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Both location permissions are requested together under mRequestCode (100); the camera
     * permission goes under mRequestCode2 (101).
     */
    String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    String[] cameraPermissions = {"android.permission.CAMERA"};
    /**
     * Scratch list of permissions not yet granted. Both permission helpers clear it and rebuild it
     * before deciding whether to ask.
     */
    List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;
    private final int mRequestCode2 = 101;

    /**
     * Must run only after location permission is granted. The map then drives the location source
     * through activate and deactivate once my-location is enabled by the caller.
     */
    protected void init() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        tencentMap = mapFragment.getMap();
        tencentMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮是否显示
        //创建定位数据源实现定位
        locationSource = new DemoLocationSource(this);
        tencentMap.setLocationSource(locationSource);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // An anchor of 0.5, 0.5 centers the icon on the reported position.
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.icon(BitmapDescriptorFactory.fromResource(R.mipmap.def_none));
        myLocationStyle.myLocationType(0);
        tencentMap.setMyLocationStyle(myLocationStyle);
    }

    protected void show_msg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before bind_event, which dereferences btn_paishe and btn_submit, and
        // the queue must exist before any request is posted.
        setContentView(R.layout.activity_daka);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
        mainQueue = Volley.newRequestQueue(mContext);
        bind_var();
        bind_event();
        base_set_mothod();

        // With permission already granted, the map is set up at once. Otherwise setup waits for
        // onRequestPermissionsResult with code 100.
        if (MyCommon.hasPermissions(mContext, permissions)) {
            this.init();
            if (null != tencentMap) {
                tencentMap.setMyLocationEnabled(true);
            }
        } else {
            initPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turning my-location off lets the map deactivate the source, which removes location
        // updates.
        if (tencentMap != null && tencentMap.isMyLocationEnabled()) {
            tencentMap.setMyLocationEnabled(false);
        }
        if (mainQueue != null) {
            mainQueue.stop();
        }
        // Detaches this activity from the shared uploader instance so later callbacks no longer
        // target it.
        UploadUtil.getInstance().setOnUploadProcessListener(null);
    }

    private void bind_var() {
        et_remark = findViewById(R.id.et_remark);
        et_phone = findViewById(R.id.et_phone);

        btn_selectOld = findViewById(R.id.btn_selectOld);
        // The shared clickListener only reacts to this button's id.
        btn_selectOld.setOnClickListener(this.clickListener);
        tv_name = findViewById(R.id.tv_name);
        tv_idcard = findViewById(R.id.tv_idcard);
        tv_address = findViewById(R.id.tv_address);
        tv_lonlat = findViewById(R.id.tv_lonlat);
        tv_latlonaddress = findViewById(R.id.tv_latlonaddress);

        iv_img = findViewById(R.id.iv_img);

        btn_paishe = findViewById(R.id.btn_paishe);
        btn_submit = findViewById(R.id.btn_submit);
    }

    private void bind_event() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Capture writes straight to head.jpg in the app files dir through a FileProvider URI. The
        // authority packageName + ".FILE_PROVIDER_PATHS" must match the provider the app declares.
        // The result returns under request code 2.
        btn_paishe.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              if (MyCommon.hasPermissions(mContext, cameraPermissions)) {
                                                  Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                  String fileDirPath = getFilesDir().getAbsolutePath();
                                                  String path = fileDirPath + "/head.jpg";
                                                  File file = new File(path);
                                                  intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", file));
                                                  startActivityForResult(intentFromCapture, 2);
                                              } else {
                                                  // Without camera permission, an explanation dialog
                                                  // comes first. If permission is then granted, the
                                                  // result callback launches this same capture.
                                                  initPermission2();
                                              }
                                          }
                                      }
        );

        btn_submit.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // The staff code comes from the stored login JSON
                                              // under user.userCode. If parsing fails it stays
                                              // empty, and the request is still sent.
                                              String data_str1 = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                                              String staffCode = "";
                                              try {
                                                  JSONObject objson = new JSONObject(data_str1);
                                                  JSONObject user = objson.getJSONObject("user");
                                                  staffCode = user.getString("userCode");
                                              } catch (Exception ex) {
                                                  Log.e("btn_submit", ex.getMessage());
                                              }

                                              String remark = et_remark.getText().toString().trim();

                                              // Checks stop at the first failure in this order:
                                              // location, then remark, then person and photo. So a
                                              // missing location is reported even when everything
                                              // else is also missing.
                                              if (lat.equals("") || lon.equals("")) {
                                                  show_msg("GPS信号弱，请到开阔的地方重新获取位置");
                                                  return;
                                              }
                                              if (remark.equals("")) {
                                                  Toast.makeText(mContext, "请输入老人最近状况", Toast.LENGTH_SHORT).show();
                                                  return;
                                              }
                                              if (elderlyCode.equals("") || imgPath.equals("")) {
                                                  show_msg("图片或老人信息不完整");
                                                  return;
                                              }

                                              // A fresh timeStr and sign pair is made per request,
                                              // the same way the upload does it.
                                              String timeStr = MyCommon.getTimestr();
                                              String sign = MyCommon.getSign(timeStr);

                                              JSONObject jb_post = new JSONObject();
                                              try {
                                                  jb_post.put("timeStr", timeStr);
                                                  jb_post.put("sign", sign);
                                                  jb_post.put("userCode", staffCode);
                                                  jb_post.put("imgPath", imgPath);
                                                  jb_post.put("elderlyCode", elderlyCode);
                                                  jb_post.put("lon", lon);
                                                  jb_post.put("lat", lat);
                                                  jb_post.put("address", address);
                                                  jb_post.put("remark", remark);
                                              } catch (Exception ex) {
                                                  Log.e("btn_submit", ex.getMessage());
                                              }
                                              // The request code 2 below makes a successful reply
                                              // show the success toast and close the screen.
                                              clickEnable = false;
                                              String httpurl = MyCommon.getHttpUrl("Elderly/Clockin");
                                              com_post_data_json(httpurl, jb_post, 2);

                                          }
                                      }
        );

    }

    /**
     * Scales to new_width while keeping the aspect ratio, with the new height truncated to an int
     * and then turned back into a scale. Example: 1000x333 to 480 gives scaleWidth 0.48;
     * 333/1000*480 = 159.84 truncates to 159, so scaleHeight = 159/333 ≈ 0.4775 and the output is
     * 480x159.
     */
    public Bitmap ResizeBitmap(Bitmap originBitmap, int new_width) {
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        float scaleWidth = 0;
        float scaleHeight = 0;
        // 计算缩放比例
        scaleWidth = ((float) new_width) / width;
        scaleHeight = ((int) ((float) height / width * new_width)) / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
        // The source bitmap is recycled here, so callers must not use it after this call.
        originBitmap.recycle();
        return resizeBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", requestCode + "");
        Log.e("resultCode", resultCode + "");
        Log.e("data", data + "");
        //做一些与服务器端的交互
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String fileDirPath = getFilesDir().getAbsolutePath();
            String path = fileDirPath + "/head.jpg";
            // The camera wrote its full-size photo to head.jpg through the FileProvider URI given
            // at capture time. If the file cannot be decoded, nothing is uploaded.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                Log.e("path", "path is null");
                return;
            }
            Bitmap bm = ResizeBitmap(bitmap, 480);

            // The shrunken copy goes to head2.jpg as JPEG quality 50. head.jpg keeps the full-size
            // capture until the next photo overwrites it.
            File file = new File(fileDirPath + "/head2.jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String savePath = file.getPath();
            if (savePath.equals("")) {
                Log.e("path", "path is null");
                return;
            } else {
                try {
                    //显示进度对话框
                    pd = ProgressDialog.show(mContext, "", "上传中...");
                    String timeStr = MyCommon.getTimestr();
                    String sign = MyCommon.getSign(timeStr);
                    String data_str1 = MyCommon.get_sp(mContext, "FrontUser", "data_str");
                    String staffCode = "";
                    try {
                        JSONObject objson = new JSONObject(data_str1);
                        JSONObject user = objson.getJSONObject("user");
                        staffCode = user.getString("userCode");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    String httpurl = MyCommon.getHttpUrl("Upload/ImgsWaterMark");
                    UploadUtil uploadUtil = UploadUtil.getInstance();
                    // The listener must be registered before uploadFile starts, so that every
                    // callback reaches this activity.
                    uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
                    //创建 map 集合，存储参数
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("timeStr", timeStr);
                    params.put("sign", sign);
                    params.put("staffCode", staffCode);

                    // The image is sent under form field "file", with timeStr, sign and staffCode
                    // as extra fields.
                    uploadUtil.uploadFile(savePath, "file", httpurl, params);

                } catch (Exception ex) {
                    Log.e("onActivityResult", ex.getMessage());
                }
            }
        }

        if (requestCode == 11 && resultCode == RESULT_OK) {
            // The selection screen returns a JSON string with elderlyCode, name, idCard and
            // homeAddress. A parse error leaves the earlier selection in place.
            String jsonObject = data.getStringExtra("jsonObject");
            Log.e("返回数据-->", jsonObject);

            try {
                JSONObject objson = new JSONObject(jsonObject);
                elderlyCode = objson.getString("elderlyCode");

                tv_name.setText("姓名：" + objson.getString("name"));
                tv_idcard.setText("身份证号：" + objson.getString("idCard"));
                tv_address.setText("地址：" + objson.getString("homeAddress"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Bridges the location manager to the map. It requests a fix every 3000 ms with GPS, direction
     * and indoor mode allowed, and passes each good fix to the map listener handed over in
     * activate.
     */
    class DemoLocationSource implements LocationSource, TencentLocationListener {

        private TencentLocationManager locationManager;
        private TencentLocationRequest locationRequest;
        private OnLocationChangedListener mChangedListener;

        public DemoLocationSource(Context context) {
            locationManager = TencentLocationManager.getInstance(context);
            locationRequest = TencentLocationRequest.create();
            locationRequest.setInterval(3000);
            locationRequest.setAllowGPS(true);
            locationRequest.setAllowDirection(true);
            locationRequest.setIndoorLocationMode(true);//是否开启室内定位模式
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // Only successful fixes are forwarded, and only while the source is active. After
            // deactivate the listener is null and late fixes are dropped.
            if (TencentLocation.ERROR_OK == error && mChangedListener != null) {
                Log.e("tencentLocation", tencentLocation.toString());
                // Converted to android.location.Location because the map listener takes that type.
                // Bearing and accuracy are copied so the map marker can use them.
                Location location = new Location(tencentLocation.getProvider());
                //设置经纬度以及精度
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());
                location.setAccuracy(tencentLocation.getAccuracy());
                location.setBearing(tencentLocation.getBearing());

                mChangedListener.onLocationChanged(location);

                lon = tencentLocation.getLongitude() + "";
                lat = tencentLocation.getLatitude() + "";
                tv_lonlat.setText("经纬度：Lon=" + lon + ",Lat=" + lat);

                // This local address shadows the field, which is why the field is reached through
                // DakaActivity.this.
                String name = tencentLocation.getName();
                String address = tencentLocation.getAddress();

                DakaActivity.this.address = name + "," + address;
                tv_latlonaddress.setText("地址：" + DakaActivity.this.address);

            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }

        @Override
        public void activate(com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener listener) {
            mChangedListener = listener;
            // The call returns an error code. Codes 1, 2 and 3 each put a message in the activity
            // title; any other value leaves the title unchanged.
            int error = locationManager.requestLocationUpdates(locationRequest, this);
            switch (error) {
                case 1:
                    setTitle("设备缺少使用腾讯定位服务需要的基本条件");
                    break;
                case 2:
                    setTitle("manifest 中配置的 key 不正确");
                    break;
                case 3:
                    setTitle("自动加载libtencentloc.so失败");
                    break;
            }
        }

        @Override
        public void deactivate() {
            // Stops updates and clears the listener, in that order, so nothing is passed on once
            // the map is done with the source.
            locationManager.removeUpdates(this);
            mChangedListener = null;
        }
    }

    /**
     * responseCode travels as arg1. The handler treats only 1 as success and then reads the
     * returned path from obj.
     */
    public void onUploadDone(int responseCode, String message) {

        pd.dismiss();
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handler.sendMessage(msg);
    }

    private void base_set_mothod() {
    }

    /**
     * Receives the "data" field of a reply whose error was 0. Code 1 expects elderlyDTO with a
     * nested userDTO.name, code 2 is the clock-in reply, and code 3 expects
     * result.formatted_address. The checks are independent ifs, each keyed on its own code.
     */
    protected void receive_data_json(Object bl, int req_Code) {
        if (req_Code == 1) {
            try {
                clickEnable = true;
                JSONObject objdata = (JSONObject) bl;
                JSONObject elderlyDTO = objdata.getJSONObject("elderlyDTO");
                JSONObject userDTO = elderlyDTO.getJSONObject("userDTO");
                String name = userDTO.getString("name");
                String idCard = elderlyDTO.getString("idCard");
                String homeAddress = elderlyDTO.getString("homeAddress");

                elderlyCode = elderlyDTO.getString("elderlyCode");

                tv_name.setText("姓名：" + name);
                tv_idcard.setText("身份证号：" + idCard);
                tv_address.setText("地址：" + homeAddress);

            } catch (Exception ex) {
                Log.e("receive_data_json", ex.getMessage());
            }
        }
        if (req_Code == 2) {
            clickEnable = true;
            show_msg("打卡成功");
            // After a successful clock-in the screen closes, so the form is not sent twice from
            // the same screen.
            finish();
        }
        if (req_Code == 3) {
            clickEnable = true;
            try {
                JSONObject objdata = (JSONObject) bl;
                JSONObject result = objdata.getJSONObject("result");
                // Replaces the location-based address with the formatted one and shows it without
                // the label prefix. A parse failure is ignored, and the earlier address is kept.
                address = result.getString("formatted_address");
                Log.e("address", address);
                tv_latlonaddress.setText(address);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Shows a blocking loading indicator, which is dismissed on both the success and the error
     * path. Only error == 0 reaches receive_data_json; any other value shows the server's message
     * field as a toast.
     */
    protected void com_post_data_json(final String httpurl, JSONObject post_data, final int req_Code) {
        Log.e(httpurl, post_data.toString());
        CustomLoading.init(mContext, true).show_rect();
        JsonRequest<JSONObject> jsonObjectRequest = new mJsonRequest(
                Request.Method.POST,
                httpurl,
                post_data,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(httpurl, "response -> " + response.toString());
                        //验证返回值
                        CustomLoading.dis();
                        try {
                            if (response.getInt("error") == 0) {
                                receive_data_json(response.get("data"), req_Code);
                            } else {
                                Toast.makeText(mContext, response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            Log.e(httpurl, ex.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(httpurl, error.getMessage(), error);
                CustomLoading.dis();
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // With Volley's DefaultRetryPolicy this means a 500000 ms timeout, one retry, and a
        // backoff multiplier of 1.0, so the retry keeps the same timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        mainQueue.add(jsonObjectRequest);
    }

    /**
     * Same routing as com_post_data_json but without the loading indicator, so nothing needs
     * dismissing on either path.
     */
    protected void com_post_data_json_hidden(final String httpurl, JSONObject post_data, final int req_Code) {
        Log.e(httpurl, post_data.toString());
        JsonRequest<JSONObject> jsonObjectRequest = new mJsonRequest(
                Request.Method.POST,
                httpurl,
                post_data,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(httpurl, "response -> " + response.toString());
                        //验证返回值
                        try {
                            if (response.getInt("error") == 0) {
                                receive_data_json(response.get("data"), req_Code);
                            } else {
                                Toast.makeText(mContext, response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            Log.e(httpurl, ex.getMessage());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(httpurl, error.getMessage(), error);
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        mainQueue.add(jsonObjectRequest);
    }

    // 缺少权限时, 申请权限
    private void initPermission() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(DakaActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // If any permission is missing, the whole location array is requested again, not only
            // the missing ones. The answer arrives under code 100.
            ActivityCompat.requestPermissions(DakaActivity.this, permissions, mRequestCode);
        }
    }

    // 缺少权限时, 提示后申请权限
    private void initPermission2() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < cameraPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(DakaActivity.this, cameraPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(cameraPermissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // The reason is explained before the system prompt. Cancel just closes the dialog, and
            // the user must tap the photo button again to retry.
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("为了拍照，需要申请使用相机权限");
            builder.setPositiveButton("同意",
                    (dialog, which) -> {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(DakaActivity.this, cameraPermissions, mRequestCode2);
                    });
            builder.setNegativeButton("取消",
                    (dialog, which) -> dialog.dismiss());
            Dialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    //请求权限后回调的方法
    //参数： requestCode  是我们自己定义的权限请求码
    //参数： permissions  是我们请求的权限名称数组
    //参数： grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应着请求权限名称数组的长度，数组的数据0表示允许权限，-1表示我们点击了禁止权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 finishes map setup and code 101 launches the camera. Both run only when no
        // result in the array is a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // flag is shared by both branches below; since a given request code matches only one
        // branch, it starts true only when no results came back, and false otherwise.
        boolean flag = grantResults.length == 0;
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {//可以同时请求多个权限
                // One denial is enough to stop the setup that follows.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    flag = true;
                }
            }
            if (flag) {//有权限没有通过
                show_msg("有权限未开通，请到设置里开通权限");
            } else {
                //全部权限通过，可以进行下一步操作。。。
                this.init();
                if (null != tencentMap) {
                    tencentMap.setMyLocationEnabled(true);
                }
            }
        }

        if (mRequestCode2 == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {//可以同时请求多个权限
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    flag = true;
                }
            }
            if (flag) {//有权限没有通过
                show_msg("有权限未开通，请到设置里开通权限");
            } else {
                // Builds the same capture intent as btn_paishe, so the file name and provider
                // authority must be kept in step with it.
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String fileDirPath = getFilesDir().getAbsolutePath();
                String path = fileDirPath + "/head.jpg";
                File file = new File(path);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".FILE_PROVIDER_PATHS", file));
                startActivityForResult(intentFromCapture, 2);
            }
        }
    }
}
