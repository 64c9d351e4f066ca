package app.audio;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONObject;

import B0.o_2;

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
 * Suspend lambda that asks the sign endpoint for a fresh signature for relPath. It returns a
 * T2.Result holding a SignDto, or the failure from request, body or close.
 */
public final class FetchSignedUrlCoroutine extends SuspendLambda implements Function2 {
   public final Context context;
   public final String relPath;
   public Object scope;

   public FetchSignedUrlCoroutine(Continuation completion, Context context, String relPath) {
      super(2, completion);
      this.relPath = relPath;
      this.context = context;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchSignedUrlCoroutine)this.e((Continuation)completion, (CoroutineScope)scope)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation e(Continuation completion, Object scope) {
      String relPath = this.relPath;
      // Context and relPath are copied into a fresh instance per run; only scope is set anew.
      FetchSignedUrlCoroutine coroutine = new FetchSignedUrlCoroutine(completion, this.context, relPath);
      coroutine.scope = scope;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      P1.a_2.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      String relPath = this.relPath;
      Context context = this.context;
      Object outcome;
      done: {
         Throwable error;
         failed: {
            u_2 response;
            try {
               // relPath is encoded for use as a query value. For example, "a b/c.mp3" becomes
               // "a+b%2Fc.mp3", so slashes and spaces cannot break the URL.
               String encodedPath = URLEncoder.encode(relPath, "UTF-8");
               l_2 urlBuilder = new l_2();
               urlBuilder.d(null, AudioLocalizer.getBasePath(context) + "api/audio/sign?relPath=" + encodedPath);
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
                  // A response that fails c() becomes an exception whose message is "HTTP "
                  // followed by the d field.
                  String message = ("HTTP " + response.d).toString();
                  throw new IllegalStateException(message);
               }

               w_2 body = response.g;
               if (body == null) {
                  throw new IllegalStateException("空响应体");
               }

               String text = body.h();
               JSONObject json = new JSONObject(text);
               // A missing or false success flag is a failure. The server's message wins over the
               // fallback text.
               if (!json.optBoolean("success", false)) {
                  String message = json.optString("message", "续签返回 success=false");
                  throw new IllegalStateException(message.toString());
               }

               // Absent fields still yield a SignDto: the strings become empty and signExpiresAt
               // becomes 0.
               String signedPath = json.optString("relPath", "");
               String fileUrl = json.optString("fileUrl", "");
               long signExpiresAt = json.optLong("signExpiresAt", 0L);
               outcome = new SignDto(signedPath, fileUrl, signExpiresAt);
            } catch (Throwable bodyError) {
               try {
                  R1.a_2.closeFinally(response, bodyError);
                  throw bodyError;
               } catch (Throwable closeError) {
                  error = closeError;
                  break failed;
               }
            }

            // Only a fully parsed reply gets here. A close that throws still makes the outcome a
            // failure.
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
