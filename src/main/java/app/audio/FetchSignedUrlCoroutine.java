/*
 * Requests a renewed signature for one relative path and returns it as a SignDto built from the
 * reply JSON. create copies the Context and relPath into a new instance along with the scope, and
 * invoke runs that copy once. invokeSuspend URL-encodes the path into the query, sends a blocking
 * GET, checks the status, body and success flag, reads three fields, and closes the response on
 * every path. Any failure ends in a failed Result that is rethrown, so callers get a SignDto or an
 * exception. Unlike the manifest fetch, it makes no online-play check.
 */
package app.audio;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONObject;

import okhttp3.HttpUrl;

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
 * Suspend lambda that asks the sign endpoint for a fresh signature for relPath. It returns a
 * SignDto, or throws the failure from request, body or close.
 */
public final class FetchSignedUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   /**
    * Path as the caller gives it; it is sent URL-encoded and this class does not change it.
    */
   public final String relPath;
   public Object scope;

   public FetchSignedUrlCoroutine(Continuation completion, Context context, String relPath) {
      super(2, completion);
      this.relPath = relPath;
      this.context = context;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchSignedUrlCoroutine)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      String relPath = this.relPath;
      // The copy keeps the same path and context, so every run signs the same path.
      FetchSignedUrlCoroutine coroutine = new FetchSignedUrlCoroutine(completion, this.context, relPath);
      coroutine.scope = scope;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      String relPath = this.relPath;
      Context context = this.context;
      Object outcome;
      done: {
         Throwable error;
         failed: {
            Response response;
            try {
               // URLEncoder applies form encoding: spaces become "+" and "/" becomes "%2F", so "a
               // b/c.mp3" is sent as "a+b%2Fc.mp3". A null relPath throws here and counts as a
               // request failure.
               String encodedPath = URLEncoder.encode(relPath, "UTF-8");
               // The endpoint is appended directly, so the base path must end with a slash. A
               // malformed URL throws into the catch below.
               HttpUrl httpUrl = HttpUrl.get(AudioLocalizer.INSTANCE.getBasePath(context) + "api/audio/sign?relPath=" + encodedPath);
               Request request = new Request.Builder().url(httpUrl).get().build();
               response = AudioLocalizer.INSTANCE.buildHttpClient().newCall(request).execute();
            } catch (Throwable requestError) {
               error = requestError;
               break failed;
            }

            // The response is closed on every path; a failure while reading is kept as the cause.
            try {
               // Any code outside 200 to 299 fails, for example with the message "HTTP 403".
               if (!response.isSuccessful()) {
                  String message = ("HTTP " + response.code()).toString();
                  throw new IllegalStateException(message);
               }

               ResponseBody body = response.body();
               if (body == null) {
                  throw new IllegalStateException("空响应体");
               }

               String text = body.string();
               JSONObject json = new JSONObject(text);
               // A missing success key means failure; the server's message is preferred over the
               // fixed fallback.
               if (!json.optBoolean("success", false)) {
                  String message = json.optString("message", "续签返回 success=false");
                  throw new IllegalStateException(message.toString());
               }

               // Missing fields fall back to "", "" and 0, so a success reply without them still
               // yields a SignDto with an empty URL and zero expiry. The returned relPath comes
               // from the reply, not from the request.
               String signedPath = json.optString("relPath", "");
               String fileUrl = json.optString("fileUrl", "");
               long signExpiresAt = json.optLong("signExpiresAt", 0L);
               outcome = new SignDto(signedPath, fileUrl, signExpiresAt);
            } catch (Throwable bodyError) {
               try {
                  // Closes the response with the body failure as cause and rethrows it; the inner
                  // catch stores that same throwable as the error.
                  CloseableKt.closeFinally(response, bodyError);
                  throw bodyError;
               } catch (Throwable closeError) {
                  error = closeError;
                  break failed;
               }
            }

            try {
               // A failure while closing after a good reply replaces the SignDto with that
               // failure.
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

      // Returns the SignDto or throws the stored error.
      ResultKt.throwOnFailure(outcome);
      return outcome;
   }
}
