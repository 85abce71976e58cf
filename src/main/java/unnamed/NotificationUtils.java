/*
 * Static helpers that post an alert notification, show or clear a count through a notification
 * plus launcher-specific badge calls, and play a bundled sound. The notification paths share one
 * tap intent that brings MainActivity to the front. On Android O and later, each first creates its
 * channel, configured by NotificationChannels. The work sits in try blocks, and failures are
 * logged through KeepAliveStore or ignored.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.rmall.rmall.MainActivity;

/** 通知、角标与提示音工具类。 */
public abstract class NotificationUtils {
    // 显示普通通知（点击跳转 App）
    public static void showNotification (Context c, String text) {
        try {
            // The channel is created before notify so the notification has a channel to post to on
            // O and later. Creating an existing channel again is allowed by the platform.
            NotificationManager nm = ((NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.prepare();
                NotificationChannel ch = NotificationBuilders.alertChannel();
                NotificationChannels.applyDefaults(ch);
                NotificationChannels.applyVisibility(ch);
                NotificationChannels.applyAlertSettings(ch);
                nm.createNotificationChannel(ch);
            }
            // Older versions have no channels, so they use the plain constructor and set a
            // priority instead.
            Notification.Builder b = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    ? NotificationBuilders.alertBuilder(c) : new Notification.Builder(c)) // 新旧 API 兼容
                    .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("").setContentText(text);
            Intent ni = new Intent(c, MainActivity.class);
            // NEW_TASK is needed because the context may not be an activity. SINGLE_TOP with
            // CLEAR_TOP reuses an existing MainActivity instead of stacking another one.
            ni.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with the same intent makes both helpers share one PendingIntent,
            // which FLAG_UPDATE_CURRENT refreshes. FLAG_IMMUTABLE is required for apps targeting
            // Android 12 and later.
            b = b.setContentIntent(PendingIntent.getActivity(c,0,ni,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true).setShowWhen(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) b.setPriority(Notification.PRIORITY_HIGH);
            // Alerts reuse id 1002, so a new alert replaces the previous one. Badges use 1001, so
            // the two never replace each other.
            nm.notify(1002, b.build());
        }
        catch (Exception e) {
            KeepAliveStore.appendLog(c, "alert FAIL " + e.getClass().getSimpleName() + ": " + e.getMessage()); // 失败仅记日志
        }
    }

    // 角标（Badge）显示 —— 用通知承载角标数字；数量为 0 时取消该通知
    public static boolean setBadge (Context c, int n) {
        try {
            // 准备角标通道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager cnm = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannels.prepare();
                NotificationChannel ch = NotificationChannels.badgeChannel();
                NotificationChannels.applyDefaults(ch);
                NotificationChannels.applyBadgeSettings(ch);
                NotificationChannels.applyVisibility(ch);
                NotificationChannels.applyQuietSettings(ch);
                cnm.createNotificationChannel(ch);
                // cleanUp has its own try, so a failure there does not stop the badge update.
                try { NotificationChannels.cleanUp(cnm); } catch (Exception ignored) {} // 失败可忽略
            }
            NotificationManager nm = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
            // A zero or negative count cancels the badge notification and resets launcher badges
            // to 0; the method still returns true.
            if (n <= 0) {
                nm.cancel(1001);
                updateBadgeCount(c, 0); // 兜底刷新角标
            }
            else {
                Notification.Builder b = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    ? NotificationBuilders.badgeBuilder(c)
                    : new Notification.Builder(c);
                b = b.setSmallIcon(android.R.drawable.sym_def_app_icon)
                    .setContentTitle("")
                    .setContentText("" + n + "")
                    .setNumber(n) // 角标数字
                    .setShowWhen(false);
                Intent ni = new Intent(c, MainActivity.class);
                ni.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                b = b.setContentIntent(PendingIntent.getActivity(c,0,ni,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                     .setAutoCancel(true)
                     .setOnlyAlertOnce(true); // 只提醒一次
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) b.setPriority(Notification.PRIORITY_LOW);
                Notification notif = b.build();
                // 在 extras 中附带角标数字
                if (notif.extras != null) notif.extras.putInt("badge", n);
                nm.notify(1001, notif);
                // 兜底刷新主屏角标（厂商私有接口）
                updateBadgeCount(c, n);

                KeepAliveStore.appendLog(c, "badge=" + n);
            }
            return true;
        }
        catch (Exception e) {
            KeepAliveStore.appendLog(c, "setBadge FAIL " + e.getClass().getSimpleName() + ": " + e.getMessage());
            return false;
        }
    }

    // 兜底刷新主屏角标：依次尝试各厂商桌面的广播与 ContentProvider 接口，失败均忽略
    public static void updateBadgeCount (Context c, int n) {
        // Every launcher call gets the package name and the MainActivity class name. Each attempt
        // has its own try, so an unsupported launcher does not block the others. A count of 0 is
        // passed as 0, or as empty message text for the broadcasts.
        String pkg = c.getPackageName(); String launcher = MainActivity.class.getName();
        // 通用应用消息广播
        try { Intent bi = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            bi.putExtra("android.intent.extra.update_application_component_name", pkg + "/" + launcher);
            bi.putExtra("android.intent.extra.update_application_message_text", n > 0 ? String.valueOf(n) : "");
            c.sendBroadcast(bi);
        } catch (Exception e) {}
        // 华为
        try { Bundle extras = new Bundle(); extras.putString("package", pkg); extras.putString("class", launcher); extras.putInt("badgenumber", n);
            c.getContentResolver().call(android.net.Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extras);
        } catch (Exception e) {}
        // 荣耀
        try { Bundle extras = new Bundle(); extras.putString("package", pkg); extras.putString("class", launcher); extras.putInt("badgenumber", n);
            c.getContentResolver().call(android.net.Uri.parse("content://com.hihonor.android.launcher.settings/badge/"), "change_badge", null, extras);
        } catch (Exception e) {}
        // 三星
        try { ContentValues cv = new ContentValues(); cv.put("package", pkg); cv.put("class", launcher); cv.put("badgecount", n);
            // This provider takes ContentValues through insert, unlike the call-based providers
            // around it.
            c.getContentResolver().insert(android.net.Uri.parse("content://com.sec.badge/apps?notify=true"), cv);
        } catch (Exception e) {}
        // OPPO
        try { Bundle extras = new Bundle(); extras.putString("package", pkg); extras.putString("class", launcher); extras.putInt("badgenumber", n);
            c.getContentResolver().call(android.net.Uri.parse("content://com.oppo.launcher.settings/badge/"), "change_badge", null, extras);
        } catch (Exception e) {}
        // vivo
        try { Bundle extras = new Bundle(); extras.putString("package", pkg); extras.putString("class", launcher); extras.putInt("badgenumber", n);
            c.getContentResolver().call(android.net.Uri.parse("content://com.vivo.notification.fileprovider/notification/"), "change_badge", null, extras);
        } catch (Exception e) {}
        // 索尼广播
        try { Intent bi = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
            bi.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", pkg);
            bi.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcher);
            // This broadcast hides the badge by setting SHOW_MESSAGE to false when n is 0 or less.
            bi.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", n > 0);
            bi.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", n > 0 ? String.valueOf(n) : "");
            c.sendBroadcast(bi);
        } catch (Exception e) {}
    }

    // 播放 assets 中的提示音，失败时忽略
    public static void playSound (Context c, String sn) {
        String _sn = !sn.equals("") && !sn.equals("") ? "" : sn;
        try {
            // The file is read from the Flutter asset bundle packed in the APK. openFd works only
            // on assets stored uncompressed and throws otherwise, which ends up in the ignored
            // catch.
            String soundFile = "flutter_assets/assets/sounds/" + _sn + ".wav";
            android.content.res.AssetFileDescriptor afd = c.getAssets().openFd(soundFile);
            android.media.MediaPlayer player = new android.media.MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource has been given it.
            afd.close();
            player.setAudioStreamType(android.media.AudioManager.STREAM_NOTIFICATION);
            player.setOnCompletionListener(new SoundCompletionListener());
            // prepare() is synchronous, so start runs only after the data is ready. The completion
            // listener is attached beforehand.
            player.prepare();
            player.start();
        } catch (Exception ignored) {}
    }
}
