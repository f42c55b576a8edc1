/*
 * Named int constants, each identified by a resource-style name; the private constructor keeps the
 * class from being instantiated.
 */
package app.permissions;

public final class ResourceStringIds {
  private ResourceStringIds() {}

  /**
   * In this listing the values rise as the names go in alphabetical order, so a new entry keeps
   * that order only if its value fits between its neighbours.
   */
  public static final int abc_action_bar_home_description = 2132017153;
  public static final int abc_action_bar_up_description = 2132017154;
  public static final int abc_action_menu_overflow_description = 2132017155;
  public static final int abc_action_mode_done = 2132017156;
  public static final int abc_activity_chooser_view_see_all = 2132017157;
  public static final int abc_activitychooserview_choose_application = 2132017158;
  public static final int abc_capital_off = 2132017159;
  public static final int abc_capital_on = 2132017160;
  public static final int abc_menu_alt_shortcut_label = 2132017161;
  public static final int abc_menu_ctrl_shortcut_label = 2132017162;
  public static final int abc_menu_delete_shortcut_label = 2132017163;
  public static final int abc_menu_enter_shortcut_label = 2132017164;
  public static final int abc_menu_function_shortcut_label = 2132017165;
  public static final int abc_menu_meta_shortcut_label = 2132017166;
  public static final int abc_menu_shift_shortcut_label = 2132017167;
  public static final int abc_menu_space_shortcut_label = 2132017168;
  public static final int abc_menu_sym_shortcut_label = 2132017169;
  public static final int abc_prepend_shortcut_label = 2132017170;
  public static final int abc_search_hint = 2132017171;
  public static final int abc_searchview_description_clear = 2132017172;
  public static final int abc_searchview_description_query = 2132017173;
  public static final int abc_searchview_description_search = 2132017174;
  public static final int abc_searchview_description_submit = 2132017175;
  public static final int abc_searchview_description_voice = 2132017176;
  public static final int abc_shareactionprovider_share_with = 2132017177;
  public static final int abc_shareactionprovider_share_with_application = 2132017178;
  /**
   * The prefixed group at the top runs in steps of one, from 2132017153 to 2132017179, which gives
   * 27 values for its 27 names.
   */
  public static final int abc_toolbar_collapse_description = 2132017179;
  /**
   * This value jumps from 2132017179 to 2132017185, so the sequence here has gaps rather than
   * being dense.
   */
  public static final int androidx_startup = 2132017185;
  /**
   * From here through the sign-in entries the values again climb by one each, from 2132017222 to
   * 2132017239, covering 18 names.
   */
  public static final int common_google_play_services_enable_button = 2132017222;
  public static final int common_google_play_services_enable_text = 2132017223;
  public static final int common_google_play_services_enable_title = 2132017224;
  public static final int common_google_play_services_install_button = 2132017225;
  public static final int common_google_play_services_install_text = 2132017226;
  public static final int common_google_play_services_install_title = 2132017227;
  public static final int common_google_play_services_notification_channel_name = 2132017228;
  public static final int common_google_play_services_notification_ticker = 2132017229;
  public static final int common_google_play_services_unknown_issue = 2132017230;
  public static final int common_google_play_services_unsupported_text = 2132017231;
  public static final int common_google_play_services_update_button = 2132017232;
  public static final int common_google_play_services_update_text = 2132017233;
  public static final int common_google_play_services_update_title = 2132017234;
  public static final int common_google_play_services_updating_text = 2132017235;
  public static final int common_google_play_services_wear_update_text = 2132017236;
  public static final int common_open_on_phone = 2132017237;
  public static final int common_signin_button_text = 2132017238;
  public static final int common_signin_button_text_long = 2132017239;
  /**
   * The sequence skips again, from 2132017239 to 2132017246, before this entry.
   */
  public static final int copy_toast_msg = 2132017246;
  public static final int fallback_menu_item_copy_link = 2132017277;
  public static final int fallback_menu_item_open_in_browser = 2132017278;
  public static final int fallback_menu_item_share_link = 2132017279;
  public static final int fcm_fallback_notification_channel_label = 2132017280;
  /**
   * These two fields have no initializer here and are set in the static block below. Because of
   * that they are not compile-time constants: other classes read them at run time instead of
   * inlining the value, and they cannot serve as switch case labels.
   */
  public static final int location_permission_missing_message;
  public static final int location_permission_missing_title;
  /**
   * The two notification entries are consecutive, 2132017457 and 2132017458, after a jump up from
   * the location pair.
   */
  public static final int notification_permission_name_for_title = 2132017457;
  public static final int notification_permission_settings_message = 2132017458;
  /**
   * The three permission entries take consecutive values, 2132017479 through 2132017481.
   */
  public static final int permission_not_available_message = 2132017479;
  public static final int permission_not_available_open_settings_option = 2132017480;
  public static final int permission_not_available_title = 2132017481;
  public static final int search_menu_title = 2132017504;
  public static final int status_bar_notification_info_overflow = 2132017521;

  static {
    // Each blank final static field must be assigned exactly once here, before any code uses the
    // class; without these assignments the class would not compile.
    location_permission_missing_message = 2132017333;
    location_permission_missing_title = 2132017334;
  }
}
