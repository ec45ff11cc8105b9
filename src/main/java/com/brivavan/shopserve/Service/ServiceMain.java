/*
 * Keeps a polling chat connection to the server running in the background and turns pushed chat
 * messages into app-wide broadcasts. onCreate starts a supervisor thread that calls
 * socketThread_Do once a second, and that method opens a new socket with a fresh SendWriter and
 * ReceiveReader whenever no reply has arrived for 30 seconds. The two workers take turns through
 * sendMsgTag: the writer sends a JSON request when it is 0 and sets it to 1, and the reader waits
 * for 1, parses the reply, updates transferStage, fileName and notifyType for the next request,
 * then sets it back to 0. New messages reach mHandler on the main thread, and start_thread and
 * stop_thread broadcasts switch the supervisor on or off.
 */
package com.brivavan.shopserve.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivavan.shopserve.common.MyCommon;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ServiceMain extends Service {
    protected Context mContext;
    //主线程队列
    private static final int have_new_msg_view_notify = 1;
    private RequestQueue mainQueue;
    private StartStopReceiver broadcastReceiver=new StartStopReceiver();

    /**
     * UserCode read once in onCreate; whether it is empty decides if the connection starts when
     * the service is created.
     */
    private String userCodeSend="";
    /**
     * Built while the service object is constructed, so handleMessage runs on the main thread's
     * looper; it only acts on have_new_msg_view_notify messages whose obj is the map built by
     * ReceiveReader.
     */
    private Handler mHandler = new Handler () {
        @Override
        public void handleMessage (Message msg) {
            if(msg.what==have_new_msg_view_notify){
                Map dataMap=(Map)msg.obj;
                String notifyType=dataMap.get("notifyType").toString();
                if(notifyType.equals("chatMessage")){
                    String message=dataMap.get("message").toString();
                    String messageCode=dataMap.get("messageCode").toString();
                    String createTime=dataMap.get("createTime").toString();
                    // This local userCodeSend is the sender of the incoming message and hides the
                    // service field of the same name.
                    String userCodeSend=dataMap.get("userCodeSend").toString();
                    String ChatCurrentUserCode=MyCommon.get_db_col_value(getApplicationContext(), MyCommon.db_tag,new String[]{"ChatCurrentUserCode"},"ChatCurrentUserCode");
                    if(ChatCurrentUserCode.equals(userCodeSend)){//1 判断发送人是否是当前聊天用户
                        String ChatPageIsTop=MyCommon.get_db_col_value(getApplicationContext(), MyCommon.db_tag,new String[]{"ChatPageIsTop"},"ChatPageIsTop");
                        if(!ChatPageIsTop.equals("1")){//2 判断聊天界面是否不在最前端
                            String messageType=dataMap.get("messageType").toString();
                        }
                    }else{
                        // When the sender is not the stored ChatCurrentUserCode and the message is
                        // a video call, a startVideo broadcast carries the sender, the receiver
                        // and the messageCode.
                        if(dataMap.get("messageType").toString().equals("video")){
                            Intent intent0 = new Intent("startVideo");
                            intent0.putExtra("userCodeSend", userCodeSend);
                            intent0.putExtra("userCodeReceive", dataMap.get("userCodeReceive").toString());
                            intent0.putExtra("messageCode", messageCode);
                            sendBroadcast(intent0);
                        }
                    }
                }
            }
        }
    };
    //启动socket聊天线程
    private static volatile Thread receiveTh,sendTh;
    /**
     * Turn token shared by the two workers: 0 lets the writer send, 1 means a request is out and
     * the reader should read; it stays -1 until the first connect.
     */
    private volatile int sendMsgTag=-1;
    /**
     * Time of the last completed reply or of the last connect attempt; because it starts at 0, the
     * first watchdog pass always connects.
     */
    private volatile long receiveTime=0;
    private volatile Boolean receive_run_bool=true,send_run_bool=true;
    /**
     * Request stage sent to the server: new_chat normally, reply_first after a first_msg reply,
     * reset to new_chat by second_msg or bad.
     */
    private String transferStage="new_chat";
    private String fileName="";
    private String notifyType="";
    /**
     * Static like receiveTh and sendTh, so it is shared by every instance of the service.
     */
    private static Socket connectedSocket;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("start_thread");
        intentFilter.addAction("stop_thread");
        // Registered for the service's whole life so broadcasts can restart or halt the
        // supervisor; onDestroy unregisters it.
        registerReceiver(broadcastReceiver,intentFilter);
        this.mContext = getApplicationContext();
        mainQueue= Volley.newRequestQueue(mContext);
        userCodeSend=MyCommon.get_db_col_value(this.mContext, MyCommon.db_tag,new String[]{"UserCode"},"UserCode");
        // With no stored UserCode the connection waits until a start_thread broadcast arrives.
        if(!userCodeSend.equals("")){
            //启动聊天子线程
            start_socketThread();
        }
        Log.e("userCodeSend",userCodeSend);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        stop_socketThread();
        if(mainQueue!=null){
            mainQueue.stop();
        }
    }
    private Boolean mWorking_socketThread=false;
    private Thread mThread_socketThread=null;
    /**
     * The flag is set before the alive check, so a supervisor that is still running keeps looping,
     * and a new thread is created only when none is alive.
     */
    public void start_socketThread(){
        mWorking_socketThread=true;
        if(mThread_socketThread==null||!mThread_socketThread.isAlive()){
            mThread_socketThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    while (mWorking_socketThread){
                        try {
                            socketThread_Do();
                            SystemClock.sleep(1000);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
            mThread_socketThread.start();
        }
    }
    /**
     * Watchdog pass: if a reply arrived within the last 30 seconds it returns at once, otherwise
     * it interrupts and drops both workers and reconnects. Example: on the first pass receiveTime
     * is 0, so the gap is huge and it connects; after a reply at t=100 s, the next reconnect can
     * happen only on a pass after t=130 s.
     */
    public void socketThread_Do(){
        Log.e("Main Sockethread Do","------------");
        //每个需要循环的内容 时间间隔，足够大

        if(System.currentTimeMillis()-receiveTime>30*1000){
            try{
                if(sendTh!=null){
                    sendTh.interrupt();
                    sendTh=null;
                }
                if(receiveTh!=null){
                    receiveTh.interrupt();
                    receiveTh=null;
                }
            }catch (Exception e){
                Log.e("socketThread_Do except",e.getMessage());
            }
        }else{
            //没超过30秒 什么也不做
            return;
        }
        // Both threads were just set to null, so a reconnect always takes this branch. receiveTime
        // is refreshed before the socket opens, so a failed connect is retried only after another
        // 30 seconds.
        if(sendTh==null||receiveTh==null){
            Log.e("socketThread_Do init","will connect");
            try{
                send_run_bool=true;
                receive_run_bool=true;
                sendMsgTag=0;receiveTime=System.currentTimeMillis();
                transferStage="new_chat";fileName="";
                if(connectedSocket!=null){
                    try{connectedSocket.close();}catch(Exception e){}
                }
                connectedSocket=new Socket(MyCommon.getServerHost,MyCommon.getServerPort);
                receiveTh=new ServiceMain.ReceiveReader();
                sendTh=new ServiceMain.SendWriter();
                receiveTh.start();sendTh.start();
                Log.e("connect_server","success");
            }catch (Exception e){
                Log.e("connect_server except",e.getMessage());
            }
        }
    }
    /**
     * Stops the supervisor loop, then clears both worker flags so each worker exits after its
     * current pass.
     */
    public void stop_socketThread(){
        if(mWorking_socketThread) {
            mWorking_socketThread=false;
        }
        stop_SendReceiveThread();
        if(connectedSocket!=null){
            try{connectedSocket.close();}catch(Exception e){}
        }
    }
    private static String jsonEscape(String s){
        return s.replace("\\","\\\\").replace("\"","\\\"");
    }
    public void stop_SendReceiveThread(){
        receive_run_bool=false;send_run_bool=false;//发送线程判断到1个false 退出 接收线程会停止每个线程多运行1次
    }
    //聊天线程
    class SendWriter extends Thread{
        public SendWriter(){
        }
        /**
         * Polls every 300 ms and writes only on its turn, reading UserCode again for each request.
         * Any failure of the current writer clears both worker flags, and the watchdog then reconnects once 30 seconds
         * pass without a reply.
         */
        public void run(){
            Looper.prepare();
            while (send_run_bool && sendTh==this) {
                try {
                    if(sendMsgTag==0){
                        String userCode = MyCommon.get_db_col_value(getApplicationContext(), MyCommon.db_tag, new String[]{"UserCode"}, "UserCode");
                        //发送一条信息
                        String sendWords="{\"userCode\":\""+jsonEscape(userCode)+"\",\"transferStage\":\""+jsonEscape(transferStage)+"\",\"fileName\":\""+jsonEscape(fileName)+"\",\"notifyType\":\""+jsonEscape(notifyType)+"\"}";
                        Log.e("Send msg",sendWords);
                        // The request is bare JSON text with no delimiter, written in the platform
                        // default charset; sendMsgTag becomes 1 only after the flush, which hands
                        // the turn to the reader.
                        OutputStream outputStream = connectedSocket.getOutputStream();
                        outputStream.write(sendWords.getBytes());
                        outputStream.flush();
                        sendMsgTag=1;
                    }
                    Thread.sleep(300);
                } catch (Exception e) {
                    Log.e("SendWriter except",e.getMessage()+"--");
                    if(sendTh==this) stop_SendReceiveThread();
                }
            }
        }
    }
    class ReceiveReader extends Thread {// 接受服务器发送过来的消息
        public ReceiveReader(){
        }
        /**
         * Each turn reads chunks of at most 4096 bytes until together they parse as one whole
         * JSON reply. If the stream has ended, read returns -1 and Arrays.copyOf throws, so the
         * catch stops both workers.
         */
        public void run() {
            Looper.prepare();
            while (receive_run_bool && receiveTh==this) {
                try{
                    if(sendMsgTag==1){
                        InputStream inputStream = connectedSocket.getInputStream();
                        byte[] receive = new byte[4096];
                        ByteArrayOutputStream got = new ByteArrayOutputStream();
                        Map dataMap;
                        do {
                            int len = inputStream.read(receive);
                            byte[] rel = Arrays.copyOf(receive, len);//只获取服务器发的部分。
                            got.write(rel);
                            String msg2 = new String(got.toByteArray());//获取接收发的内容
                            String receiveWords=msg2.trim();
                            Log.e("Service receive msg",receiveWords);
                            dataMap=MyCommon.getMapForJson(receiveWords);
                        } while (dataMap.isEmpty());
                        // An ok reply with transferStageServer first_msg carries a new message,
                        // second_msg ends that exchange, and bad resets the state; any other tag
                        // only hands the turn back.
                        String tag=dataMap.get("tag").toString();
                        if(tag.equals("ok")){
                            String notifyType=dataMap.get("notifyType").toString();
                            String afterTransferStage=dataMap.get("transferStageServer").toString();
                            if(afterTransferStage.equals("first_msg")){
                                //first_msg 有新信息 把信息传递给主页面
                                //下次发起请求 参数要转为"reply_first" 声明自己客户端已经更新完信息了
                                String userCodeSend=dataMap.get("userCodeSend").toString();
                                String userCodeReceive=dataMap.get("userCodeReceive").toString();
                                String message=dataMap.get("message").toString();
                                String messageType=dataMap.get("messageType").toString();
                                String createTime=dataMap.get("createTime").toString();
                                String fileName1=dataMap.get("fileName").toString();
                                String messageCode=dataMap.get("messageCode").toString();

                                // Only the fields handleMessage reads go into the map; fileName is
                                // kept for the next request instead.
                                Map dataMap2=new HashMap();
                                dataMap2.put("userCodeSend",userCodeSend);
                                dataMap2.put("userCodeReceive",userCodeReceive);
                                dataMap2.put("message",message);
                                dataMap2.put("messageCode",messageCode);
                                dataMap2.put("messageType",messageType);
                                dataMap2.put("createTime",createTime);
                                dataMap2.put("notifyType",notifyType);
                                //发送通知
                                Message msg=new Message();
                                msg.what=have_new_msg_view_notify;
                                msg.obj=dataMap2;
                                mHandler.sendMessage(msg);

                                // The next request then acknowledges this message as reply_first
                                // and sends its fileName and notifyType back to the server.
                                transferStage="reply_first";
                                fileName=fileName1;
                                ServiceMain.this.notifyType=notifyType;
                            }
                            if(afterTransferStage.equals("second_msg")){
                                //重置标识符
                                transferStage="new_chat";fileName="";ServiceMain.this.notifyType="";
                            }
                        }
                        // The notifyType set here is the service field, because the local variable
                        // of that name exists only inside the ok block.
                        if(tag.equals("bad")){
                            //重置标识符
                            transferStage="new_chat";fileName="";notifyType="";
                        }
                        //跑与跑之间的间隔 很重要
                        sendMsgTag=0;receiveTime=System.currentTimeMillis();
                    }
                    // Each completed reply gives the turn back to the writer and refreshes
                    // receiveTime, which holds off the 30-second reconnect; the 300 ms sleeps here
                    // and in the writer set the pace of the request-reply cycle.
                    Thread.sleep(300);
                } catch (Exception e) {
                    Log.e("ReceiveReader except",e.getMessage()+"--");
                    if(receiveTh==this) stop_SendReceiveThread();
                }
            }
        }
    }

    /**
     * Other components can start or stop the chat connection by broadcasting start_thread or
     * stop_thread.
     */
    class StartStopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_rel=intent.getAction();
            if(action_rel.equals("start_thread")){
                start_socketThread();
            }
            if(action_rel.equals("stop_thread")){
                stop_socketThread();
            }
        }
    }

}
