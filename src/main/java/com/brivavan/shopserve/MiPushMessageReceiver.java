/*
 * Receives push callbacks from the MiPush SDK and turns them into notifications, a repeating alert
 * sound and a registration broadcast. The arrival and click callbacks coordinate through a small
 * text file, 11.txt, in the app's files directory, which holds "tag-count". Arrival writes 0-0 and
 * starts a thread that replays an asset sound every three seconds while the tag is 0. A click
 * writes 1-0, which ends that loop. Behaviour is split on OSUtils.getOSName() into an "other"
 * branch and a "xiaomi" branch, and command results are stored in the instance fields below.
 */
package com.brivavan.shopserve;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.brivavan.shopserve.common.OSUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * Set only from successful command results or from pass-through messages; these fields are
     * written here but never read back in this class.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;
    /**
     * A single player shared by every play() call, including the looping alert threads, so each
     * new play restarts the same instance.
     */
    private MediaPlayer player;
    private static final Object FILE_LOCK = new Object();

    /**
     * Plays an asset slice given by its file descriptor, offset and length; prepare() is
     * synchronous, and start() returns at once without waiting for playback to end.
     */
    public void play (AssetFileDescriptor assetFileDescriptor){
        try {
            // reset() returns the player to the idle state, which setDataSource requires, so the
            // same player can be reused on every call.
            if (player == null) player = new MediaPlayer();
            player.reset();
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void releasePlayer(){
        if (player != null){
            player.release();
            player = null;
        }
    }
    /**
     * Counts one play in 11.txt under FILE_LOCK, so a click's "1-0" is never overwritten, and sets
     * tag 1 after the sixth play. Returns false when the tag was already set.
     */
    private boolean countPlay(String work){
        synchronized (FILE_LOCK) {
            if (read_tag(work + File.separator + "11.txt") != 0) return false;
            int temp = read_count(work + File.separator + "11.txt");
            out_write(work,"11.txt",0+"-"+(temp+1));
            if (read_count(work + File.separator + "11.txt")>5){
                out_write(work,"11.txt",1+"-"+0);
            }
            return true;
        }
    }
    public void stop(){
        if (player != null && player.isPlaying()){
            player.stop();
        }
    }
    /**
     * Overwrites fileName with the string's bytes in the platform default charset; any failure is
     * printed and swallowed, so callers never see an exception despite the throws clause.
     */
    public void writeFileSdcardFile(String fileName,String write_str) throws IOException{
        try{

            FileOutputStream fout = new FileOutputStream(fileName);
            byte [] bytes = write_str.getBytes();

            fout.write(bytes);
            fout.close();
        }

        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads the whole file into a string, or returns "" if opening or reading fails.
     */
    public String readFileSdcardFile(String fileName) throws IOException{
        String res="";
        try{
            FileInputStream fin = new FileInputStream(fileName);

            // available() is used as the file length, so the buffer is sized to what the stream
            // reports as readable at once.
            int length = fin.available();

            byte [] buffer = new byte[length];
            fin.read(buffer);

            res = new String(buffer);

            fin.close();
        }

        catch(Exception e){
            e.printStackTrace();
        }
        return res;
    }
    /**
     * Keeps path holding only the named file, creates the directory and file if needed, then
     * replaces the file's contents with out_str.
     */
    void out_write(String path,String file,String out_str){

        File dirs_un = new File(path);
        File flist[]=dirs_un.listFiles();
        // Other files are deleted only when the directory has more than one entry, so a single
        // foreign file is left in place.
        if (flist!= null&&flist.length>1){
            for (File file_un : flist){
                if (!file_un.getName().equals(file)){
                    file_un.delete();
                }
            }

        }
        File dirs = new File(path);//创建File对象
        Log.e("path",path);
        if (!dirs.exists()) {//判断文件是否存在
            Boolean.valueOf(dirs.mkdirs());//这里就是创建文件夹
        }
        File f = new File(path+File.separator+file);
        if(!f.exists()){
            try {
                writeFileSdcardFile(path+File.separator+file,"");
            }catch (java.lang.Exception e){e.printStackTrace();}
        }
        try {
            writeFileSdcardFile(path+File.separator+file,out_str);
        }catch (java.lang.Exception e){e.printStackTrace();}
    }
    /**
     * Returns the part before "-" as the tag, e.g. "0-3" gives 0; a missing or unparsable file
     * gives 1, which stops the alert loop.
     */
    int read_tag(String path){
        try {
            String str = readFileSdcardFile(path);
            String [] temp_ = str.split("-");
            return Integer.parseInt(temp_[0]);
        }catch (java.lang.Exception e){e.printStackTrace();}
        return 1;
    }
    /**
     * Returns the part after "-" as the count, e.g. "0-3" gives 3; any failure, including a
     * missing "-", gives 0.
     */
    int read_count(String path){
        try {
            String str = readFileSdcardFile(path);
            String [] temp_ = str.split("-");
            return Integer.parseInt(temp_[1]);
        }catch (java.lang.Exception e){e.printStackTrace();}
        return 0;
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // A topic takes precedence over an alias; only one of the two fields is updated per
        // message.
        if(!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if(!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Log.e("ssss1",message.getContent()+message.getTitle()+message.getDescription());
        String message_title = message.getTitle();
        String message_content = message.getDescription();
        // On this branch the intent and the builder are created, but nothing reaches the
        // NotificationManager.
        if(OSUtils.getOSName().equals("other")){
            Random random = new Random(1);
            Intent intent = new Intent(context,  BaseTabServeActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            final String NOTIFICATION_CHANNEL_ID = "chat";

            // The notification is prepared but not posted on this branch
            new NotificationCompat.Builder(context,NOTIFICATION_CHANNEL_ID)
                                                .setSmallIcon(R.mipmap.noti)
                                                .setContentTitle(message_title)
                                                .setContentText(message_content)
                                                .setAutoCancel(true)
                                                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/"+R.raw.msg))
                                                .setVibrate(new long[] {100, 200, 300,400,500,400,300,200,400})
                                                .setContentIntent(pendingIntent);
        }
        // On this branch a notification is posted with the message title and description; tapping
        // it opens BaseTabServeActivity.
        if(OSUtils.getOSName().equals("xiaomi")){
            Intent intent2 = new Intent(context, VideoCallActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.leting.service","com.leting.service.VideoCallActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // From Android O, sound and vibration come from the channel rather than the builder,
            // so the "chat" channel is created with them before posting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                final String NOTIFICATION_CHANNEL_NAME = "聊天消息";
                NotificationChannel mChannel = new NotificationChannel("chat", NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/"+R.raw.msg),
                        Notification.AUDIO_ATTRIBUTES_DEFAULT);  //声音
                mChannel.enableVibration(true);  //振动
                // The pattern alternates off and on durations in milliseconds, beginning with a
                // 100 ms delay.
                mChannel.setVibrationPattern(new long[]{100, 200, 300,400,500,400,300,200,400});
                notificationManager.createNotificationChannel(mChannel);
            }
            // A random ID per post, so a new notification does not replace the previous one.
            Random random = new Random();
            Intent intent1 = new Intent(context,  BaseTabServeActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            final String NOTIFICATION_CHANNEL_ID = "chat";

            Notification notification = new NotificationCompat.Builder(context,NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.noti)
                    .setContentTitle(message_title)
                    .setContentText(message_content)
                    .setAutoCancel(true)
                    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/"+R.raw.msg))
                    .setVibrate(new long[] {100, 200, 300,400,500,400,300,200,400})
                    .setContentIntent(pendingIntent)
                    .build();
            notificationManager.notify(random.nextInt(10000), notification);
        }
    }
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e("noti clicked",message.getContent());

        // Both this and the arrival callback must use this same directory and file name, or the
        // alert loop never sees the stop tag.
        String work = context.getFilesDir().getAbsolutePath()
                + "/yqshopserve";
        if(OSUtils.getOSName().equals("other")){
            String content = message.getContent();
            try {
                JSONObject jsonObject = new JSONObject(content);
            }catch (Exception e){e.printStackTrace();}
            // Writing tag 1 makes the arrival thread's next read_tag check fail, ending the sound
            // loop within one three-second cycle.
            synchronized (FILE_LOCK) { out_write(work,"11.txt",1+"-"+0); }
            Intent intent = new Intent(context,xj_SplashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
        if(OSUtils.getOSName().equals("xiaomi")){
            String content = message.getContent();
            try {
                JSONObject jsonObject = new JSONObject(content);
            }catch (Exception e){e.printStackTrace();}
            synchronized (FILE_LOCK) { out_write(work,"11.txt",1+"-"+0); }
            Intent intent = new Intent(context,xj_SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    @Override
    public void onNotificationMessageArrived(final Context context, MiPushMessage message) {
        Log.e("noti arrived",message.getContent()+message.getTitle()+message.getDescription());
        // Nothing happens until "data_str" in the "FrontUser" preferences is non-empty; the empty
        // default means no alert.
        SharedPreferences User = context.getSharedPreferences("FrontUser", Context.MODE_PRIVATE);
        String data = User.getString("data_str","");
        if (data.equals("")){
            return;
        }
        String work = context.getFilesDir().getAbsolutePath()
                + "/yqshopserve";
        if(OSUtils.getOSName().equals("other")){
            String content = message.getContent();
            try {
                JSONObject jsonObject = new JSONObject(content);
            }catch (Exception e){e.printStackTrace();}
            // Resets the file to tag 0 and count 0 before the thread starts, so the loop's first
            // check sees 0 and plays.
            out_write(work,"11.txt",0+"-"+0);
            // Replays the alert sound until the tag flips to 1 (clicked or played more than 5 times)
            Thread thread1 = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The file is re-read on every pass, which lets a click from another callback
                    // stop the loop.
                    while (read_tag(work + File.separator + "11.txt") ==0){
                        try {
                            AssetFileDescriptor afd = context.getAssets().openFd("audio/service.mp3");
                            try { play(afd); } finally { afd.close(); }
                            // Trace: counts go 1, 2, …, 6, and at 6 countPlay writes 1-0, so
                            // the sound plays six times about three seconds apart unless a click
                            // comes first.
                            if (!countPlay(work)) break;
                            // The three-second pause spaces out replays; play() does not wait for
                            // the sound to finish.
                            Thread.sleep(3000);
                        } catch (Exception e) { Log.e("MessageArrived", e.getMessage()); }
                    }
                    releasePlayer();
                }
            });
            thread1.start();

        }
        if(OSUtils.getOSName().equals("xiaomi")){
            String content = message.getContent();
            try {
                JSONObject jsonObject = new JSONObject(content);
            }catch (Exception e){e.printStackTrace();}
            out_write(work,"11.txt",0+"-"+0);
            Thread thread1 = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (read_tag(work + File.separator + "11.txt") ==0){
                        try {
                            AssetFileDescriptor afd = context.getAssets().openFd("audio/service.mp3");
                            try { play(afd); } finally { afd.close(); }
                            if (!countPlay(work)) break;
                            Thread.sleep(3000);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                    releasePlayer();
                }
            });
            thread1.start();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Arguments are optional, so each one is taken only when the list is long enough and is
        // otherwise null.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only a result code of 0 is treated as success; other results leave the fields
            // unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.e("RegId1",cmdArg1);
                Intent intent = new Intent();
                intent.setAction("xiaomi_get_token_tag");
                // setPackage keeps the broadcast carrying the registration ID inside this app.
                intent.setPackage(context.getPackageName());
                intent.putExtra("token", mRegId);
                context.sendBroadcast(intent);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        } else {
            message.getReason();
        }
    }

    /**
     * Handles the same successful "register" result as onCommandResult, so the ID is broadcast
     * whichever callback delivers it; the log tags RegId1 and RegId2 tell them apart.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.e("RegId2",cmdArg1);
                Intent intent = new Intent();
                intent.setAction("xiaomi_get_token_tag");
                intent.setPackage(context.getPackageName());
                intent.putExtra("token", mRegId);
                context.sendBroadcast(intent);
            }
        } else {
            message.getReason();
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        // Runtime permissions apply only when both the device and the app's target SDK are
        // Marshmallow or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            intent.putExtra("permissions", permissions);
            intent.setComponent(new ComponentName(context.getPackageName(), PermissionActivity.class.getCanonicalName()));
            // NEW_TASK is needed to start an Activity from this receiver's non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }
    private static String getSimpleDate() {
        // "hh" is the 12-hour clock, so 14:05 formats as 02:05 with no AM/PM marker.
        SimpleDateFormat df = new SimpleDateFormat("MM-dd hh:mm:ss");
        return df.format(new Date());
    }
    /**
     * Starts with a space and follows each element with one, e.g. {"a","b"} gives " a b ".
     */
    public String arrayToString(String[] array){
        String simpleArrayStr = " ";
        int arraySize = array.length;
        for(int i = 0 ; i<arraySize ; i++){
            simpleArrayStr += array[i] + " ";
        }
        return simpleArrayStr;
    }
}
