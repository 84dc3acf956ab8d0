package com.evlato.csc.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Drawer entry for the shop: opens the shop app's store page, as the main menu's shop item does,
 * and closes.
 */
public class activity_shop extends AppCompatActivity {

    /**
     * Finishes even when no app can open the store link, so this screen never stays open; the only
     * sign of failure is the toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.migrocer.csc")));
        } catch (Exception ex) {
            Toast.makeText(activity_shop.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
