/*
 * Hosts the main screen: a navigation drawer, a toolbar and a fragment container driven by a
 * Cicerone navigator. Drawer picks become screen keys passed to the presenter, which routes them
 * back through the navigator; the navigator turns keys into fragments or an episode dialog. After
 * every navigation command the drawer is locked unless the back stack is empty, and the toolbar
 * toggle animates between its two icon states to match. The selected item and the toggle's slide
 * position are saved and restored across recreation.
 */
package com.gardatra.android.presentation.launch

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatDialogFragment
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import com.gardatra.android.R
import com.gardatra.android.di.module.LaunchActivityModule
import com.gardatra.android.presentation.about.AboutFragment
import com.gardatra.android.presentation.base.BaseActivity
import com.gardatra.android.presentation.base.BaseFragment
import com.gardatra.android.presentation.navigation.ActivityNavigator
import com.gardatra.android.presentation.catalog.CatalogFragment
import com.gardatra.android.presentation.details.DetailFragment
import com.gardatra.android.presentation.episode.EpisodeSheetFragment
import com.gardatra.android.presentation.episodes.SeasonsFragment
import com.gardatra.android.presentation.list.PopularFragment
import com.gardatra.android.presentation.search.SearchFragment
import javax.inject.Inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Command
import toothpick.Scope

class LaunchActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, LaunchContract.View {

    override fun getLayoutId() = R.layout.activity_launch
    private val containerId = R.id.container
    private val interpolator = DecelerateInterpolator()
    private val handler = Handler()
    /**
     * Starts at the popular item to match the checked item set in onCreate, and is compared
     * against new picks so choosing the current item opens nothing.
     */
    private var selectedItemId = R.id.itemPopular
    @Inject
    lateinit var presenter: LaunchContract.Presenter
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private val drawerLayout get() = findCachedView(R.id.drawerLayout) as DrawerLayout
    private val navigation get() = findCachedView(R.id.navigation) as NavigationView
    private val toolbar get() = findCachedView(R.id.toolbar) as Toolbar

    override fun getRequestedId() = containerId

