/*
 * Shows one business order's detail and lets the user leave a short voice evaluation for it.
 * onCreate loads the order by posting request tag 1, and receive_data_json fills the header, the
 * goods rows and the service panel from the reply. Holding btn_sound records audio, and releasing
 * it stops the recording and uploads the AMR file through the UploadUtil singleton. Its callbacks
 * come back through handler, which stores the returned path in amrPath and reveals the submit
 * button. Submit posts that path with request tag 2, and the matching reply closes the screen.
 */
package com.brivavan.shopserve.serve;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.CustomDialog;
import com.brivavan.shopserve.common.MyCommon;
import com.brivavan.shopserve.common.RecordUtil;
import com.brivavan.shopserve.common.UploadImg.UploadUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the upload listener only when uploadAmr runs, and onDestroy unregisters it.
 */
public class OrderEvaluateActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener{

    /**
     * Taken from the launching Intent's "orderBusinessCode" extra and sent with both the detail
     * request and the evaluation request.
     */
    private String orderBusinessCode="";

    /**
     * Only UPLOAD_FILE_DONE is acted on in handler; the progress codes are posted there but reach
     * only super.handleMessage.
     */
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2; //上传文件响应
    public static final int TO_SELECT_PHOTO = 3;
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;

    /*获取*/
    public TextView tv_time;
    public TextView tv_status;
    public LinearLayout ll_out;
    public TextView tv_xiaoji;
    public TextView tv_address;
    public TextView tv_phone;
    public TextView tv_name;
    public LinearLayout ll_service;
    public TextView tv_servicename;
    public TextView tv_startTime;
    public TextView tv_endTime;
    public TextView tv_order_serialNumber;
    public TextView tv_serveContent;
    public TextView tv_serveTime;
    public TextView tv_minMinute;
    public TextView tv_maxMinute;

    RelativeLayout rl_audio_out;
    TextView tv_audio;
    TextView tv_audio_del;
    Button btn_sound;
    Button btn_submit;


    private LinearLayout ll_record;
    private TextView tv_info;
    private ImageView iv_volume;

    long currentTime;
    /*录音*/
    int tag_is_recording=0;
    /**
     * Created in onCreate after init_data, so it is available before any touch event can reach
     * btn_sound.
     */
    RecordUtil mRecordUtil;
    /**
     * Empty until an upload succeeds, then the full URL of the uploaded clip; the delete link
     * resets it to empty.
     */
    String amrPath="";

    /*录音声音*/
    int time;
    /**
     * Schedules mPollTask on the thread that created the activity, so volume and countdown updates
     * can touch the views directly.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TO_UPLOAD_FILE:
                    break;
            }
        }
    };
    /**
     * Runs about every 100 ms while recording; each run refreshes the meter and countdown, then
     * reschedules itself.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            int amp = mRecordUtil.getVolume();
            updateVolume(amp);

            // Checked after updateVolume, because updateVolume can stop the recording at the time
            // limit and set the flag to 2, which ends the loop.
            if (tag_is_recording==1)
            mHandler
                    .postDelayed(mPollTask,
                            100);
        }
    };

    /**
     * Receives the UploadUtil callbacks as messages so the view changes after an upload happen on
     * the thread that owns the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPLOAD_FILE_DONE) {
                Log.e("result", "响应码：" + msg.arg1 + "\n" + "响应信息："
                        + msg.obj + "\n" + "耗时：" + UploadUtil.getRequestTime() + "秒");
                /*上传成功*/
                if (msg.arg1==1){
                    // Runs only when arg1 is 1; any other response code leaves the audio controls
                    // unchanged.
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = jsonObject.getString("error");
                        // The server reports success with the string "0" in "error"; only then are
                        // the play and delete links and the submit button shown and the record
                        // button hidden.
                        if (code.equals("0")){
                            JSONObject jobj = jsonObject.getJSONObject("data");
                            String path = jobj.getString("path");
                            // The server returns a relative path, so the image host prefix is
                            // added to make a URL that startPlayWeb can stream.
                            amrPath = MyCommon.getImgHost+path;
                            tv_audio.setVisibility(View.VISIBLE);
                            tv_audio_del.setVisibility(View.VISIBLE);
                            btn_sound.setVisibility(View.GONE);
                            btn_submit.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached for every message, including the two progress codes that have no case of
            // their own.
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));

