/*
 * Fetches the audio manifest over HTTP inside a coroutine and returns the value
 * MathUtils.parseManifest builds from the reply JSON. invoke makes a fresh copy through create,
 * which carries the Context and scope, and runs it once with Unit. invokeSuspend checks the
 * online-play preference, sends a blocking GET, checks the status, body and JSON success flag, and
 * then closes the response. Every failure becomes a failed Result that is rethrown at the end, so
 * the caller gets either the parsed value or an exception.
 */
package app.audio;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import okhttp3.HttpUrl;

import app.core2.AppPrefs;

import app.util.MathUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

/**
 * Suspend lambda that loads the manifest from the base path plus "api/audio/manifest". Request,
 * body and close failures are all collected into one outcome and then thrown, so the caller's
 * runCatching turns them into a failed Result.
 */
public final class FetchManifestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Used both for the preference check and for the base path; each copy made by create shares it.
    */
   public final Context context;
   /**
    * Set by create before invokeSuspend reads it.
    */
   public Object scope;

   public FetchManifestCoroutine(Context context, Continuation completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call works on a new instance, so one lambda can be run several times without sharing
      // scope.
      return ((FetchManifestCoroutine)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      FetchManifestCoroutine coroutine = new FetchManifestCoroutine(this.context, completion);
      coroutine.scope = scope;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure handed in as the resume value is rethrown before any work starts.
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      List supportedLanguages = AppPrefs.SUPPORTED_LANGUAGES;
      Context context = this.context;
      // With online play switched off, no request is sent and the caller gets a failure at once.
      if (!AppPrefs.isOnlinePlayEnabled(context)) {
         throw new IllegalStateException("在线播放功能已关闭（featureOnlinePlayEnabled=false）");
      }

      // Holds either the parsed value or a failure from ResultKt.createFailure. Leaving via break
      // done keeps a success, while break failed or falling out of the failed block stores the
      // error.
      Object outcome;
      done: {
         Throwable error;
         failed: {
            Response response;
            try {
               // The endpoint is appended as is, so the base path must end with a slash: a base
               // ending "/v1/" gives ".../v1/api/audio/manifest". A malformed URL makes
               // HttpUrl.get throw, which the catch below treats as a request failure; execute()
               // blocks until the reply arrives.
               HttpUrl httpUrl = HttpUrl.get(AudioLocalizer.INSTANCE.getBasePath(context) + "api/audio/manifest");
               Request request = new Request.Builder().url(httpUrl).get().build();
               response = AudioLocalizer.INSTANCE.buildHttpClient().newCall(request).execute();
            } catch (Throwable requestError) {
               error = requestError;
               break failed;
            }

            // The response is closed on every path; a failure while reading is kept as the cause.
            try {
               // isSuccessful accepts codes 200 to 299, so a 404 fails with the message "HTTP
               // 404".
               if (!response.isSuccessful()) {
                  throw new IllegalStateException(("HTTP " + response.code()).toString());
               }

               ResponseBody body = response.body();
               if (body == null) {
                  throw new IllegalStateException("空响应体");
               }

               String text = body.string();
               // Invalid JSON throws here and takes the same close-and-fail path.
               JSONObject json = new JSONObject(text);
               // A missing success key counts as false; the server's message is used when present,
               // otherwise the fixed fallback.
               if (!json.optBoolean("success", false)) {
                  String message = json.optString("message", "清单返回 success=false");
                  throw new IllegalStateException(message.toString());
               }

               outcome = MathUtils.parseManifest(json);
            } catch (Throwable bodyError) {
               try {
                  // Closes the response with the body failure as cause and rethrows it; the inner
                  // catch receives that same throwable and stores it as the error.
                  CloseableKt.closeFinally(response, bodyError);
                  throw bodyError;
               } catch (Throwable closeError) {
                  error = closeError;
                  break failed;
               }
            }

            try {
               // On success the response is closed and the parsed value kept; a failure while
               // closing discards the value and fails instead.
               response.close();
               break done;
            } catch (Throwable closeError) {
               error = closeError;
            }
         }

         outcome = ResultKt.createFailure(error);
      }

      Throwable failure = outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
      if (failure != null) {
         failure.getMessage();
      }

      // Returns the success value unchanged or throws the stored error.
      ResultKt.throwOnFailure(outcome);
      return outcome;
   }
}
