/*
 * Runs one of several startup jobs, picked by taskId. Ids 1 to 3 form a chain: 1 posts a new task
 * 2 to the main looper after a delay, 2 starts a one-thread executor that runs task 3, and 3 makes
 * a single call with the context. Id 0 builds an UploadTriggerTask, hands it on and captures any
 * failure. Any other id may pass locales to the system locale service on API 33 and later, then
 * sets i.q_2.f.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import p3.B_2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class StartupTask implements Runnable {
    public final int taskId;
    public final Context context;

    public StartupTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    /**
     * The initializer is not stored; the id is fixed at 1, so this task starts the delayed chain.
     */
    public StartupTask(ProfileInstallerInitializer initializer, Context context) {
        this.taskId = 1;
        this.context = context;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Context context = this.context;
        switch (taskId) {
            case 0: {
                Object r;
                StimUploader uploader = StimUploader.INSTANCE;

                // A throwable from building or handing on the trigger becomes a Kotlin failure
                // result instead of escaping run.
                try {
                    UploadTriggerTask t = new UploadTriggerTask(context, null);
                    B_2.t(X2.j.a, t);
                    r = Unit.INSTANCE;
                } catch (Throwable th) {
                    r = ResultKt.createFailure(th);
                }

                Throwable th1;
                if ((th1 = T2.j.a(r)) != null) {
                    String message = th1.getMessage();
                }
                return;
            }
            case 1: {
                // Post the next step with a randomized delay on the main looper
                Looper mainLooper = Looper.getMainLooper();
                // Below API 28 this is a plain Handler on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? E1.h_2.a(mainLooper) : new Handler(mainLooper);
                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 and the delay is 5000
                // to 5999 ms.
                int randomValue = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new StartupTask(context, 2), 5000 + randomValue);
                return;
            }
            case 2:
                // With no core threads and an unbounded queue, the pool starts one worker for task
                // 3, which ends once idle, so task 3 runs off the main thread.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new StartupTask(context, 3));
                return;

            case 3:
                E1.e_2.s(context, new E1.c_2(0), E1.e_2.a, false);
                return;
            default: {
                // On API 33+, pass locales to the system locale service once, then enable the metadata holder component
                e1.j appLocales;
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 means enabled, so once the component is enabled this block is
                    // skipped on later starts.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        if (e1.b_2.a()) {
                            Object localeService = null;
                            // Takes the first still-reachable entry with a non-null context and
                            // uses it to look up the locale service; cleared references are
                            // skipped.
                            r.g_2 refs = i.q_2.g;
                            refs.getClass();
                            r.b_2 iterator = new r.b_2(refs);
                            while (true) {
                                if (iterator.hasNext()) {
                                    i.q_2 instance = (i.q_2) ((WeakReference) iterator.next()).get();
                                    if (instance != null) {
                                        Context instanceContext = ((i.A_2) instance).k;
                                        if (instanceContext != null) {
                                            localeService = instanceContext.getSystemService("locale");
                                            break;
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (localeService != null) {
                                LocaleList localeList = i.p.a(localeService);
                                appLocales = new e1.j(new e1.k_2(localeList));
                            } else {
                                appLocales = e1.j.b;
                            }
                        } else {
                            appLocales = i.q_2.c;
                            if (appLocales == null) {
                                appLocales = e1.j.b;
                            }
                        }
                        // The context's locale string is handed to the locale service only when
                        // neither source gave any locales.
                        if (appLocales.a.a.isEmpty()) {
                            String systemLocales = h2.a_2.I(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                i.p.b(systemService, i.o_2.a(systemLocales));
                            }
                        }
                        // Enabled last, so an exception thrown earlier leaves the component
                        // disabled and the next start tries again; flag 1 keeps the process from
                        // being killed.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every API level, whether or not the locale block ran.
                i.q_2.f = true;
                return;
            }
        }
    }
}
