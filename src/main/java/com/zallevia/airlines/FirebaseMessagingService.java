/*
 * Receives data messages, decides whether to show them and posts a notification that opens
 * SplashActivity. onMessageReceived picks the message type, checks the user's switches in the
 * "pref" preferences, and skips content that is empty or equal to the last one shown.
 * sendPushNotification builds and posts the notification, then records its content as
 * prev_message. The pref field is set in onMessageReceived and read by sendPushNotification, so
 * sendPushNotification must run only after onMessageReceived has set it.
 */
package com.zallevia.airlines;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.ExecutionException;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
  private static final String TAG = "FirebaseMsgService";
  private SharedPreferences pref;

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {

    Log.w("알림메시지", "" + remoteMessage.getData());

    pref = getSharedPreferences("pref", MODE_PRIVATE);

    String push_type;

    // A missing or empty push_type is treated as a promotion. Any value other than promotion or
    // kok, in any letter case, is ignored.
    if (TextUtils.isEmpty(remoteMessage.getData().get("push_type"))) {

      Log.w("알림메시지", "푸시타입 없음 - promotion으로 지정");
      push_type = "promotion";
    } else {
      push_type = remoteMessage.getData().get("push_type");

      Log.w("알림메시지", "푸시타입 - " + push_type);
    }

    // 프로모션 알림
    if (push_type.equalsIgnoreCase("promotion")) {

      // The switches default to on when never saved. Promotions need only pref_gcm, while kok
      // messages need both pref_gcm and pref_kok.
      if (pref.getBoolean("pref_gcm", true)) {

        Log.w("알림메시지", "일반특가 알림 수신");

        String title = remoteMessage.getData().get("title");
        String content = remoteMessage.getData().get("content");
        String img_url = remoteMessage.getData().get("img_url");

        // Null or empty content is never shown, and content equal to the previous one is skipped.
        // For example, two promotions with the same content in a row produce one notification.
        if (!pref.getString("prev_message", "").equals(content) && !TextUtils.isEmpty(content)) {
          sendPushNotification(title, content, img_url);
        }
      } else {
        Log.w("알림메시지", "일반특가 알림 미설정");
      }

    } else if (push_type.equalsIgnoreCase("kok")) {

      if (pref.getBoolean("pref_gcm", true) && pref.getBoolean("pref_kok", true)) {

        Log.w("알림메시지", "콕콕특가 알림 수신");

        String title = remoteMessage.getData().get("title");
        String content = remoteMessage.getData().get("content");
        String img_url = remoteMessage.getData().get("img_url");

        if (!pref.getString("prev_message", "").equals(content) && !TextUtils.isEmpty(content)) {
          sendPushNotification(title, content, img_url);
        }
      } else {
        Log.w("알림메시지", "콕콕특가 알림 미설정");
      }
    }
  }

  private void sendPushNotification(String title, String content, String image_url) {
    Log.w("알림메시지", content);

    PendingIntent pendingIntent;

    Intent intent = new Intent(this, SplashActivity.class);
    // With request code 0 and FLAG_ONE_SHOT, the pending intent can start SplashActivity only
    // once.
    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    NotificationCompat.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // API 26 and later require a channel. This one is re-created with the same id on each
      // message, and re-creating an existing channel does not reset its importance.
      NotificationChannel mChannel = new NotificationChannel("gogosing",
          "특가항공권 알림", NotificationManager.IMPORTANCE_HIGH);
      mChannel.setShowBadge(false);
      notificationManager.createNotificationChannel(mChannel);

      builder = new NotificationCompat.Builder(this, mChannel.getId());
    } else {
      builder = new NotificationCompat.Builder(this);
    }

    //노티가 올때 진동 및 사운드 켜짐
    builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

    // The title is wrapped in strong tags and parsed as HTML so that it shows in bold. A null
    // title becomes the text "null".
    Spanned title_bold = Html.fromHtml("<strong>" + title + "</strong> ");

    builder.setSmallIcon(R.drawable.ic_go)
        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))
        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_gogosing))
        .setContentTitle(title_bold)
        .setContentText(content)
        .setPriority(4)
        .setAutoCancel(true)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
        .setContentIntent(pendingIntent);


    if (!TextUtils.isEmpty(image_url)) {

      try {

        // get() blocks until Glide delivers a 1380 by 400 bitmap. If loading is interrupted or
        // fails, the exception is printed and the big-text style set above stays.
        Bitmap bitmap = Glide.with(getApplicationContext()).load(image_url).asBitmap().into(1380, 400).get();

        NotificationCompat.BigPictureStyle picture_style = new NotificationCompat.BigPictureStyle();
        picture_style.setBigContentTitle(title);
        picture_style.setSummaryText(content);
        picture_style.bigPicture(bitmap);

        builder.setStyle(picture_style);
      } catch (InterruptedException e) {
        e.printStackTrace();

      } catch (ExecutionException e) {
        e.printStackTrace();

      }

    }

    // Notification id 0 is reused, so each new notification replaces the previous one if it is
    // still showing.
    notificationManager.notify(0, builder.build());
    // commit() writes before returning, so prev_message is stored before the service handles
    // anything else.
    SharedPreferences.Editor editor = pref.edit();
    editor.putString("prev_message", content);
    editor.commit();
  }
}
