package pw.pririnix.rakdroid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

public class BotService extends Service
{
    public native static void Init(int max_bots);
    public native static void Connection(String name, String password, String ip, int port, int server_id, int bot_id);

    public native static void setLang(boolean lang);
    public native static void afk(boolean afk, int bot_id);
    public native static void noafk(boolean noafk, int bot_id);
    public native static void advanceAfk(boolean afk, int bot_id);
    public native static void Disconnect(int bot_id);
    public native static void DisconnectAll();
    public native static void SetAutoRegInfo(String ref, String mail);
    public native static void SendChat(int bot_id, String text);
    public native static boolean getGM(int bot_id);
    public native static void setGM(boolean gm, int bot_id);
    public native static void setCM(boolean cm, float x, float y, float z, int bot_id);
    public native static void sendCloseTextDraw(int bot_id);
    public native static void clickTextDraw(int bot_id, int id);
    public native static void ResponseDialog(int bot_id, int dialogId, boolean response, int listItem, String inputText);
    public native static void setCMSettings(float distance, int delay);
    public native static String getBots();
    public native static void sendPressButton(int bot_id, int button_id);
    public native static void setFollow(boolean follow, int mode, float distance, int bot_id);
    public native static void setAutoEnter(String data, int bot_id);
    public native static void updateAction(boolean isIfAbort, boolean isIfReconnect, boolean isIfAbortAdmin, boolean isIfReconnectAdmin, int adminOnlineTimer, int killTimer);
    public native static void updateAdvanceAAFKSettings(int mode, int exceptedTime);
    public native static void sendDeathNotif(int bot_id);
    public native static void setSaveCoord(boolean enabled, int bot_id);
    public native static boolean getSaveCoordState(int bot_id);
    public native static void sendSpawn(int bot_id);
    public native static String getCurrentXY(int bot_id);
    public native static void sendGTAMenu(int bot_id, int item);
    public native static void notifyIfAdminOnline(boolean enabled);
    public native static void reconnectIfAdminOnline(boolean enabled);

    public native static String[] TabGetNicks1(int bot_id);
    public native static String[] TabGetNicks2(int bot_id);
    public native static int[] TabGetScores(int bot_id);
    public native static void test(String urlFirst, String urlSecond);
    public native static int getFreeID();
    public native static void SetAdminList(String[] admins);
    public native static void menuResponse(int bot_id, int item);

    public class GtaMenuList
    {
    }

    public static GtaMenuList[] gtaMenuLists;

    private static Context context = null;
    public static int serverID, port;
    public static String ip, mail, referName, nick_name, password_acc;

    public static int iAdminReconnectTime;
    public static int iOtherReconnectTime;
    public static float fCoordDist;
    public static int iCoordDelay;
    public static boolean bReconnectIfAdminOnline;
    public static boolean bNotifyIfAdminOnline;
    public static boolean iReconnectIfDisconnect;
    public static boolean iNotifyIfDisconnect;
    public static boolean iReconnectIfLostConnection;
    public static boolean iNotifyIfLostConnection;
    public static boolean iCoordMaster = false;
    public static int iCurrentBotID;
    public static boolean[] iAfk = new boolean[10];
    public static boolean[] iNoAfk = new boolean[10];
    public static boolean[] bAdvancedAAFK = new boolean[10];
    public static StringBuffer[] logBuffer = new StringBuffer[10];

