/*
 * Plays test tones as a foreground service and owns the AudioTrack and the playback thread that
 * produce them. onCreate registers a low-importance channel and posts an ongoing notification
 * before any client binds. Clients then reach the service through the single PlaybackBinder that
 * onBind returns. The frequency, volume and ear fields hold the tone settings shared with bound
 * callers, and stopPlayback is the one teardown path, used both by callers and by onDestroy.
 */
package com.mivotix.solrorel.ui.test;

import app.test.ui.PlaybackBinder;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.IBinder;
import kotlin.jvm.internal.Intrinsics;

public final class HearingTestPlaybackService extends Service {
    public static final int $stable = 0;
    public AudioTrack audioTrack;
    public Thread playbackThread;
    /**
     * Volatile, like playbackToken and leftEar, so a write from the binding thread is seen by the
     * playback thread without locking.
     */
    public volatile boolean isPlaying;
    public volatile int playbackToken = 0;
    public final String channelId = "HearingTestPlaybackChannel";
    public final int notificationId = 101;
    public int frequencyHz = 125;
    public int volumeDb = 20;
    // The ear the tone plays in (ViewActionRunner kind 3 writes only that channel); set by the activity.
    public volatile boolean leftEar = true;

    /**
     * Synchronized so two concurrent stops cannot both release the same track. Bumping
     * playbackToken lets any loop that saved the earlier token see that it no longer matches. The
     * track is moved to a local and the field cleared before stop and release, so a second call
     * finds both fields null and only bumps the token again.
     */
    public final synchronized void stopPlayback() {
        this.isPlaying = false;
        this.playbackToken++;
        Thread thread = this.playbackThread;
        if (thread != null) {
            thread.interrupt();
        }
        this.playbackThread = null;
        AudioTrack audioTrack = this.audioTrack;
        this.audioTrack = null;
        if (audioTrack != null) {
            audioTrack.stop();
        }
        if (audioTrack != null) {
            audioTrack.release();
        }
    }

    public final PlaybackBinder binder = new PlaybackBinder(this);
    public boolean running = true;

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, so the notification appears without
        // sound.
        NotificationChannel notificationChannel = new NotificationChannel(this.channelId, "听力测试播放服务", 2);
        Object systemService = getSystemService(NotificationManager.class);
        NotificationManager notificationManager = (NotificationManager) systemService;
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, this.channelId);
        // content title and content text
        notificationBuilder.setContentTitle("听力测试进行中");
        // The notification is built only once, here, so the text shows frequencyHz as it stands at
        // creation, which is the initializer's 125; later changes to the field do not update it.
        notificationBuilder.setContentText("正在播放 " + this.frequencyHz + "Hz 的纯音");
        notificationBuilder.setSmallIcon(android.R.drawable.ic_media_play);
        // low priority, ongoing
        notificationBuilder.setPriority(-1);
        notificationBuilder.setOngoing(true);
        Notification notification = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        // This runs in onCreate, before the service plays anything, so Android treats the service
        // as foreground under notification id 101.
        startForeground(this.notificationId, notification);
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        stopPlayback();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is Service.START_STICKY: if the process is killed, the system recreates the service
        // and delivers a null intent, which this method ignores.
        return 1;
    }
}
