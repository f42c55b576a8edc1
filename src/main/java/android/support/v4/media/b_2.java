/*
 * Adapts the callbacks of an `api.Call` to a suspended continuation held in `target`, with `kind`
 * selecting how a reply is turned into the resumed value. On failure, kinds 0, 1 and 2 all pass
 * the throwable through `t0_2.p` and resume with that. On a response, kind 0 needs a successful
 * reply with a non-null body. Kind 1 accepts a null body. Kind 2 hands back the raw `Response`
 * whatever its status. `deliverMediaItem` instead treats `target` as a `d_2` and reads a
 * `MediaItem` from a parcel.
 */
package android.support.v4.media;

import android.os.Parcel;

import api.Call;
import api.Callback;
import api.Invocation;
import api.Response;

import async.SuspendContinuation;

import java.lang.reflect.Method;

import kotlin.KotlinNullPointerException;
import kotlin.Result;

import net.Request;

import retrofit2.HttpException;

import suspend.Continuation;

import v6.t0_2;

/**
 * The kind value picks the behaviour: 0, 1 and 2 treat target as a continuation. Kind 3, the
 * Story screen's callback, is com.ellevo.urdu.ui.fragments.home.story.StoryLoadCallback.
 */
public class b_2 implements s_2, w_2, u_2, Callback {
   /**
    * Fixed at construction and read at the start of each callback. The callbacks only have cases
    * for 0, 1 and 2, so any other value makes `onFailure` and `onResponse` return without resuming
    * anything.
    */
   public final int kind;
   /**
    * The callbacks cast this to `SuspendContinuation` and `deliverMediaItem` casts it to `d_2`, so
    * an object of another type fails with a `ClassCastException` only when that method runs.
    */
   public final Object target;

   public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
   }

   @Override
   public void onFailure(Call call, Throwable t) {
        int id = this.kind;
        Object obj = this.target;
        // The three failure branches are identical: each resumes the continuation with whatever
        // `t0_2.p` builds from the throwable, so a failed call never resumes with a body.
        switch (id) {
            case 0:
                wa.a_2.o(call, "call");
                wa.a_2.o(t, "t");
                Continuation suspendContinuation1 = (SuspendContinuation) obj;
                int i1 = Result.v;
                suspendContinuation1.resumeWith(t0_2.p(t));
                return;
            case 1:
                wa.a_2.o(call, "call");
                wa.a_2.o(t, "t");
                Continuation suspendContinuation2 = (SuspendContinuation) obj;
                int i2 = Result.v;
                suspendContinuation2.resumeWith(t0_2.p(t));
                return;
            case 2:
                wa.a_2.o(call, "call");
                wa.a_2.o(t, "t");
                Continuation suspendContinuation3 = (SuspendContinuation) obj;
                int i3 = Result.v;
                suspendContinuation3.resumeWith(t0_2.p(t));
                return;
        }
   }

    @Override
    public void onResponse(Call call, Response response) {
        int id = this.kind;
        Object obj = this.target;
        switch (id) {
            case 0:
                wa.a_2.o(call, "call");
                wa.a_2.o(response, "response");
                // An unsuccessful reply is wrapped in an `HttpException` built from the whole
                // response, so the resumed side gets the response details instead of a body.
                if (!response.isSuccessful()) {
                    Continuation suspendContinuation1 = (SuspendContinuation) obj;
                    HttpException exception = new HttpException(response);
                    int i = Result.v;
                    suspendContinuation1.resumeWith(t0_2.p(exception));
                } else {
                    Object body = response.body;
                    if (body == null) {
                        Request request = call.request();
                        request.getClass();
                        // The `Invocation` tag in the request's tags map names the interface
                        // method behind the call. The message then reads "Response from <declaring
                        // class>.<method> was null but response body type was declared as
                        // non-null".
                        Object invocation = Invocation.class.cast(request.tags.get(Invocation.class));
                        if (invocation != null) {
                            Method method = ((Invocation) invocation).method;
                            wa.a_2.i(method, "method");
                            Class declaringClass = method.getDeclaringClass();
                            wa.a_2.i(declaringClass, "method.declaringClass");
                            KotlinNullPointerException kotlinNullPointerException2 = new KotlinNullPointerException("Response from " + declaringClass.getName() + '.' + method.getName() + " was null but response body type was declared as non-null");
                            Continuation suspendContinuation2 = (SuspendContinuation) obj;
                            int i2 = Result.v;
                            suspendContinuation2.resumeWith(t0_2.p(kotlinNullPointerException2));
                        } else {
                            // Without that tag, no continuation is resumed. The exception is
                            // passed to `wa.a_2.F` with that class's name and then thrown out of
                            // `onResponse`.
                            KotlinNullPointerException kotlinNullPointerException = new KotlinNullPointerException();
                            wa.a_2.F(wa.a_2.class.getName(), kotlinNullPointerException);
                            throw kotlinNullPointerException;
                        }
                    } else {
                        Continuation suspendContinuation3 = (SuspendContinuation) obj;
                        int i3 = Result.v;
                        suspendContinuation3.resumeWith(body);
                    }
                }
                return;
            case 1:
                wa.a_2.o(call, "call");
                wa.a_2.o(response, "response");
                // Unlike kind 0, a successful reply with a null body resumes the continuation with
                // null instead of an error.
                if (!response.isSuccessful()) {
                    Continuation suspendContinuation4 = (SuspendContinuation) obj;
                    HttpException exception2 = new HttpException(response);
                    int i4 = Result.v;
                    suspendContinuation4.resumeWith(t0_2.p(exception2));
                } else {
                    Continuation suspendContinuation5 = (SuspendContinuation) obj;
                    int i5 = Result.v;
                    suspendContinuation5.resumeWith(response.body);
                }
                return;
            case 2:
                wa.a_2.o(call, "call");
                wa.a_2.o(response, "response");
                // No status check happens here, so both successful and failed replies resume with
                // the `Response` object itself.
                Continuation suspendContinuation6 = (SuspendContinuation) obj;
                int i6 = Result.v;
                suspendContinuation6.resumeWith(response);
                return;
        }
   }

   public void deliverMediaItem(Parcel parcel) {
      Object mediaCallback = this.target;
      if(parcel == null) {
         ((d_2)mediaCallback).getClass();
      } else {
         // Reading starts at the current data position, so the parcel is rewound to 0 first. It is
         // recycled right after the item is created and must not be touched again.
         parcel.setDataPosition(0);
         MediaBrowserCompat.MediaItem item = MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
         parcel.recycle();
         ((d_2)mediaCallback).getClass();
      }
   }
}
