/*
 * Supplies ViewPager pages built from TitleConfig creators and titles. It also keeps a weak
 * reference per position to whichever fragment is currently attached, so getFragment can reach a
 * live page without keeping it alive.
 */
package com.gardatra.android.presentation.base.page

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.util.SparseArray
import android.view.ViewGroup
import com.gardatra.android.extensions.weakReference
import java.lang.ref.WeakReference

class TabPagerAdapter(context: Context, manager: FragmentManager, vararg fragments: TitleConfig) :
    FragmentStatePagerAdapter(manager) {
    private val contextRef = context.weakReference()
    private val fragments = fragments.toList()
    private val fragmentRefs = SparseArray<WeakReference<Fragment>>(this.fragments.size)

    /**
     * Returning POSITION_NONE makes every page be rebuilt on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    override fun getItem(position: Int): Fragment = fragments[position].creator.createFragment().apply {
        fragmentRefs.put(position, weakReference())
    }

    /**
     * The base class calls getItem only when no saved fragment exists, so recording here also
     * covers restored fragments.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (super.instantiateItem(container, position) as Fragment).apply {
            fragmentRefs.put(position, weakReference())
        }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // Clearing the slot makes getFragment return null for a destroyed page.
        fragmentRefs.put(position, null)
    }

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = with(fragments[position]) {
        // A null title falls back to looking up icon as a string resource through the weakly held
        // context. The result is null if that context is gone, and super's title is used if icon
        // is null.
        title ?: icon.let { if (it != null) contextRef.get()?.getString(it) else super.getPageTitle(position) }
    }

    fun getFragment(position: Int) = fragmentRefs[position]?.get()
}