        // Read before init_data, which puts this code into the detail request.
        orderBusinessCode=getIntent().getStringExtra("orderBusinessCode");

        bind_var();
        bind_event();

        // The views must be bound first, because the reply handler writes to them.
        init_data();

        mRecordUtil=new RecordUtil(mContext);

    }

    @Override
    protected void onDestroy() {
        // The uploader is a shared instance, so the listener is cleared to stop uploads that
        // finish later from calling back into this destroyed activity.
        UploadUtil.getInstance().setOnUploadProcessListener(null);
        super.onDestroy();
    }

    private void  bind_var(){
        tv_time=  findViewById(R.id.tv_time);
        tv_status=  findViewById(R.id.tv_status);
        ll_out=  findViewById(R.id.ll_out);
        tv_xiaoji=  findViewById(R.id.tv_xiaoji);
        tv_address=  findViewById(R.id.tv_address);
        tv_phone=  findViewById(R.id.tv_phone);
        tv_name=  findViewById(R.id.tv_name);
        ll_service=  findViewById(R.id.ll_service);
        tv_servicename=  findViewById(R.id.tv_servicename);
        tv_startTime=  findViewById(R.id.tv_startTime);
        tv_endTime=  findViewById(R.id.tv_endTime);
        tv_order_serialNumber=  findViewById(R.id.tv_order_serialNumber);
        tv_serveContent=  findViewById(R.id.tv_serveContent);
        tv_serveTime=  findViewById(R.id.tv_serveTime);
        tv_minMinute=  findViewById(R.id.tv_minMinute);
        tv_maxMinute=  findViewById(R.id.tv_maxMinute);
        rl_audio_out=  findViewById(R.id.rl_audio_out);
        tv_audio=  findViewById(R.id.tv_audio);
        tv_audio_del=  findViewById(R.id.tv_audio_del);
        btn_sound=  findViewById(R.id.btn_sound);
        btn_submit=  findViewById(R.id.btn_submit);

        ll_record=findViewById(R.id.ll_record);
        tv_info = (TextView)findViewById(R.id.tv_info);
        iv_volume = (ImageView)findViewById(R.id.iv_volume);

    }
    private void bind_event(){
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Streams the uploaded clip from the server URL in amrPath, not from the local file.
        tv_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sss",amrPath);
                mRecordUtil.startPlayWeb(amrPath,false);
            }
        });
        // Returns the screen to its pre-upload state, so the user must record again before the
        // submit button reappears.
        tv_audio_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amrPath="";
                tv_audio.setVisibility(View.GONE);
                tv_audio_del.setVisibility(View.GONE);
                btn_sound.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(View.GONE);
            }
        });
        // Sends the signed evaluation with the uploaded clip's URL; the tag 2 reply is handled in
        // receive_data_json.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String timestr= MyCommon.getTimestr();
                String sign= MyCommon.getSign(timestr);

                JSONObject jobj=new JSONObject();
                try {
                    jobj.put("timeStr",timestr);
                    jobj.put("from","table");
                    jobj.put("sign",sign);

                    jobj.put("orderBusinessCode",orderBusinessCode);
                    jobj.put("amrPath",amrPath);
                }catch (Exception e){
                    Log.e("init_data",e.getMessage());
                }

                String url= MyCommon.getHttpUrl("OrderBusiness/OrderAppraiseServe");
                com_post_data_json(url,jobj,2);
            }
        });
        // Press-and-hold recording: pressing starts recording, or asks for the microphone
        // permission, and lifting ends it.
        btn_sound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // 开始录音
                        String permissions[] = {
                                Manifest.permission.RECORD_AUDIO
                        };
                        //判断权限是否开启
                        if (MyCommon.hasPermissions(mContext, permissions)) {
                            // 允许授权执行此按钮的功能
                            startAudio();
                        }
                        else {
                            //录音的权限申请
                            initPermission();
                        }

                        break;
                    // A cancelled gesture, for example when a parent view takes over the touch, is
                    // finished the same way as a lift, so the recording is never left running.
                    case MotionEvent.ACTION_CANCEL:
                        myRecording(currentTime);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 结束录音
                        myRecording(currentTime);
                        break;
                }
                // Returning true consumes the down event, which Android requires before it
                // delivers the later up or cancel events for the same gesture.
                return true;
            }
        });
    }

    void startAudio(){

        // The flag is set before starting so the poll task sees 1 on its first run.
        tag_is_recording=1;
        // Start time for both the countdown in updateVolume and the minimum-length check in
        // myRecording.
        currentTime = System.currentTimeMillis();
        mRecordUtil.startRecord();
        // The recording overlay and the poll loop start only if the recorder really began;
        // otherwise the user sees nothing.
        if (mRecordUtil.isRecording()){
            ll_record.setVisibility(View.VISIBLE);
            mHandler.post(mPollTask);
        }
    }
    /*初始化数据*/
    private void init_data() {
        // Each request carries a fresh time string and a sign derived from it, along with the
        // fixed "from" value.
        String timestr= MyCommon.getTimestr();
        String sign= MyCommon.getSign(timestr);

        JSONObject jobj=new JSONObject();
        try {
            jobj.put("timeStr",timestr);
            jobj.put("from","table");
            jobj.put("sign",sign);

            jobj.put("orderBusinessCode",orderBusinessCode);
        }catch (Exception e){
            Log.e("init_data",e.getMessage());
        }

        String url= MyCommon.getHttpUrl("OrderBusiness/OrderDetail2");
        // Cleared here and set again only when the tag 1 reply is parsed.
        clickEnable=false;
        com_post_data_json(url,jobj,1);

    }
    /*接受数据*/
    @Override
    protected void receive_data_json(Object jobj, int datatag) {
        // Tag 1 is the order-detail reply sent from init_data.
        if (datatag==1){
            try {
                clickEnable=true;
                JSONObject jsonObject = (JSONObject)jobj;
                //解析订单数据
                JSONObject JorderOrder = jsonObject.getJSONObject("order");
                //解析订单业务表数据
                JSONObject JorderOrderOrderBusiness = jsonObject.getJSONObject("orderBusiness");
                //解析商品数据
                JSONArray JAorderOrderGoods = jsonObject.getJSONArray("listOrderGoodsDTO");

                // Overwritten on each pass of the goods loop, so after the loop it holds the last
                // item's name, which becomes the service content line.
                String goodsname="";

                String elderlyName= jsonObject.getString("elderlyName");
                String elderlyPhone= jsonObject.getString("elderlyPhone");
                JSONObject JtableOrderServeDTO=null;
                // A JSON null value prints as "null", so this test leaves JtableOrderServeDTO null
                // when the order has no service record yet.
                if (!jsonObject.get("orderServeDTO").toString().equals("null"))
                    JtableOrderServeDTO = jsonObject.getJSONObject("orderServeDTO");

                String createTime=JorderOrderOrderBusiness.getString("createTime");
                int status=JorderOrderOrderBusiness.getInt("status");
                int orderType=JorderOrderOrderBusiness.getInt("orderType");
                double price=JorderOrderOrderBusiness.getDouble("price");

                String serialNumber= JorderOrderOrderBusiness.getString("serialNumber");

                tv_time.setText(MyCommon.dealDateFormatMin(createTime));
                // Maps the numeric status to a label; the label set depends on orderType, see
                // getStatusTitle.
                tv_status.setText(getStatusTitle(orderType,status));
                // Always two decimals, for example a price of 12.5 shows as "¥12.50".
                tv_xiaoji.setText("¥"+String.format("%.2f",price));
                // Cleared before adding goods rows, so rows are not duplicated if a detail reply
                // is handled more than once.
                ll_out.removeAllViews();

                for (int i=0;i<JAorderOrderGoods.length();i++){
                    JSONObject job = JAorderOrderGoods.getJSONObject(i);
                    goodsname= job.getString("goodsName");
                    String goodsImg=job.getString("goodsImg");
                    double goodsPrice=job.getDouble("goodsPrice");
                    int number=job.getInt("number");
                    String planTime=job.getString("planTime");

                    View layout = LayoutInflater.from(mContext).inflate(R.layout.fragment_order2_lv_item_sub,null);

                    TextView tv_goodsname=layout.findViewById(R.id.tv_goodsname);
                    tv_goodsname.setText(goodsname);
                    ImageView iv_goodsimg=layout.findViewById(R.id.iv_goodsimg);
                    // Loads the 310x310 variant, whose URL is the host plus the image path plus
                    // "_310x310." plus the file's extension; on failure it shows def_none.
                    Glide.with(mContext)
                            .load(MyCommon.getImgHost+goodsImg+"_310x310."+MyCommon.getExtensionName(goodsImg))
                            .apply(new RequestOptions()
                                    .error(R.mipmap.def_none)
                                    .dontAnimate())
                            .into(iv_goodsimg);

                    TextView tv_price=layout.findViewById(R.id.tv_price);
                    tv_price.setText("¥"+String.format("%.2f",goodsPrice));

                    TextView tv_num=layout.findViewById(R.id.tv_num);
                    tv_num.setText("x "+number);

                    TextView tv_plantime=layout.findViewById(R.id.tv_plantime);
                    // A missing plan time arrives as the text "null" and leaves the row blank.
                    if (!planTime.equals("null"))
                        tv_plantime.setText("预约时间："+ MyCommon.dealDateFormatMin(planTime));
                    else
                        tv_plantime.setText("");

                    ll_out.addView(layout);

                }

                String receiveName= JorderOrder.getString("receiveName");
                String receivePhone= JorderOrder.getString("receivePhone");
                String receiveAddress= JorderOrder.getString("receiveAddress");
                tv_name.setText("服务对象："+elderlyName+"("+elderlyPhone+")");
                tv_phone.setText("收货人："+receiveName+"（"+receivePhone+"）");
                tv_address.setText("收货地址："+receiveAddress);

                // For orderType other than 1, these statuses map to accepted, in service, service
                // finished and evaluated; they are the only ones with a service record worth
                // showing.
                if (status==12||status==13||status==14||status==16){
                    ll_service.setVisibility(View.VISIBLE);
                    //解析用户数据
                    JSONObject JtableOrderServeDTOUserDTO = JtableOrderServeDTO.getJSONObject("userDTO");
                    tv_servicename.setText("服务员："+JtableOrderServeDTOUserDTO.getString("name"));

                    if (JtableOrderServeDTO.getString("startTime").equals("null")){
                        tv_startTime.setText("开始时间:");
                    }else {
                        tv_startTime.setText("开始时间:" + MyCommon.dealDateFormatMin(JtableOrderServeDTO.getString("startTime")));
                    }
                    if (JtableOrderServeDTO.getString("endTime").equals("null")){
                            tv_endTime.setText("结束时间:");
                    }else {
                        tv_endTime.setText("结束时间:" + MyCommon.dealDateFormatMin(JtableOrderServeDTO.getString("endTime")));
                    }
                    tv_order_serialNumber.setText("工单号："+serialNumber);
                    // Uses the name of the last goods row.
                    tv_serveContent.setText("服务内容："+goodsname);

                }else {
                    ll_service.setVisibility(View.GONE);
                }
                // The duration line appears only for finished or evaluated service, when both the
                // start and the end time are present.
                if (status==14||status==16){

                    String startTime= MyCommon.dealDateFormatMin(JtableOrderServeDTO.getString("startTime"));
                    String endTime= MyCommon.dealDateFormatMin(JtableOrderServeDTO.getString("endTime"));
                    // Matches the minute-level text produced by dealDateFormatMin, so the parse
                    // can read it back.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");   //把时间转化
                    Date begin = formatter.parse(startTime);
                    Date end = formatter.parse(endTime);
                    // Example: a start at 09:15 and an end at 11:02 give 6420 seconds, which is
                    // 107 minutes, so the line reads 1 hour 47 minutes.
                    long between = (end.getTime()-begin.getTime())/1000;//除以1000是为了转换成秒
                    long minute = between/60;
                    double hourMinute = Math.floor(minute / 60.0);
                    double fen=minute % 60;
                    tv_serveTime.setText("服务时长："+(int)hourMinute+"小时"+(int)fen+"分");
                }else {
                    tv_serveTime.setText("服务时长：");
                }

                // The audio controls and submit button stay hidden until a recording is uploaded.
                tv_audio.setVisibility(View.GONE);
                tv_audio_del.setVisibility(View.GONE);
                btn_submit.setVisibility(View.GONE);
            }catch (Exception e){
                Log.e("receive_data_json",e.getMessage());
            }
        }
        // Tag 2 is the evaluation reply; it shows success and closes the screen without reading
        // the response body.
        if (datatag==2){

            show_msg("评价成功");
            finish();

        }

    }

    /*结束录音并上传*/
    private void myRecording(long currentTime){
        // Used both for the 1-second minimum check and, as whole seconds, for time.
        long duration = System.currentTimeMillis()-currentTime;
        time=(int)(duration/1000);
        // Only a recording that is still running is ended, so a lift after a refused permission,
        // or a second stop, does nothing.
        if (tag_is_recording==1&&tag_is_recording!=2) {
            tag_is_recording = 2;
            // 结束录音
            ll_record.setVisibility(View.GONE);
            // Anything under 1000 ms is stopped and dropped without upload, for example a 0.6 s
            // tap.
            if (duration < 1000){
                show_msg("录音时间太短");
                mRecordUtil.stopRecord();
                mHandler.removeCallbacks(mPollTask);
                return;
            }

            // 录音结束,把录音文件上传到服务器
            mRecordUtil.stopRecord();
            // Stopping the poll here as well as through the flag means no pending tick redraws the
            // hidden overlay.
            mHandler.removeCallbacks(mPollTask);

            /*定义名称*/
            String mName = mRecordUtil.getmName();
            /*定义文件路径*/
            String filePath = mRecordUtil.getAUDIO_DIR() + "/" + mName + ".amr";

            // 录音上传到服务器
            uploadAmr(filePath);
        }

    }
    /**
     * 更新话筒状态
     */
    private void updateVolume(int volume) {

        // Elapsed whole seconds; the recording limit is 20 seconds.
        time=(int)((System.currentTimeMillis()-currentTime)/1000);
        // Countdown label; for example, at 7.4 s elapsed time is 7 and the label shows 13 seconds
        // left.
        String name ="剩余:"+(20-time)+"秒";
        tv_info.setText(name);//提醒剩余时间

        // 录音达到最大时长，结束录音
        if (time > 19) {
            // Fires at the first tick with 20 or more elapsed seconds, stopping and uploading as
            // if the button were released.
            myRecording(currentTime);
        }
        // 麦克风滑动效果
        switch (volume){
            // Levels 1 to 7 each pick a meter image; any other value leaves the previous image in
            // place.
            case 1:iv_volume.setImageResource(R.mipmap.luyin_1);break;
            case 2:iv_volume.setImageResource(R.mipmap.luyin_2);break;
            case 3:iv_volume.setImageResource(R.mipmap.luyin_3);break;
            case 4:iv_volume.setImageResource(R.mipmap.luyin_4);break;
            case 5:iv_volume.setImageResource(R.mipmap.luyin_5);break;
            case 6:iv_volume.setImageResource(R.mipmap.luyin_6);break;
            case 7:iv_volume.setImageResource(R.mipmap.luyin_7);break;

        }

    }
    /**
     * 上传录音
     *
     * @param filePath
     */
    private void uploadAmr(String filePath) {
        try {
            String timestr= MyCommon.getTimestr();
            String sign= MyCommon.getSign(timestr);
            // The signed-in user's JSON is kept in shared preferences; if it is missing or
            // malformed, userCode stays empty and the upload still goes ahead.
            String str= MyCommon.get_sp(mContext,"FrontUser","data_str");
            JSONObject JdataStr;
            String userCode="";
            try {
                JdataStr=new JSONObject(str);
                JSONObject JFrontUser = JdataStr.getJSONObject("user");
                userCode=JFrontUser.getString("userCode");
            }catch (Exception e){
                e.printStackTrace();
            }

            UploadUtil uploadUtil = UploadUtil.getInstance();;
            // The listener is set just before the upload so the done and progress callbacks reach
            // this activity.
            uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态

            // The signature fields are sent as form parameters beside the file part named "file".
            Map<String, String> params = new HashMap<String, String>();
            params.put("timeStr",timestr);
            params.put("sign",sign);
            params.put("userCode",userCode);
            uploadUtil.uploadFile( filePath,"file", MyCommon.getHttpUrl("Upload/AmrFile"),params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onUploadDone(int responseCode, String message) {
        // Each callback just wraps its values in a message for handler, so this activity does all
        // UI work there.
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
    /**
     * The one runtime permission this screen needs; the touch handler builds its own copy for the
     * first check.
     */
    String permissions[] = {
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Refilled on each initPermission call with only the permissions still missing.
     */
    List<String> mPermissionList = new ArrayList<>();//存放未开启的权限
    /**
     * Built lazily by showPermissionDialog and reused after that.
     */
    AlertDialog mPermissionDialog;
    /**
     * Lets onRequestPermissionsResult ignore results from other requests.
     */
    private final int mRequestCode = 100;//权限请求码
    /*录音权限*/
    private void initPermission() {
        // Cleared first so permissions granted since the last call are not requested again.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Explains the need for the microphone before the system prompt; the prompt appears
            // only after the user agrees.
            CustomDialog mCustomDialog=new CustomDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("为了录音，需要申请使用麦克风权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Granting does not start recording; the user has to press the button
                            // again.
                            ActivityCompat.requestPermissions(OrderEvaluateActivity.this, permissions, mRequestCode);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            mCustomDialog.show();

        }
    }
    //请求权限后回调的方法
    //参数： requestCode  是我们自己定义的权限请求码
    //参数： permissions  是我们请求的权限名称数组
    //参数： grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应着权限名称数组的长度，数组的数据0表示允许权限，-1表示我们点击了禁止权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for any other request code is passed to the base class and otherwise ignored.
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // Any denied entry triggers the message.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                // Only tells the user to enable the permission in settings; it does not open the
                // settings page.
                show_msg("权限未开启,请到设置里开启相关权限");
            }
        }
    }

    private void showPermissionDialog() {
        // The dialog is created once and shown again on later calls.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // Opens this app's system settings page so the user can grant the
                            // permission by hand.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        // Assumes showPermissionDialog has already created the dialog.
        mPermissionDialog.cancel();
    }

    /**
     * orderType 1 uses codes 0 to 6 and every other type uses 10 to 17; unknown codes give "其它".
     * For example, orderType 2 with status 13 returns "服务中".
     */
    private String getStatusTitle(int orderType,int status){
        if (orderType==1){
            if (status == 0) {
                return "待付款";
            } else if (status == 1) {
                return "待发货";
            } else if (status == 2) {
                return"待收货";
            } else if (status == 3) {
                return"交易成功";
            } else if (status == 4) {
                return"退款中";
            } else if (status == 5) {
                return"交易关闭";
            } else if (status == 6) {
                return"交易取消";
            } else {
                return"其它";
            }
        }else {
            if (status == 10) {
                return"待付款";
            } else if (status == 11) {
                return"待接单";
            } else if (status == 12) {
                return"已接单";
            } else if (status == 13) {
                return"服务中";
            } else if (status == 14) {
                return"服务完成";
            } else if (status == 15) {
                return"交易取消";
            } else if (status == 16) {
                return"已评价";
            }else if (status == 17) {
                return"已删除";
            } else {
                return"其它";
            }
        }
    }
}
