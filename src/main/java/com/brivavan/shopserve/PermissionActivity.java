/*
 * Asks the user for the runtime permissions passed in by the push receiver in the "permissions"
 * extra. If any of them is not yet granted, the whole array is requested at once. When at least
 * one permission is granted, Login.reInitPush restarts push setup, and the activity then closes.
 */
package com.brivavan.shopserve;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.brivavan.shopserve.RegisterLogin.Login;

public class PermissionActivity extends Activity {
    private static final int PERMISSION_REQUEST = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = getIntent();
            String[] permissions = intent.getStringArrayExtra("permissions");
            // The loop stops at the first permission not yet granted and requests the full array,
            // including any already granted.
            for(int i = 0 ; i < permissions.length ; i++){
                int permissionCheck = checkSelfPermission(permissions[i]);
                if(permissionCheck != PackageManager.PERMISSION_GRANTED){
                    requestPermissions(permissions, PERMISSION_REQUEST);
                    return;
                }
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST) {
            // A single granted entry is enough to set granted, even if others were denied.
            boolean granted = false;
            for(int i=0 ; i<grantResults.length ;i++){
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    granted = true;
                }
            }
            if (granted) {
                Log.w("PermissionActivity", "Permissions granted:");
                Login.reInitPush(this);
            }
            // finish() runs whatever the outcome, so the activity never outlives one permission
            // dialog.
            finish();
        }
    }}
