/*
 * Agreement prompt shown as its own activity: message text with two tappable titles, plus accept
 * and decline buttons. Tapping a title opens the user agreement or privacy policy page in
 * HrefActivity. Accepting stores AgreeTag/hadAgree=true, the flag the splash screen checks before
 * skipping the guide. Declining closes the dialog and sends a finish_guide broadcast.
 */
package com.brivavan.shopserve.RegisterLogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavan.shopserve.R;
import com.brivavan.shopserve.common.MyCommon;

public class AgreementDialog2Activity extends AppCompatActivity {

    TextView tv_msg;
    Button btn_ok;
    Button btn_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_dialog2);
        btn_ok = (Button)findViewById(R.id.btn_ok);
        btn_no = (Button)findViewById(R.id.btn_no);
        btn_ok.setOnClickListener(clickListener);
        btn_no.setOnClickListener(clickListener);

        tv_msg = (TextView)findViewById(R.id.tv_msg);
        SpannableString spanableInfo = new SpannableString("        你可阅读《用户协议》和《隐私政策》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。");
        // The offsets count the eight leading spaces. Index 12 is the first opening bracket, so 13
        // to 17 (end exclusive) covers the four characters of the first title, and 20 to 24 covers
        // the four of the second.
        int start = 13;
        int end = 17;
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AgreementDialog2Activity.this,HrefActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("href", MyCommon.getHrefXieYi);
                startActivity(intent);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        start = 20;
        end = 24;
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AgreementDialog2Activity.this,HrefActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("href",MyCommon.getHrefYinSi);
                startActivity(intent);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_msg.setText(spanableInfo);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_ok) {
                // commit() writes synchronously, so the flag is stored before the activity
                // finishes and is seen on the next launch.
                SharedPreferences.Editor editor = getSharedPreferences("AgreeTag", MODE_PRIVATE).edit();
                editor.putBoolean("hadAgree", true);
                editor.commit();
                finish();
            }
            if (view.getId() == R.id.btn_no) {
                finish();
                // Sends finish_guide after finishing. hadAgree stays unset, so the next launch
                // from the splash screen goes to the guide again.
                sendBroadcast(new Intent("finish_guide"));
            }
        }
    };
}
