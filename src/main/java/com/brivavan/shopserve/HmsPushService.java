/*
 * Receives push messages, shows each one as a notification, and starts a repeating alert sound
 * that is stopped through a shared flag file. onMessageReceived ignores messages while the
 * FrontUser login cache is empty; otherwise it posts the notification, writes "0-0" to
 * files/yqshopserve/11.txt and starts a thread. Holding the class lock, that thread plays
 * audio/service.mp3 through the single MediaPlayer field every 5 seconds while the part before "-"
 * in the file is 0, counting plays in the part after it. BaseTabSocialWorkerActivity ends the loop
 * early by writing "1-0". onNewToken rebroadcasts new tokens inside the package.
 */
package com.brivavan.shopserve;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import org.json.JSONObject;

public class HmsPushService extends HmsMessageService {

    /**
     * A single player shared by every play call and released when the alert loop ends.
     */
    private MediaPlayer player;

    public void play(AssetFileDescriptor afd) {
        try {
            if (player == null) player = new MediaPlayer();
            // reset returns a reused player to its idle state so that setDataSource is accepted
            // again. prepare then runs synchronously on the calling thread.
            player.reset();//重置为初始状态
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();//缓冲
            player.start();//播放
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop() {

        // Stops only a player that is playing, and keeps it for reuse.
        if (player != null && player.isPlaying()) {
            player.stop();
        }

    }

    public void writeFileSdcardFile(String fileName, String write_str) throws IOException {
        try {
            FileOutputStream fout = new FileOutputStream(fileName);
            byte[] bytes = write_str.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String readFileSdcardFile(String fileName) throws IOException {
        String res = "";
        try {
            FileInputStream fin = new FileInputStream(fileName);
            // Reads the whole file in one read sized by available() and decodes it in the default
            // charset. Returns "" when the file cannot be opened or read.
            int length = fin.available();

            byte[] buffer = new byte[length];
            fin.read(buffer);

            res = new String(buffer);

            fin.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return res;
    }

    void out_write(String path, String file_name, String content) {
        File[] files = new File(path).listFiles();
        if (files != null && files.length > 1) {
            for (File file1 : files) {
                if (!file1.getName().equals(file_name)) {
                    file1.delete();
                }
            }
        }

        File f = new File(path);
        Log.e("path", path);
        if (!f.exists()) {
            f.mkdirs();
        }


        if (!new File(path + File.separator + file_name).exists()) {
            try {
                writeFileSdcardFile(path + File.separator + file_name, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            writeFileSdcardFile(path + File.separator + file_name, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    int read_tag(String path) {
        // Returns the number before the first "-", so "0-3" gives 0. A missing or unparsable file
        // gives 1, so the alert loop does not start without a valid flag.
        int is_over = 1;//0说明有推送未读取，1说明推送已读取
        try {
            String res = readFileSdcardFile(path);
            is_over = Integer.parseInt(res.split("-")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is_over;

    }

    int read_count(String path) {
        // Returns the number after the first "-", so "0-3" gives 3; any failure gives 0.
        int count = 0;
        try {
            String res = readFileSdcardFile(path);
            count = Integer.parseInt(res.split("-")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("onNewToken", token);
        Intent intent = new Intent();
        intent.setAction("huawei_get_token_tag");
        intent.putExtra("token", token);
        // setPackage limits the broadcast to receivers inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.e("onMessageReceived", "11111");
        String saveFilePath = "";
        // With no cached login, no notification and no sound.
        if (this.getSharedPreferences("FrontUser", Context.MODE_PRIVATE).getString("data_str", "").equals("")) {
            return;
        }
        if (message.getData().length() > 0) {
            Log.d("pushMsg1", "data payload: " + message.getData());
            String push_title = "";
            String push_content = "";
            try {
                JSONObject td = new JSONObject(message.getData());
                push_title = td.getString("title");
                push_content = td.getString("content");
            } catch (Exception e) {
                e.printStackTrace();
            }
//            Update:显示通知
            Random rand = new Random();
            Intent intentNotifi = new Intent(getApplicationContext(), xj_SplashActivity.class);
            // Tapping the notification opens xj_SplashActivity. FLAG_CANCEL_CURRENT replaces any
            // earlier pending intent that used request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intentNotifi, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationManager notifi_manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "service");
            builder.setSmallIcon(R.mipmap.noti)
                    .setContentTitle(push_title)
                    .setContentText(push_content)
                    .setAutoCancel(true)
                    .setSound(Uri.parse("android.resource://" + getPackageName() + "/2131623938"))
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setContentIntent(pendingIntent);
            // A random id below 10000 lets notifications stack instead of replacing each other,
            // though two messages can draw the same id.
            notifi_manager.notify(rand.nextInt(10000), builder.build());
            saveFilePath = this.getFilesDir().getAbsolutePath() + "/yqshopserve";

            String last_time = "0-0";


            // "0-0" arms the loop and resets the play count, so a message arriving while a loop
            // runs extends it by up to six more plays.
            out_write(saveFilePath, "11.txt", last_time);

            final String finalSaveFilePath = saveFilePath;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String all_name = finalSaveFilePath + File.separator + "11.txt";
                    // The class lock lets only one alert loop run at a time. Threads from later
                    // messages wait, and one that gets the lock after the flag is back to 1 exits
                    // at once.
                    synchronized (HmsPushService.class) {
                    while (read_tag(all_name) == 0) {
                        try{

//                            音频规则：开始一次 间隔五秒 一共6次
                            AssetFileDescriptor afd = getAssets().openFd("audio/service.mp3");
                            try {
                                play(afd);
                            } finally {
                                afd.close();
                            }
                            // Trace from "0-0": successive plays write "0-1" through "0-6". After
                            // the sixth play the count 6 exceeds 5, so "1-0" is written and the
                            // loop ends after its pause.
                            int count = read_count(all_name);
                            out_write(finalSaveFilePath, "11.txt", "0-" + (count + 1));
                            if (read_count(all_name) > 5) {
                                out_write(finalSaveFilePath, "11.txt", "1-0");
                            }
                            Thread.sleep(5000);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Releasing and clearing the player makes the next loop's play call create a
                    // new one.
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    }
                }
            });

            thread.start();
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        // Send results are only logged.
        Log.e("onMessageSent", msgId);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
        Log.e("onSendError", msgId);
    }
}
