/*
 * Shows one tab per season of a show under a collapsing toolbar with a show header, and each tab
 * holds an episode list fragment. newInstance stores the show id and season count as arguments,
 * and the count fixes how many tabs the adapter builds. As the app bar collapses, the offset
 * listener turns the header's scroll fraction into a colour through the evaluator. It paints both
 * the tab indicator and the selected tab's title with that colour. The tab listener tracks which
 * title view is selected and resets a deselected one to the default colour.
 */
package com.gardatra.android.presentation.episodes

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v7.app.ActionBar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardatra.android.R
import com.gardatra.android.common.Localizer
import com.gardatra.android.data.model.WithAuxiliaryFields
import com.gardatra.android.di.module.SeasonsFragmentModule
import com.gardatra.android.ui.extensions.ToolbarExtensionsKt.addToCollapsingToolbar
import com.gardatra.android.ui.extensions.GeneralExtensionsKt.requireArguments
import com.gardatra.android.presentation.base.BasePagerFragment
import com.gardatra.android.presentation.base.FieldsBinder
import com.gardatra.android.presentation.base.TitleHeaderBinder
import com.gardatra.android.presentation.base.page.TabPagerAdapter
import com.gardatra.android.presentation.base.page.TitleConfig
import com.gardatra.android.presentation.episodes.SeasonsContract.Presenter
import com.gardatra.android.presentation.episodes.SeasonsContract.ShowView
import com.gardatra.android.presentation.launch.LaunchActivity
import com.gardatra.android.presentation.widget.ShowItemView
import toothpick.Scope

class SeasonsFragment : BasePagerFragment(), View.OnClickListener, FieldsBinder, ShowView {

  /**
   * Must be set before onViewCreated, which calls cleanup on it.
   */
  lateinit var presenter: Presenter

  /**
   * Both listeners read it, so it must be set before a tab is selected or the app bar moves.
   */
  lateinit var evaluator: TabColorEvaluator

  /**
   * Lets scroll colour changes reach the selected tab's title; cleared in onDestroyView.
   */
  private var selectedTabView: TextView? = null

  private val headerBinder = TitleHeaderBinder()

  override fun getMenuRes() = R.menu.share

  override fun getTitle(): CharSequence = headerBinder.titlePlaceholder

  override fun getSubtitle(): CharSequence = headerBinder.subtitlePlaceholder

  // Blends the tab indicator and selected tab title colour as the app bar collapses
  private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
      val fraction = applyScrollOffset(layout, offset)
      val color = evaluator.updateColor(fraction)
      tabLayout?.setSelectedTabIndicatorColor(color)
      selectedTabView?.setTextColor(color)
    }

  }

  /**
   * Yields -1 when the argument is missing.
   */
  val showId: Int
    get() = requireArguments(this).getInt("sf.EXTRA_0", -1)

  /**
   * Yields 1 when the argument is missing, so at least one tab is built.
   */
  private val seasonCount: Int
    get() = requireArguments(this).getInt("sf.EXTRA_1", 1)

  private val tabListener = object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
      tabLayout?.let { layout ->
        selectedTabView = findTabTitle(layout, tab.position)?.apply {
          setTextColor(evaluator.currentColor)
        }
      }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
      tabLayout?.let { layout ->
        findTabTitle(layout, tab.position)?.setTextColor(evaluator.defaultColor)
      }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
  }

  // The title is the second child of the tab view inside the tab strip
  private fun findTabTitle(tabLayout: TabLayout, position: Int): TextView? {
    // The direct casts throw if the tab strip is not the first child or a tab is not a view group;
    // only the last cast yields null instead.
    return ((tabLayout.getChildAt(0) as ViewGroup)
        .getChildAt(position) as ViewGroup)
        .getChildAt(1) as? TextView
  }

  fun applyScrollOffset(layout: AppBarLayout, offset: Int) =
      headerBinder.applyScrollOffset(layout, offset)

  override fun configureToolbar(bar: ActionBar) {
    findTitleViews(launchActivity, bar) { super.configureToolbar(it) }
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    // The offset listener goes in with the header and is removed again in onDestroyView.
    setShowView(addToCollapsingToolbar(ShowItemView(requireContext()),
        launchActivity, offsetListener))
    presenter.cleanup()
  }

  override fun bind(info: WithAuxiliaryFields, localizer: Localizer) =
      headerBinder.bind(info, localizer)

  fun detachShowView(activity: LaunchActivity?, listener: AppBarLayout.OnOffsetChangedListener?) =
      headerBinder.detach(activity, listener)

  fun findTitleViews(activity: LaunchActivity?, bar: ActionBar, call: (ActionBar) -> Unit) =
      headerBinder.findTitleViews(activity, bar, call)

  fun setShowView(view: ShowItemView) =
      headerBinder.setShowView(view)

  override fun bindScope(scope: Scope) {
    scope.installModules(SeasonsFragmentModule(this))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == R.id.itemShare) {
      presenter.share()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun createAdapter(): TabPagerAdapter {
    // Tab indices are zero-based but titles are one-based: index 0 is formatted with season 1.
    return TabPagerAdapter(requireContext(), childFragmentManager, *Array(seasonCount) { index ->
      TitleConfig(EpisodeListFragment.Companion.newInstance(index), getString(R.string.format_season_d, index + 1))
    })
  }

  override fun createTabLayout(): TabLayout? {
    return super.createTabLayout()?.also {
      it.tabMode = TabLayout.MODE_SCROLLABLE
      it.addOnTabSelectedListener(tabListener)
    }
  }

  override fun onResume() {
    super.onResume()
    // Data is reloaded on every resume, not only when the view is first created.
    presenter.reloadData()
  }

  override fun showErrorMessage(messageRes: Int) {
    snackbar.show(view, messageRes, this)
  }

  override fun onDestroyView() {
    // Listener and cached title go first so nothing keeps recolouring views of the destroyed
    // layout.
    tabLayout?.removeOnTabSelectedListener(tabListener)
    selectedTabView = null
    // The show view and its offset listener leave the collapsing toolbar before the view goes away.
    detachShowView(launchActivity, offsetListener)
    super.onDestroyView()
  }

  companion object {

    fun newInstance(showId: Int, seasonCount: Int): SeasonsFragment {
      val fragment = SeasonsFragment()
      val bundle = Bundle(2)
      bundle.putInt("sf.EXTRA_0", showId)
      bundle.putInt("sf.EXTRA_1", seasonCount)
      fragment.setArguments(bundle)
      return fragment
    }
  }

  override fun onClick(v: View?) {
    // showErrorMessage hands this fragment to the snackbar as its click listener; a click
    // delivered here asks the presenter to retry.
    presenter.retry()
  }
}
