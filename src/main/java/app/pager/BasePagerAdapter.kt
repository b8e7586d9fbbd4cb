package app.pager

import androidx.viewpager.widget.PagerAdapter

/** The base of the app's ViewPager adapters; each subclass makes and drops its own page views. */
abstract class BasePagerAdapter : PagerAdapter()
