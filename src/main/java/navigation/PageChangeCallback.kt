package navigation

import androidx.viewpager2.widget.ViewPager2

/** The home pager's page callback; kind is 0 on home, 1 on a drawer page. */
class PageChangeCallback(val kind: Int) : ViewPager2.OnPageChangeCallback()
