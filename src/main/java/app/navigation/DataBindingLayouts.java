/*
 * Builds a fixed lookup from data-binding layout tags to layout resource ids. Each key is a
 * layout's resource name wrapped as "layout/<name>_0", and its value is the matching R.layout id
 * boxed as an Integer, so a lookup with the bare name or any other string returns null. The static
 * initializer fills the map once, when the class is first initialized. JVM class initialization
 * finishes every put before other code can read layoutIds.
 */
package app.navigation;

import app.science.news.R;

import java.util.HashMap;

/**
 * The map is a raw HashMap, so get returns Object and a caller needs a cast to Integer. An initial
 * capacity of 61 gives a table of 64 with a threshold of 48 at load factor 0.75. The 61 entries
 * pass that threshold, so the table grows once to 128 during the static block.
 */
public abstract class DataBindingLayouts {
   // Maps data-binding layout tags to their layout resource ids.
   public static final HashMap layoutIds = new HashMap(61);

   static {
      // The puts run in alphabetical key order, but HashMap keeps no order, so iterating over
      // layoutIds does not follow this listing. A repeated key would replace the earlier id
      // without any error.
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/ad_placeholder_0", R.layout.ad_placeholder);
      layoutIds.put("layout/bottom_sheet_no_internet_0", R.layout.bottom_sheet_no_internet);
      layoutIds.put("layout/bottom_sheet_wordpress_detail_0", R.layout.bottom_sheet_wordpress_detail);
      layoutIds.put("layout/bottom_sheet_youtube_detail_0", R.layout.bottom_sheet_youtube_detail);
      layoutIds.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
      layoutIds.put("layout/dialog_data_saver_0", R.layout.dialog_data_saver);
      layoutIds.put("layout/dialog_exit_0", R.layout.dialog_exit);
      layoutIds.put("layout/dialog_news_style_0", R.layout.dialog_news_style);
      layoutIds.put("layout/drawer_header_layout_0", R.layout.drawer_header_layout);
      layoutIds.put("layout/fragment_dynamic_0", R.layout.fragment_dynamic);
      layoutIds.put("layout/fragment_dynamic_nav_0", R.layout.fragment_dynamic_nav);
      layoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIds.put("layout/fragment_intent_0", R.layout.fragment_intent);
      layoutIds.put("layout/fragment_news_language_0", R.layout.fragment_news_language);
      layoutIds.put("layout/fragment_others_0", R.layout.fragment_others);
      layoutIds.put("layout/fragment_publishers_0", R.layout.fragment_publishers);
      layoutIds.put("layout/fragment_saved_0", R.layout.fragment_saved);
      layoutIds.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIds.put("layout/fragment_settings_0", R.layout.fragment_settings);
      layoutIds.put("layout/fragment_splash_0", R.layout.fragment_splash);
      layoutIds.put("layout/fragment_story_0", R.layout.fragment_story);
      layoutIds.put("layout/fragment_topics_0", R.layout.fragment_topics);
      layoutIds.put("layout/fragment_web_view_urls_0", R.layout.fragment_web_view_urls);
      layoutIds.put("layout/fragment_webview_0", R.layout.fragment_webview);
      layoutIds.put("layout/fragment_wordpress_0", R.layout.fragment_wordpress);
      layoutIds.put("layout/fragment_wordpress_detail_0", R.layout.fragment_wordpress_detail);
      layoutIds.put("layout/fragment_youtube_0", R.layout.fragment_youtube);
      layoutIds.put("layout/fragment_youtube_detail_0", R.layout.fragment_youtube_detail);
      // The nav and topic item layouts come in parallel sets of variants: cloud, grid_round,
      // hz_large, hz_small, large and small, with nav also having large_grid. Each variant is its
      // own key and id.
      layoutIds.put("layout/list_item_dynamic_nav_cloud_0", R.layout.list_item_dynamic_nav_cloud);
      layoutIds.put("layout/list_item_dynamic_nav_grid_round_0", R.layout.list_item_dynamic_nav_grid_round);
      layoutIds.put("layout/list_item_dynamic_nav_hz_large_0", R.layout.list_item_dynamic_nav_hz_large);
      layoutIds.put("layout/list_item_dynamic_nav_hz_small_0", R.layout.list_item_dynamic_nav_hz_small);
      layoutIds.put("layout/list_item_dynamic_nav_large_0", R.layout.list_item_dynamic_nav_large);
      layoutIds.put("layout/list_item_dynamic_nav_large_grid_0", R.layout.list_item_dynamic_nav_large_grid);
      layoutIds.put("layout/list_item_dynamic_nav_small_0", R.layout.list_item_dynamic_nav_small);
      layoutIds.put("layout/list_item_dynamic_section_0", R.layout.list_item_dynamic_section);
      layoutIds.put("layout/list_item_dynamic_topic_cloud_0", R.layout.list_item_dynamic_topic_cloud);
      layoutIds.put("layout/list_item_dynamic_topic_grid_round_0", R.layout.list_item_dynamic_topic_grid_round);
      layoutIds.put("layout/list_item_dynamic_topic_hz_large_0", R.layout.list_item_dynamic_topic_hz_large);
      layoutIds.put("layout/list_item_dynamic_topic_hz_small_0", R.layout.list_item_dynamic_topic_hz_small);
      layoutIds.put("layout/list_item_dynamic_topic_large_0", R.layout.list_item_dynamic_topic_large);
      layoutIds.put("layout/list_item_dynamic_topic_small_0", R.layout.list_item_dynamic_topic_small);
      layoutIds.put("layout/list_item_dynamic_topics_0", R.layout.list_item_dynamic_topics);
      layoutIds.put("layout/list_item_news_language_0", R.layout.list_item_news_language);
      layoutIds.put("layout/list_item_publisher_0", R.layout.list_item_publisher);
      layoutIds.put("layout/list_item_recent_search_0", R.layout.list_item_recent_search);
      layoutIds.put("layout/list_item_saved_0", R.layout.list_item_saved);
      layoutIds.put("layout/list_item_settings_0", R.layout.list_item_settings);
      layoutIds.put("layout/list_item_story_0", R.layout.list_item_story);
      // Four wordpress news item variants (plain, old, small and smallest) each get their own key.
      layoutIds.put("layout/list_item_wordpress_news_0", R.layout.list_item_wordpress_news);
      layoutIds.put("layout/list_item_wordpress_news_old_0", R.layout.list_item_wordpress_news_old);
      layoutIds.put("layout/list_item_wordpress_news_small_0", R.layout.list_item_wordpress_news_small);
      layoutIds.put("layout/list_item_wordpress_news_smallest_0", R.layout.list_item_wordpress_news_smallest);
      layoutIds.put("layout/list_item_youtube_0", R.layout.list_item_youtube);
      layoutIds.put("layout/list_item_youtube_playlists_0", R.layout.list_item_youtube_playlists);
      // A new layout needs its own put in this block; without one, a get for its tag returns null.
      layoutIds.put("layout/shimmer_wordpress_news_0", R.layout.shimmer_wordpress_news);
      layoutIds.put("layout/shimmer_wordpress_news_small_0", R.layout.shimmer_wordpress_news_small);
      layoutIds.put("layout/view_divider_large_0", R.layout.view_divider_large);
      layoutIds.put("layout/view_divider_small_0", R.layout.view_divider_small);
      // This is the last of 61 puts, which matches the constructor argument.
      layoutIds.put("layout/view_search_0", R.layout.view_search);
   }
}
