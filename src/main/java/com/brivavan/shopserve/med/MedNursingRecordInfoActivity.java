/*
 * Shows one nursing record in detail, using the JSON string the list screen passes in the
 * jsonObject extra. onCreate stores that string, binds the views and fills the text fields from
 * it, then posts a page-1 request to NursingRecord/ServePageApp. When the reply arrives,
 * receive_data_json ignores its content and loads up to two images listed in the passed record
 * itself, so the images appear only after that request returns. jsonObjectStr is the state shared
 * between the two steps.
 */
package com.brivavan.shopserve.med;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivavan.shopserve.BaseActivity;
import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedNursingRecordInfoActivity extends BaseActivity {

    // 备注
    private TextView tv_remark1;

    // 图片一
    private ImageView iv_img1;
    // 图片二
    private ImageView iv_img2;

    // 老人
    private TextView tv_elderly_name;
    // 护理项目
    private TextView tv_nursing_item;
    // 护理人员
    private TextView tv_nursing_serve;
    // 开始时间
    private TextView tv_start_time;
    // 结束时间
    private TextView tv_end_time;
    // 状态
    private TextView tv_status;


    /**
     * Set from the intent in onCreate before any other step, then parsed again in both
     * base_set_mothod and receive_data_json.
     */
    String jsonObjectStr ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_nursing_record_info);
        //Get传来了的参数
        jsonObjectStr = getIntent().getStringExtra("jsonObject");
        // The extra has to be stored before base_set_mothod parses it.
        bind_var();
        bind_event();
        base_set_mothod();
        pulldown_data();//加载初始数据
    }

    //控件变量绑定
    private void bind_var() {

        tv_elderly_name = (TextView) findViewById(R.id.tv_elderly_name);
        tv_nursing_item = (TextView) findViewById(R.id.tv_nursing_item);
        tv_nursing_serve = (TextView) findViewById(R.id.tv_nursing_serve);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_status = (TextView) findViewById(R.id.tv_status);

        iv_img1   = (ImageView)findViewById(R.id.iv_img1);
        iv_img2   = (ImageView)findViewById(R.id.iv_img2);
        tv_remark1=(TextView) findViewById(R.id.tv_remark1);
    }

    private void bind_event() {
        //设置返回方法finish
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedNursingRecordInfoActivity.this.finish();
            }
        });
    }

    //基本功能函数（包括每次请求页面视图方法）
    private void base_set_mothod() {
        // If the string does not parse or a key is absent, the exception lands in the catch below.
        // Fields set before the failing key stay filled, and the rest keep their layout text.
        try {
            JSONObject jsonObject = new JSONObject(jsonObjectStr);
            tv_elderly_name.setText("老人："+jsonObject.getString("elderlyName")); // 老人
            tv_nursing_item.setText("护理项目："+jsonObject.getString("nursingItemName")); // 护理项目
            // Times go through MyCommon.dealDateFormatMin, whereas the list screen uses
            // dealDateFormat.
            tv_start_time.setText("开始时间："+ MyCommon.dealDateFormatMin(jsonObject.getString("startTime")));// 开始时间
            tv_end_time.setText("结束时间："+ MyCommon.dealDateFormatMin(jsonObject.getString("endTime")));// 结束时间

            //护理人员recordType:详细 mediciner:医生，nurse:护士，nurseAide:护工
            String recordType= jsonObject.getString("recordType");
            // Only these three recordType values set the staff line, and each reads a different
            // name key. Any other value leaves the staff line unchanged.
            if(recordType.equals("mediciner")){
                tv_nursing_serve.setText("医生："+jsonObject.getString("medicinerName"));
            }
            if(recordType.equals("nurse")){
                tv_nursing_serve.setText("护士："+jsonObject.getString("nurseName"));
            }
            if(recordType.equals("nurseAide")){
                tv_nursing_serve.setText("护工："+jsonObject.getString("nurseAideName"));
            }

            //状态0待开始1待结束2已结束
            int status= jsonObject.getInt("status");
            // A status other than 0, 1 or 2 leaves the status text as the layout has it.
            if(status==0){
                tv_status.setText("状态：待开始");
            }
            if(status==1){
                tv_status.setText("状态：待结束");
            }
            if(status==2){
                tv_status.setText("状态：已结束");
            }

            String remarks= jsonObject.getString("remarks");//备注
            tv_remark1.setText(remarks);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //下拉（主要第一加载）
    private  void pulldown_data(){

        // The user code is read as in the list screen; on a missing or malformed value it is
        // logged and left empty.
        String userstr = MyCommon.get_sp(mContext, "FrontUser", "data_str");
        String userCode="";
        try {
            JSONObject jsonObject=new JSONObject(userstr);
            JSONObject jsonObject2=jsonObject.getJSONObject("user");
            userCode=jsonObject2.getString("userCode");
        } catch (Exception e) {
            Log.e("pulldown_data",e.getMessage());
        }

        String timeStr=MyCommon.getTimestr();
        String sign= MyCommon.getSign(timeStr);

        String path=MyCommon.getHttpUrl("NursingRecord/ServePageApp");

        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("timeStr", timeStr);
            jsonObject.put("sign",sign);
            jsonObject.put("userCode",userCode);
            // Page 1 with 10 rows is fixed here, and the records in the reply are never read.
            jsonObject.put("pageIndex",1);
            jsonObject.put("pageSize",10);
        }catch (Exception e){
            e.printStackTrace();
        }
        clickEnable=false;
        // Tag 1 matches the only branch in receive_data_json.
        com_post_data_json(path,jsonObject,1);
    }

    @Override
    protected void receive_data_json(Object result, int method) {
        //请求返回后加载护理记录图片
        if(method==1){
            try {
                // clickEnable is restored before parsing, so a parse failure still re-enables it.
                clickEnable=true;

                // The image list comes from the record passed in, parsed again here, and not from
                // the reply.
                JSONObject jsonObject = new JSONObject(jsonObjectStr);

                JSONArray listNursingRecordImg = jsonObject.getJSONArray("listNursingRecordImg");

                if(listNursingRecordImg!=null){//对象不能为空再进行处理
                    // Only the first two images are handled. Any images beyond two are not shown,
                    // and 0 shows none.
                    if (listNursingRecordImg.length()==1){//只有一张图片
                        String imgPath=listNursingRecordImg.getJSONObject(0).getString("imgPath");
                        // The thumbnail URL is the image host, then the stored path, then
                        // "_310x310.", then whatever MyCommon.getExtensionName returns for that
                        // path. If loading fails, Glide shows def_none, and dontAnimate skips the
                        // transition.
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost+imgPath+"_310x310."+MyCommon.getExtensionName(imgPath))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_img1);
                    }
                    if (listNursingRecordImg.length()>=2){//有两张图片
                        String imgPath=listNursingRecordImg.getJSONObject(0).getString("imgPath");
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost+imgPath+"_310x310."+MyCommon.getExtensionName(imgPath))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_img1);

                        // The second image goes to iv_img2, while iv_img1 gets the first, as in
                        // the single-image case.
                        imgPath=listNursingRecordImg.getJSONObject(1).getString("imgPath");
                        Glide.with(mContext)
                                .load(MyCommon.getImgHost+imgPath+"_310x310."+MyCommon.getExtensionName(imgPath))
                                .apply(new RequestOptions().error(R.mipmap.def_none).dontAnimate())
                                .into(iv_img2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
