/*
 * Posts a status-bar notification when a broadcast arrives while another app's task is in front.
 * onReceive first checks isBackground, then builds the notice from the intent's "ListString" extra
 * and shows it under id 2. Tapping it opens the xiayi activity and clears the notice.
 */
package org.cocos2dx.beauty;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.liujin.xiayi.R;

public class BNoticeReceiver  extends BroadcastReceiver {
    public static final String ACTION = "com.beauty.action.OnceTime";


    /**
     * Looks only at the single top running task. It returns true when there is none or when its
     * top activity belongs to another package, and false when this package is in front.
     */
    public static boolean isBackground(Context context){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()){
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())){
                return true;
            }
            return false;
        }
        return true;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (isBackground(context.getApplicationContext())){
            // Index 0 becomes the title and index 1 both the ticker and the body text, so the
            // extra must hold at least two strings.
            List<String> ListString = intent.getStringArrayListExtra("ListString");
            NotificationManager manager =(NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Intent launchIntent = new Intent(context, xiayi.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
            // Cancelling id 2 before notifying with the same id makes each broadcast replace the
            // earlier notice rather than add another.
            manager.cancel(2);
            int icon                     = R.mipmap.icon; // 通知图标
            CharSequence tickerText      = ListString.get(1);                               // 状态栏显示的通知文本提示
            long when                    = System.currentTimeMillis(); // 通知产生的时间，会在通知信息里显示
            Notification notification    = new Notification(icon, tickerText, when);

            //使用默认的声音、振动和灯光
            notification.defaults = Notification.DEFAULT_ALL;

            //用户点击后清除通知
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.contentIntent = pendingIntent;
            notification.extras.putCharSequence(Notification.EXTRA_TITLE, ListString.get(0));
            notification.extras.putCharSequence(Notification.EXTRA_TEXT, tickerText);

            manager.notify(2, notification);

        }

    }
}
