/*
 * Shows an about screen as a list under a collapsing header, with a version and last-sync footer
 * pinned to the bottom of the host activity's CoordinatorLayout. onViewCreated adds the footer and
 * the AboutHeaderView to activity-owned views, and onDestroyView removes them. The presenter
 * reports back through showAboutInfo and showStatistic. Item, cover and header clicks go to the
 * presenter. The sync menu item ties the refresh indicator and the footer text to the state of the
 * sync work.
 */
package com.gardatra.android.presentation.about

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.WorkInfo
import com.gardatra.android.R
import com.gardatra.android.data.model.Statistic
import com.gardatra.android.data.model.WithAuxiliaryFields
import com.gardatra.android.data.sync.SyncScheduler
import com.gardatra.android.di.module.AboutFragmentModule
import com.gardatra.android.ui.extensions.ToolbarExtensionsKt.addToCollapsingToolbar
import com.gardatra.android.ui.extensions.ToolbarExtensionsKt.removeFromCollapsingToolbar
import com.gardatra.android.presentation.base.BaseListFragment
import com.gardatra.android.presentation.base.adapter.ProviderAdapter
import com.gardatra.android.presentation.widget.AboutHeaderView
import com.gardatra.android.presentation.widget.SpacingItemDecoration
import javax.inject.Inject
import toothpick.Scope

class AboutFragment : BaseListFragment<ProviderAdapter<AboutItem>>(), AboutContract.AboutView, View.OnClickListener {
    override fun getTitleRes(): Int = R.string.about

    override fun getMenuRes(): Int = R.menu.synchronize

    @Inject
    lateinit var synchronizer: SyncScheduler
    @Inject
    lateinit var presenter: AboutContract.AboutPresenter
    private lateinit var layoutInfo: FrameLayout
    private lateinit var textInfo: TextView

    // Leaves room for the version footer below the last item
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the last adapter position gets the offset, so with 5 items that is position 4.
            // The footer's height is read at layout time and is 0 until the footer has been
            // measured.
            if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                outRect.bottom = textInfo.height
            }
        }
    }

    private lateinit var aboutView: AboutHeaderView
    private val appBarListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        val fraction = Math.abs(verticalOffset.toFloat() / layout.totalScrollRange)
        aboutView.setScrollFraction(fraction)
    }

    /**
     * A null WorkInfo is ignored. RUNNING turns the refresh indicator on and any other state turns
     * it off. ENQUEUED also rewrites the footer so it shows the latest sync time.
     */
    private val syncObserver = Observer<WorkInfo> {
        if (it != null) {
            setRefreshing(it.state == WorkInfo.State.RUNNING)
            if (it.state == WorkInfo.State.ENQUEUED) {
                refreshVersionInfo()
            }
        }
    }

    override fun showAboutInfo(statistic: Statistic, subtitle: String, details: WithAuxiliaryFields) {
        showStatistic(statistic)
        aboutView.setInfo(subtitle, details.poster, details.background, presenter.shouldExpandHeader())
    }


    override fun showStatistic(statistic: Statistic) {
        aboutView.set(statistic)
    }

    private fun refreshVersionInfo() {
        // The version label is fixed text. The sync time comes from the scheduler and is localized
        // by the presenter.
        textInfo.text = getString(
            R.string.format_version_s_last_sync_s,
            "1.0 (release)",
            presenter.localizeTime(synchronizer.getLastSyncTime())
        )
    }

    override fun setupRecyclerView(context: Context, recyclerView: RecyclerView) {
        super.setupRecyclerView(context, recyclerView)
        recyclerView.addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_x2))
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int, viewId: Int) {
        presenter.onItemClick(position)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The footer is inflated without a parent because it is attached to the activity's
        // CoordinatorLayout, not to this fragment's view.
        layoutInfo = layoutInflater.inflate(R.layout.view_version, null) as FrameLayout
        textInfo = layoutInfo.findViewById(R.id.textView)
        // If there is no launch activity, the footer is never attached, but textInfo is still set,
        // so refreshVersionInfo keeps working.
        getLaunchActivity()?.run {
            val layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.BOTTOM
            }
            findViewById<CoordinatorLayout>(R.id.coordinatorLayout).addView(layoutInfo, layoutParams)
        }
        refreshVersionInfo()
        // aboutView has to be assigned before presenter.refresh runs, because showAboutInfo,
        // showStatistic and appBarListener all use it.
        aboutView = addToCollapsingToolbar(AboutHeaderView(context), getLaunchActivity(), appBarListener).also {
            it.setOnClickListener(this)
        }
        // The header starts expanded only when the presenter says it should.
        if (presenter.shouldExpandHeader()) {
            aboutView.expand()
        }
        presenter.refresh()
    }

    override fun showErrorMessage(messageRes: Int) {
        snackbar.show(view, messageRes, this)
    }

    /**
     * Clicks come from the header. An id not matched below, such as the header itself, starts a
     * refresh.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.imageCover -> presenter.onCoverClick()
            R.id.textFact -> aboutView.collapse()
            else -> presenter.refresh()
        }
    }

    override fun onDestroyView() {
        // The header and footer live in activity views, so they must be removed here or they would
        // stay on screen after this fragment's view is gone.
        getLaunchActivity()?.run {
            removeFromCollapsingToolbar(this, aboutView, appBarListener)
            findViewById<CoordinatorLayout>(R.id.coordinatorLayout)?.removeView(layoutInfo)
        }
        super.onDestroyView()
    }

    /**
     * The delegate gets this fragment as its listener, so row clicks reach onItemClick.
     */
    override fun createAdapter(): ProviderAdapter<AboutItem> =
        ProviderAdapter(presenter.getItems(), AboutAdapterDelegate(this))

    override fun bindScope(scope: Scope) {
        scope.installModules(AboutFragmentModule(this))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.itemSync -> {
                // The observer is tied to this fragment's lifecycle. Returning true marks the menu
                // item as handled.
                synchronizer.observeSync(this, syncObserver)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
