package com.brarivio.perfectmantra.A_Whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.brarivio.perfectmantra.video.X;

import java.net.URLEncoder;

/**
 * The sender that MessageActivity opens with X.SendTpye "MULTI_WHATS": it opens WhatsApp (or
 * WhatsApp Business, pref "whatsapp") with X.message for each number of X.mobileNumbersListModels
 * in turn, the next one each time the user comes back from WhatsApp, and closes after the last.
 */
public class ShowMSMWmsg extends Activity {

    public int sendIndex = 0;

    @Override
    public void onResume() {
        super.onResume();
        if (!"MULTI_WHATS".equals(X.SendTpye) || sendIndex >= X.mobileNumbersListModels.size()) {
            finish();
            return;
        }
        MobileNumbersListModel contact = X.mobileNumbersListModels.get(sendIndex);
        sendIndex++;
        SharedPreferences prefs = getSharedPreferences("TuitionClassManagementSystem", MODE_PRIVATE);
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=91"
                    + contact.getContactNumber() + "&text=" + URLEncoder.encode(X.message, "UTF-8")));
            sendIntent.setPackage(prefs.getString("whatsapp", "com.whatsapp"));
            startActivity(sendIntent);
            contact.setContactStatus("Sent");
        } catch (Exception e) {
            contact.setContactStatus("Not Found");
            X.massegeR("WhatsApp not Installed", this);
            finish();
        }
    }
}
