/*
 * Resumes a suspended continuation when a `Task` completes. An exception resumes it through
 * `t0_2.p`, a cancelled task cancels it with no cause, and any other outcome resumes it with
 * `task.getResult()`.
 */
package app.callbacks;

import async.SuspendContinuation;
import async.SuspendContinuationImpl;

import kotlin.Result;

import tasks.OnCompleteListener;
import tasks.Task;

import v6.t0_2;

public final class ContinuationCallback implements OnCompleteListener {
   public final SuspendContinuation continuation;

   public ContinuationCallback(SuspendContinuationImpl continuationImpl) {
      this.continuation = continuationImpl;
   }

   @Override
   public final void onComplete(Task task) {
      Exception exception = task.getException();
      SuspendContinuation continuation = this.continuation;
      // The exception is checked before cancellation, so a cancelled task that also reports an
      // exception resumes with that exception instead of being cancelled.
      if(exception == null) {
         if(task.isCanceled()) {
            continuation.cancel(null);
         } else {
            int resultTag = Result.v;
            continuation.resumeWith(task.getResult());
         }

      } else {
         int resultTag = Result.v;
         continuation.resumeWith(t0_2.p(exception));
      }
   }
}