    override fun getSwipeRefresh() = findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        navigation.setNavigationItemSelectedListener(this)
        navigation.setCheckedItem(R.id.itemPopular)
        drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close)
        drawerLayout.addDrawerListener(drawerToggle)
        // On API 24 (N) and later the colorized logo is shown, otherwise the plain one.
        navigation.getHeaderView(0).findViewById<ImageView>(R.id.imageLogo)?.setImageResource(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                R.drawable.svg_logo_colorized
            else
                R.drawable.svg_logo
        )
        drawerToggle.syncState()
        // An open drawer is closed first; on a non-root screen the drawer is locked, so the icon
        // acts as back; only on the root does it open the drawer.
        toolbar.setNavigationOnClickListener {
            when {
                isDrawerOpenAtStart -> closeDrawerIfOpen()
                !isDrawerUnlocked -> onBackPressed()
                else -> drawerLayout.openDrawer(GravityCompat.START)
            }
        }
        // The flag tells the presenter whether the activity is being restored from saved state.
        presenter.initialize(savedInstanceState != null)
    }

    override fun onBackPressed() {
        when {
            isDrawerOpenAtStart -> closeDrawerIfOpen()
            else -> super.onBackPressed()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        selectedItemId = savedInstanceState.getInt(EXTRA_SELECTED_ITEM, R.id.itemPopular)
        // Replays the saved slide value, 0 on the root and 1 elsewhere, so the toggle icon matches
        // the lock state before any animation runs.
        drawerToggle.onDrawerSlide(
            drawerLayout,
            savedInstanceState.getFloat(EXTRA_DRAWER_SLIDE, 0f)
        )
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Unknown item ids return false from inside the when, before selectedItemId changes or the
        // drawer closes.
        if (selectedItemId != itemId) {
            presenter.openScreen(
                when (item.itemId) {
                    R.id.itemAbout -> "screen_about"
                    R.id.itemMovies -> "screen_catalog_movies"
                    R.id.itemPopular -> "screen_popular"
                    R.id.itemShows -> "screen_catalog_shows"
                    else -> return false
                }
            )
        }
        selectedItemId = itemId
        closeDrawerIfOpen()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.itemSearch) {
            presenter.openSearch()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun setToolbarBottomMargin(hasMargin: Boolean) {
        val params = toolbar.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            // Pushes the toolbar up by one tab height when tabs sit below it and resets it to 0
            // otherwise; the layout request is posted to the toolbar's queue rather than made
            // directly.
            params.bottomMargin = if (hasMargin) resources.getDimensionPixelOffset(R.dimen.tab_height) else 0
            toolbar.post { toolbar.requestLayout() }
        }
    }

    override fun createNavigator(): Navigator {
        return navigator
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_SELECTED_ITEM, selectedItemId)
        // Saves the toggle state as 0 when unlocked and 1 when locked, read back in
        // onRestoreInstanceState.
        outState.putFloat(EXTRA_DRAWER_SLIDE, if (isDrawerUnlocked) 0f else 1f)
    }

    override fun bindScope(scope: Scope) {
        super.bindScope(scope)
        scope.installModules(
            LaunchActivityModule(this)
        )
    }

    private fun updateDrawerLock(isRoot: Boolean) {
        // Returns early when the lock already matches, so repeated commands on the same level do
        // not restart the animation.
        if (isDrawerUnlocked == isRoot) {
            return
        }
        // Going to the root unlocks the drawer and animates 1 to 0; leaving it locks the drawer
        // closed and animates 0 to 1, each over 400 ms with deceleration.
        ValueAnimator.ofFloat(*if (isRoot) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            floatArrayOf(1f, 0f)
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            floatArrayOf(0f, 1f)
        }).apply {
            addUpdateListener(drawerAnimatorListener)
            interpolator = this@LaunchActivity.interpolator
            duration = 400L
            start()
        }
    }

    /**
     * Built during construction, so it captures requestedId, which resolves to containerId
     * declared above it; every navigation command passes through this object.
     */
    protected val navigator: ActivityNavigator = object : ActivityNavigator(this, supportFragmentManager, requestedId) {

        override fun createFragment(screenKey: String, data: Any?): BaseFragment {
            return createScreen(screenKey, data)
        }

        override fun createIntent(context: Context, screenKey: String, data: Any?): Intent? {
            return null
        }

        override fun applyCommand(command: Command) {
            // localStackCopy is read after super applies the command, so its size reflects the new
            // stack.
            super.applyCommand(command)
            // The drawer is only available on the root screen
            updateDrawerLock(localStackCopy.size == 0)
        }

        // Only the episode key yields a dialog; its data must be a Pair of two Ints, passed in
        // order to newInstance.
        override fun createDialog(context: Context, screenKey: String, data: Any?): AppCompatDialogFragment? {
            return when (screenKey) {
                "screen_episode" -> (data as Pair<Int, Int>).run {
                    EpisodeSheetFragment.newInstance(first, second)
                }
                else -> null
            }
        }

        override fun showSystemMessage(message: String) {
            Toast.makeText(this@LaunchActivity, message, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Screen keys the presenter sends must appear here; show data is a Pair of two Ints, movie
     * data a single Int, and any other key throws IllegalStateException.
     */
    private fun createScreen(screenKey: String, data: Any?): BaseFragment {
        return when (screenKey) {
            "screen_about" -> AboutFragment()
            "screen_popular" -> PopularFragment()
            "screen_search" -> SearchFragment()
            "screen_catalog_movies" -> CatalogFragment.FACTORY.newInstance(true)
            "screen_catalog_shows" -> CatalogFragment.FACTORY.newInstance(false)
            "screen_show" -> (data as Pair<Int, Int>).run { SeasonsFragment.newInstance(first, second) }
            "screen_movie" -> DetailFragment.companion.newInstance(data as Int)
            else -> throw IllegalStateException("Can't create fragment for $screenKey key")
        }
    }

    /**
     * Feeds each animated value to the toggle as a slide offset, so 0 draws the drawer icon and 1
     * the back arrow.
     */
    private val drawerAnimatorListener = ValueAnimator.AnimatorUpdateListener { animator ->
        drawerToggle.onDrawerSlide(drawerLayout, animator.animatedValue as Float)
    }

    private val isDrawerOpenAtStart get() = drawerLayout.isDrawerOpen(GravityCompat.START)

    /**
     * The drawer is unlocked only on the root screen; whether it is actually open or closed is
     * not checked.
     */
    private val isDrawerUnlocked get() = drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED

    /**
     * The close is posted to the handler instead of called directly, so it happens after the
     * current callback returns.
     */
    private fun closeDrawerIfOpen() {
        if (isDrawerOpenAtStart) {
            handler.post {
                drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
    }

    companion object {
        /**
         * Bundle keys for the selected drawer item and the toggle slide value.
         */
        private const val EXTRA_SELECTED_ITEM = "la.EXTRA_0"
        private const val EXTRA_DRAWER_SLIDE = "la.EXTRA_1"
    }

}
