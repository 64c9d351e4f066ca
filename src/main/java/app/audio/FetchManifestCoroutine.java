package app.audio;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import B0.o_2;

import app.core2.AppPrefs;

import app.util.MathUtils;

import p3.CoroutineScope;

import T2.Unit;

import X2.Continuation;

import Z2.SuspendLambda;

import f3.Function2;

import y3.l_2;
import y3.m_2;
import y3.s_2;
import y3.u_2;
import y3.w_2;

/**
 * Suspend lambda that loads the manifest from the base path plus "api/audio/manifest". Request,
 * body and close failures all end up as a failure inside the returned T2.Result and are not
 * thrown.
 */
public final class FetchManifestCoroutine extends SuspendLambda implements Function2 {
   public final Context context;
   public Object scope;

   public FetchManifestCoroutine(Context context, Continuation completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchManifestCoroutine)this.e((Continuation)completion, (CoroutineScope)scope)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation e(Continuation completion, Object scope) {
      // Each run gets a fresh instance, so the captured scope is never shared between runs.
      FetchManifestCoroutine coroutine = new FetchManifestCoroutine(this.context, completion);
      coroutine.scope = scope;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      P1.a_2.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      List supportedLanguages = AppPrefs.SUPPORTED_LANGUAGES;
      Context context = this.context;
      // With online play switched off, no request is sent and the caller gets a failure result at
      // once.
      if (!AppPrefs.isOnlinePlayEnabled(context)) {
         return new T2.Result(P1.a_2.createFailure(new IllegalStateException("在线播放功能已关闭（featureOnlinePlayEnabled=false）")));
      }

      Object outcome;
      done: {
         Throwable error;
         failed: {
            u_2 response;
            try {
               l_2 urlBuilder = new l_2();
               urlBuilder.d(null, AudioLocalizer.getBasePath(context) + "api/audio/manifest");
               m_2 httpUrl = urlBuilder.b();
               o_2 requestBuilder = new o_2();
               requestBuilder.c = httpUrl;
               requestBuilder.e();
               s_2 request = requestBuilder.d();
               response = AudioLocalizer.createHttpClient().a(request).c();
            } catch (Throwable requestError) {
               error = requestError;
               break failed;
            }

            // The response is closed on every path; a failure while reading is kept as the cause.
            try {
               if (!response.c()) {
                  // Any response that fails c() stops here, with "HTTP " followed by the
                  // response's d field as the message.
                  throw new IllegalStateException(("HTTP " + response.d).toString());
               }

               w_2 body = response.g;
               if (body == null) {
                  throw new IllegalStateException("空响应体");
               }

               String text = body.h();
               JSONObject json = new JSONObject(text);
               // A missing or false success flag counts as failure. The server's message is used
               // when present, else a fixed fallback text.
               if (!json.optBoolean("success", false)) {
                  String message = json.optString("message", "清单返回 success=false");
                  throw new IllegalStateException(message.toString());
               }

               outcome = MathUtils.parseManifest(json);
            } catch (Throwable bodyError) {
               try {
                  R1.a_2.closeFinally(response, bodyError);
                  throw bodyError;
               } catch (Throwable closeError) {
                  error = closeError;
                  break failed;
               }
            }

            // Reached only after the manifest parsed. A close that throws still turns the whole
            // outcome into a failure.
            try {
               response.close();
               break done;
            } catch (Throwable closeError) {
               error = closeError;
            }
         }

         outcome = P1.a_2.createFailure(error);
      }

      Throwable failure = T2.Result.a(outcome);
      if (failure != null) {
         failure.getMessage();
      }

      return new T2.Result(outcome);
   }
}
