package app.navigation;

public abstract class NavigationActions {
   /**
    * Built once at class initialization. The constructor ignores its argument, so null is passed.
    */
   public static final WordpressActions wordpressActionFactory = new WordpressActions(null);
}