    public static void setContext(Context c)
    {
        context = c;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent == null) return START_STICKY;
        String action = intent.getAction();
        if(action == null) return super.onStartCommand(intent, flags, startId);
        if(action.equals("start"))
        {
            textDrawsLists = new TextDrawList[10];
            for(int i = 0; i < 10; i++)
            {
                textDrawsLists[i] = new TextDrawList();
            }
            SetAutoRegInfo(referName, mail);
            setCMSettings(fCoordDist, iCoordDelay);
            updateAction(iNotifyIfDisconnect, iReconnectIfDisconnect, iNotifyIfLostConnection, iReconnectIfLostConnection, iAdminReconnectTime, iOtherReconnectTime);
            reconnectIfAdminOnline(bReconnectIfAdminOnline);
            notifyIfAdminOnline(bNotifyIfAdminOnline);
            Intent stop = new Intent(getApplicationContext(), MainActivity.class);
            PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, stop, PendingIntent.FLAG_CANCEL_CURRENT);
            Notification.Builder builder;
            Resources res = getApplicationContext().getResources();
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                NotificationChannel channel = notificationManager.getNotificationChannel("Main");
                if(channel == null)
                {
                    channel = new NotificationChannel("Main", "RakDroid State", NotificationManager.IMPORTANCE_MIN);
                    channel.enableVibration(false);
                    long vibro[] = { 100, 200, 300, 400, 500, 400, 300, 200, 400 };
                    channel.setVibrationPattern(vibro);
                    notificationManager.createNotificationChannel(channel);
                } else {
                    channel.setImportance(NotificationManager.IMPORTANCE_MIN);
                }
                builder = new Notification.Builder(getApplicationContext(), "Main");
                stop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pIntent = PendingIntent.getActivity(getApplicationContext(), 0, stop, PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentTitle(nick_name).setAutoCancel(true)
                        .setContentIntent(pIntent).setTicker("RakDroid")
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle("RakDroid")
                        .setContentText(getResources().getString(R.string.notif_noactive));
            } else {
                builder = new Notification.Builder(getApplicationContext());
                builder.setContentIntent(pIntent)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                        .setTicker("RakDroid")
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle("RakDroid")
                        .setContentText(getResources().getString(R.string.notif_noactive));
            }
            startForeground(228, Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ? builder.getNotification() : builder.build());
            return START_STICKY;
        } else if(action.equals("stop")) {
            stopForeground(true);
            stopSelf();
        } else if(action.equals("connect")) {
            int bot_id = intent.getIntExtra("id", 0);
            connect(bot_id);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) { return new Binder(); }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public static void connect(int bot_id)
    {
        Connection(nick_name, password_acc, ip, port, serverID, bot_id);
    }

    public static void sendNofity(int type)
    {
        if(context == null) return;
        Intent stop = new Intent(context, BotActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, stop, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder;
        Resources res = context.getResources();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            builder = new Notification.Builder(context, "Main");
            NotificationChannel channel = notificationManager.getNotificationChannel("Main");
            if(channel == null)
            {
                channel = new NotificationChannel("Main", "RakDroid State", NotificationManager.IMPORTANCE_MIN);
                channel.enableVibration(false);
                long vibro[] = { 100, 200, 300, 400, 500, 400, 300, 200, 400 };
                channel.setVibrationPattern(vibro);
                notificationManager.createNotificationChannel(channel);
            } else {
                channel.setImportance(NotificationManager.IMPORTANCE_MIN);
            }
            stop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pIntent = PendingIntent.getActivity(context, 0, stop, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentTitle(nick_name).setAutoCancel(true)
                    .setContentIntent(pIntent).setTicker("RakDroid")
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(nick_name);
        } else {
            builder = new Notification.Builder(context);
            builder.setContentIntent(pIntent)
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                    .setTicker("RakDroid")
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(nick_name);
        }
        switch (type) {
            case 0:
                builder.setContentText(context.getResources().getString(R.string.notif_connect));
                break;
            case 1:
                builder.setContentText(context.getResources().getString(R.string.notif_disconnect));
                break;
            case -1:
                builder.setContentTitle("RakDroid")
                        .setContentText(context.getResources().getString(R.string.notif_noactive));
                break;
        }
        Notification notif;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            notif = builder.getNotification();
        } else {
            notif = builder.build();
        }
        notif.flags |= Notification.FLAG_ONGOING_EVENT;
        if (notificationManager != null) {
            notificationManager.notify(228, notif);
        }
    }

    public static void sendNotifyNew(String title, int type, int id)
    {
        Resources res = context.getResources();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = notificationManager.getNotificationChannel("Other");
            if(channel == null)
            {
                channel = new NotificationChannel("Other", "RakDroid Other", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.enableLights(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if(defaultSoundUri != null)
                    channel.setSound(defaultSoundUri, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
                channel.setLightColor(Color.WHITE);
                long vibro[] = { 100, 200, 300, 400, 500, 400, 300, 200, 400 };
                channel.setVibrationPattern(vibro);
                notificationManager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(context, "Other");
            builder.setContentTitle(title)
                    .setAutoCancel(true)
                    .setTicker("RakDroid")
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                    .setWhen(System.currentTimeMillis());
        } else {
            builder = new Notification.Builder(context);
            builder.setSmallIcon(R.drawable.ic_stat_name)
                    .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                    .setTicker("RakDroid")
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(title);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                builder.setPriority(Notification.PRIORITY_HIGH);
        }
        switch (type) {
            case 0:
                builder.setContentText(context.getResources().getString(R.string.notif_disconnect));
                builder.setDefaults(Notification.DEFAULT_ALL);
                break;
            case 1:
                builder.setContentText(context.getResources().getString(R.string.notif_lostconnect));
                builder.setDefaults(Notification.DEFAULT_ALL);
                break;
            case 2:
                builder.setContentText(context.getResources().getString(R.string.notif_cmsuc));
                builder.setDefaults(Notification.DEFAULT_ALL);
                iCoordMaster = false;
                break;
            case 3:
                builder.setContentText(context.getResources().getString(R.string.notif_admin));
                builder.setDefaults(Notification.DEFAULT_ALL);
                break;
        }
        Notification notif;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            notif = builder.getNotification();
        } else {
            notif = builder.build();
        }
        if (notificationManager != null) {
            notificationManager.notify(229 + id, notif);
        }
    }

    public static TextDrawList[] textDrawsLists;

    public class TextDrawList
    {
        int[] ids = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        String[] texts = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
    }

    public static void CreateDialogActity(int iID, int iDialogStyle, int iDialogID, String sCaption, String sButton1, String sButton2, String sInfo)
    {
        sInfo = sInfo.replaceAll("\\{[a-zA-Z0-9]{6}\\}", "");
        sCaption = sCaption.replaceAll("\\{[a-zA-Z0-9]{6}\\}", "");
        switch (iDialogStyle)
        {
            case 0:
                DMsgBoxActivity.m = iID;
                DMsgBoxActivity.n = iDialogID;
                DMsgBoxActivity.r = sInfo;
                DMsgBoxActivity.p = sButton1;
                DMsgBoxActivity.q = sButton2;
                DMsgBoxActivity.o = sCaption;
                if(DMsgBoxActivity.q == null) return;
                Intent intent = new Intent(context, DMsgBoxActivity.class);
                context.startActivity(intent);
                break;
            case 3:
            case 1:
                DInputActivity.m = iID;
                DInputActivity.n = iDialogID;
                DInputActivity.r = sInfo;
                DInputActivity.p = sButton1;
                DInputActivity.q = sButton2;
                DInputActivity.o = sCaption;
                if(DInputActivity.q == null) return;
                intent = new Intent(context, DInputActivity.class);
                context.startActivity(intent);
                break;
            case 5:
                // Style 5 drops the first line of the info text (header row)
                String[] nick;
                nick = sInfo.split("\n");
                String rows = "";
                if(nick.length > 1) {
                    rows = nick[1];
                    for(int i = 2; i < nick.length; i++)
                        rows = rows + "\n" + nick[i];
                }
                DListActivity.m = iID;
                DListActivity.n = iDialogID;
                DListActivity.r = rows;
                DListActivity.p = sButton1;
                DListActivity.q = sButton2;
                DListActivity.o = sCaption;
                if(DListActivity.q == null) return;
                intent = new Intent(context, DListActivity.class);
                context.startActivity(intent);
                break;
            case 4:
            case 2:
                DListActivity.m = iID;
                DListActivity.n = iDialogID;
                DListActivity.r = sInfo;
                DListActivity.p = sButton1;
                DListActivity.q = sButton2;
                DListActivity.o = sCaption;
                if(DListActivity.q == null) return;
                intent = new Intent(context, DListActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    public static void initGTAMenu(int bot_id, String data)
    {
        String[] temp = data.split(";");
        if(temp.length < 3) return;
        GTAMenuActivity.n = temp[0];
        GTAMenuActivity.o = temp[1];
        GTAMenuActivity.p = temp[2];
        GTAMenuActivity.m = bot_id;
        Intent intent = new Intent(context, GTAMenuActivity.class);
        context.startActivity(intent);
    }

    public static void visibleSpawnButton(int bot_id, boolean visible)
    {
        Intent run = new Intent("pw.pririnix.rakdroid.UI_MESSAGE");
        run.putExtra("task", 3);
        run.putExtra("vis", visible);
        if(context != null && bot_id == iCurrentBotID)
            context.sendBroadcast(run);
    }

    public static void sendClickTextDrawWindow(int bot_id, boolean open)
    {
        if(open)
        {
            Intent run = new Intent(context, ClickTextDrawActivity.class);
            run.putExtra("botID", bot_id);
            context.startActivity(run);
        } else {
            Intent local = new Intent("windowClickTextDraw");
            local.putExtra("action", 0);
            android.support.v4.b.c.a(context).a(local);
        }
    }

    public static void addTextDraw(int bot_id, int id, String text)
    {
        for(int i = 0; i < 32; i++)
            if(textDrawsLists[bot_id].ids[i] == id) return;
        for(int i = 0; i < 32; i++)
        {
            if(textDrawsLists[bot_id].ids[i] != 0) continue;
            textDrawsLists[bot_id].ids[i] = id;
            textDrawsLists[bot_id].texts[i] = text;
            Intent local = new Intent("windowClickTextDraw");
            local.putExtra("action", 1);
            android.support.v4.b.c.a(context).a(local);
            break;
        }
    }

    public static void deleteTextDraw(int bot_id, int id)
    {
        if(textDrawsLists[bot_id] == null) return;
        for(int i = 0; i < 32; i++)
        {
            if(textDrawsLists[bot_id].ids[i] != id) continue;
            textDrawsLists[bot_id].ids[i] = 0;
            textDrawsLists[bot_id].texts[i] = "";
            Intent local = new Intent("windowClickTextDraw");
            local.putExtra("action", 1);
            android.support.v4.b.c.a(context).a(local);
            break;
        }
    }

    public static void sendLog(String log, int bot_id)
    {
        System.out.println(log);
        if(logBuffer[bot_id] == null) return;
        if(log.length()+logBuffer[bot_id].length() > 512)
            logBuffer[bot_id].delete(0, logBuffer[bot_id].length()+log.length()-512);
        logBuffer[bot_id].append(log+"\n" + "\n");
        Intent run = new Intent("pw.pririnix.rakdroid.UI_MESSAGE");
        run.putExtra("task", 0);
        if(context != null && bot_id == iCurrentBotID)
            context.sendBroadcast(run);
    }

    static
    {
        System.loadLibrary("log");
        System.loadLibrary("rakdroid");
    }
}
