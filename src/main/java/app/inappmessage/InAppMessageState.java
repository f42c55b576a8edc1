/*
 * Mutable holder for in-app message display state: the current prompt, the id of the message
 * showing, when a message was last dismissed, and a paused flag. There is no validation or
 * synchronization, only plain getters and setters.
 */
package app.inappmessage;

public final class InAppMessageState {
  private com.onesignal.taldeZo.internal.prompt.impl.a_2 currentPrompt;
  private String inAppMessageIdShowing;
  /**
   * Boxed Long, so it stays null until setLastTimeInAppDismissed stores a value.
   */
  private Long lastTimeInAppDismissed;
  private boolean paused;

  public final com.onesignal.taldeZo.internal.prompt.impl.a_2 getCurrentPrompt() {
    return this.currentPrompt;
  }

  public final String getInAppMessageIdShowing() {
    return this.inAppMessageIdShowing;
  }

  public final Long getLastTimeInAppDismissed() {
    return this.lastTimeInAppDismissed;
  }

  public final boolean getPaused() {
    return this.paused;
  }

  public final void setCurrentPrompt(com.onesignal.taldeZo.internal.prompt.impl.a_2 currentPrompt) {
    this.currentPrompt = currentPrompt;
  }

  public final void setInAppMessageIdShowing(String inAppMessageIdShowing) {
    this.inAppMessageIdShowing = inAppMessageIdShowing;
  }

  public final void setLastTimeInAppDismissed(Long lastTimeInAppDismissed) {
    this.lastTimeInAppDismissed = lastTimeInAppDismissed;
  }

  public final void setPaused(boolean paused) {
    this.paused = paused;
  }
}
